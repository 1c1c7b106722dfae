@file:JvmName("SettingsScreenKt")

package app.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import com.google.android.play.core.review.ReviewManagerFactory
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import app.files.AnalyticsLogger
import app.prefs.AppPreferences
import app.purchase.BillingManager
import app.purchase.PurchaseUpdateListener
import app.purchase.PremiumEntry
import app.purchase.PremiumEntryContent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import app.ui.onboarding.OnboardingUtils
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.LanguageActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.RecycleBinActivity
import com.google.firebase.analytics.FirebaseAnalytics
import theme.RenderSurface
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import theme.ThemeColors
import app.prefs.ScreenType
import app.support.UiHelper
import app.ui2.openEndLink
import app.ui2.openStartLink
import androidx.compose.material3.AlertDialog
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.FullScreenDialogsActivity

/** One settings row: a title, an optional value under it, and a divider. */
@Composable
internal fun SettingsRow(title: String, value: String?, colors: theme.ThemeColors, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 14.dp)) {
        Text(text = title, color = colors.textColor, fontSize = 16.sp)
        if (!value.isNullOrEmpty()) {
            Text(text = value, color = colors.secondaryTextColor, fontSize = 13.sp)
        }
    }
    HorizontalDivider(color = colors.dividerColor)
}

/** The name of a language code from the language arrays, or the code itself if it is not listed. */
internal fun languageName(context: Context, code: String): String {
    val codes = context.resources.getStringArray(R.array.language_codes)
    val names = context.resources.getStringArray(R.array.language_names)
    val index = codes.indexOf(code)
    return if (index in names.indices) names[index] else code
}

/** Shares the app's store link through the system chooser. */
fun shareApp(context: Context) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
    intent.putExtra(
        Intent.EXTRA_TEXT,
        context.getString(R.string.settings_share_text) + "\nhttps://play.google.com/store/apps/details?id=" + context.packageName
    )
    val chooser = Intent.createChooser(intent, context.getString(R.string.settings_share))
    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(chooser)
}

/**
 * Opens this app's page in the Play Store app, or in the browser where no store app handles
 * market: links.
 */
fun openAppInStore(activity: Activity?, context: Context) {
    val target = activity ?: context
    val packageName = context.packageName
    try {
        target.startActivity(marketIntent(context, "market://details?id=$packageName"))
    } catch (e: ActivityNotFoundException) {
        try {
            target.startActivity(marketIntent(context, "https://play.google.com/store/apps/details?id=$packageName"))
        } catch (e2: ActivityNotFoundException) {
            e2.printStackTrace()
        }
    }
}

private fun marketIntent(context: Context, uri: String): Intent {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return intent
}

/**
 * Rate us: the Play in-app review flow; where Play cannot give one (no Play Store, an error), the
 * store page opens instead.
 */
fun rateApp(activity: Activity) {
    val reviewManager = ReviewManagerFactory.create(activity)
    reviewManager.requestReviewFlow().addOnCompleteListener { request ->
        if (request.isSuccessful) {
            reviewManager.launchReviewFlow(activity, request.result)
        } else {
            openAppInStore(activity, activity)
        }
    }
}

/**
 * The settings activity's screen (SettingsActivity -> SettingsContentComposable kind 0): theme,
 * language, recycle bin, share, apps info, rate us and remove ads, with the version footer at the
 * bottom. The theme chooser is ComposeContentLambda kind 5; its label comes from
 * CallbackDispatcher case 3, which also closes the dialog.
 */
@Composable
fun SettingsScreen() {
    val context = LocalContext.current
    val activity = context as Activity
    val colors = RenderSurface.localThemeColors.current
    val analytics = remember { FirebaseAnalytics.getInstance(context) }
    val premiumEntry = remember { PremiumEntry(context) }

    // RenderSurface.render reads the theme mode from this view model, which starts at 0 in a new
    // activity: the stored preference is copied in once, as the other activity roots do.
    val themeModeViewModel = OnboardingUtils.getThemeModeViewModel(currentComposer)
    remember { themeModeViewModel.countFlow.value = AppPreferences.getThemePreference(context) }

    val themeDialogVisible = remember { mutableStateOf(false) }
    val themeLabel = remember { mutableStateOf("") }
    val themeCallback = remember { CallbackDispatcher(context, themeDialogVisible, themeLabel, 3) }
    // Fills the label from the stored preference without showing the dialog.
    remember { themeCallback.invoke(false) }
    val themeChoice = remember { mutableIntStateOf(AppPreferences.getThemePreference(context)) }
    // The dialogs of the usage tips and legal rows (ToggleClickAction 3 and 2 set such a state).
    val usageTipsVisible = remember { mutableStateOf(false) }
    val legalVisible = remember { mutableStateOf(false) }
    // TrackedClickAction 9 logs Settings_UsageTips_Click, then runs the action.
    val usageTipsAction = remember { TrackedClickAction(9) { usageTipsVisible.value = true } }

    // Language and recycle bin come back here: the language screen reads isFromSettings and
    // finishes instead of going on to the GDPR screen.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A new language recreates the activities of the app; nothing to do here otherwise.
    }
    val languageCode = AppPreferences.getSelectedLanguageCode(context)
    val languageName = remember(languageCode) { languageName(context, languageCode) }

    Column(modifier = Modifier.fillMaxSize().background(colors.surfaceColor).padding(top = 30.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 5.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = { activity.finish() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.settings_back), tint = colors.iconColor)
            }
            Text(
                text = stringResource(R.string.settings),
                color = colors.headerColor,
                fontSize = 20.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        Column(modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState())) {
            SettingsRow(stringResource(R.string.settings_theme), themeLabel.value, colors) {
                AnalyticsLogger.logEvent(analytics, "Settings_Theme_Click")
                themeChoice.intValue = AppPreferences.getThemePreference(context)
                themeDialogVisible.value = true
            }
            if (themeDialogVisible.value) {
                // The chooser opens under its row: ComposeContentLambda kind 5 writes the option
                // into themeChoice; OK stores it and turns the theme of this screen at once.
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
                    ComposeContentLambda(5, themeChoice, colors).invoke(currentComposer, 0)
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                        TextButton(onClick = { themeCallback.invoke(false) }) {
                            Text(stringResource(R.string.settings_cancel), color = colors.textColor)
                        }
                        TextButton(onClick = {
                            // Stored first, so CallbackDispatcher 3 reads the new label.
                            AppPreferences.setThemePreference(context, themeChoice.intValue)
                            themeModeViewModel.countFlow.value = themeChoice.intValue
                            themeCallback.invoke(false)
                        }) {
                            Text(stringResource(R.string.settings_ok), color = colors.textColor)
                        }
                    }
                }
            }
            SettingsRow(stringResource(R.string.settings_language), languageName, colors) {
                AnalyticsLogger.logEvent(analytics, "Settings_Language_Click")
                launcher.launch(Intent(context, LanguageActivity::class.java).putExtra("isFromSettings", true))
            }
            SettingsRow(stringResource(R.string.tile_recycle_bin), null, colors) {
                AnalyticsLogger.logEvent(analytics, "Settings_Trash_Click")
                launcher.launch(Intent(context, RecycleBinActivity::class.java))
            }
            SettingsRow(stringResource(R.string.settings_usage_tips), null, colors) { usageTipsAction.invoke() }
            if (usageTipsVisible.value) {
                UsageTipsDialog(colors) { usageTipsVisible.value = false }
            }
            SettingsRow(stringResource(R.string.settings_remove_ads), AppPreferences.getPurchaseValue(context), colors) {
                AnalyticsLogger.logEvent(analytics, "Settings_RemoveAds_Click")
                premiumEntry.onClick()
            }
            SettingsRow(stringResource(R.string.settings_share), null, colors) {
                AnalyticsLogger.logEvent(analytics, "Settings_Share_Click")
                shareApp(context)
            }
            SettingsRow(stringResource(R.string.settings_apps_info), null, colors) {
                AnalyticsLogger.logEvent(analytics, "Main_AppsInfo_Click")
                val intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                context.startActivity(intent)
            }
            SettingsRow(stringResource(R.string.settings_rate), null, colors) {
                AnalyticsLogger.logEvent(analytics, "Settings_RateUs_Click")
                rateApp(activity)
            }
            SettingsRow(stringResource(R.string.more_apps), null, colors) {
                // As the home screen's "our apps" action (SettingsNavigationAction): the more-apps
                // screen of FullScreenDialogsActivity.
                AnalyticsLogger.logEvent(analytics, "Settings_MoreApps_Click")
                FullScreenDialogsActivity.dialogType = ScreenType.MORE_APPS
                launcher.launch(Intent(context, FullScreenDialogsActivity::class.java))
            }
            SettingsRow(stringResource(R.string.settings_legal), null, colors) {
                AnalyticsLogger.logEvent(analytics, "Settings_Legal_Click")
                legalVisible.value = true
            }
            if (legalVisible.value) {
                LegalDialog(colors) { legalVisible.value = false }
            }
        }
        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 15.dp)) {
            VersionFooter(context, colors)
        }
        // The banner slot under the screen, as the first commit's settings scaffold body
        // (ComposeScreenContent) draws it.
        UiHelper.BannerAd(null, context, activity, currentComposer, 0)
    }
    PremiumEntryContent(premiumEntry, activity)
}

/**
 * Remove ads: connects the Play Billing client of a BillingManager and, once the product is known,
 * starts the purchase flow. Only a purchase that Play reports as purchased removes the ads
 * (PurchaseUpdateListener); every failure leaves them on and says so.
 */
fun startPurchase(activity: Activity) {
    val unavailable = Runnable {
        Toast.makeText(activity, R.string.settings_billing_unavailable, Toast.LENGTH_SHORT).show()
    }
    lateinit var billingManager: BillingManager
    billingManager = BillingManager(activity.applicationContext) { _: Any? ->
        // The purchase flow has ended (bought, pending or cancelled): the connection is done.
        billingManager.billingClient.endConnection()
        null
    }
    billingManager.billingClient.startConnection(object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                activity.runOnUiThread(unavailable)
                billingManager.billingClient.endConnection()
                return
            }
            billingManager.billingClient.queryProductDetailsAsync(billingManager.queryParams) { result, details ->
                // Stores the price and currency of the product.
                PurchaseUpdateListener(billingManager).onProductDetailsResponse(result, details)
                val product = details.firstOrNull()
                if (result.responseCode != BillingClient.BillingResponseCode.OK || product == null) {
                    activity.runOnUiThread(unavailable)
                    billingManager.billingClient.endConnection()
                } else {
                    val params = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(
                            listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product).build())
                        )
                        .build()
                    activity.runOnUiThread { billingManager.billingClient.launchBillingFlow(activity, params) }
                }
            }
        }

        override fun onBillingServiceDisconnected() {
            // Nothing was bought on this connection; the next tap connects again.
        }
    })
}

/** Usage tips: how the app's main jobs behave, one tip a line. */
@Composable
internal fun UsageTipsDialog(colors: ThemeColors, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        containerColor = colors.surfaceColor,
        title = { Text(stringResource(R.string.settings_usage_tips), color = colors.textColor) },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                for (tip in usageTips()) {
                    Text(stringResource(tip), color = colors.secondaryTextColor, modifier = Modifier.padding(bottom = 10.dp))
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.settings_ok), color = colors.textColor) }
        }
    )
}

private fun usageTips(): List<Int> = listOf(R.string.usage_tip_bin, R.string.usage_tip_usage_access, R.string.usage_tip_duplicates, R.string.usage_tip_sort)

/** Legal: the privacy policy and the terms of use pages (the links of ActionButtonsContent). */
@Composable
internal fun LegalDialog(colors: ThemeColors, onDismiss: () -> Unit) {
    val context = LocalContext.current
    AlertDialog(
        onDismissRequest = onDismiss,
        containerColor = colors.surfaceColor,
        title = { Text(stringResource(R.string.settings_legal), color = colors.textColor) },
        text = {
            Column {
                TextButton(onClick = { openStartLink(context) }) { Text(stringResource(R.string.settings_privacy_policy), color = colors.accent) }
                TextButton(onClick = { openEndLink(context) }) { Text(stringResource(R.string.settings_terms), color = colors.accent) }
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.settings_ok), color = colors.textColor) }
        }
    )
}
