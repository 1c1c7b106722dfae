/*
 * Turns the settings' remove-ads tap into either a full-screen premium offer or an offline notice,
 * and draws whichever is open. PremiumEntry owns two observable flags and a click handler built
 * over them. PremiumEntryContent reads both flags on every recomposition and draws the matching
 * composable. Each composable closes by setting its own flag back to false, so the next tap starts
 * from a closed state. PremiumOfferScreen shows the stored price and hands the hosting activity to
 * startPurchase when the offer button is pressed.
 */
package app.purchase

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prefs.AppPreferences
import app.ui.LocalThemeColors
import app.ui.RemoveAdsClickAction
import app.ui.startPurchase
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

/**
 * The way to the premium screen from the settings' remove-ads row: RemoveAdsClickAction kind 0 sets
 * [premiumState] to true when the device is online (the premium screen opens) and
 * [noInternetState] otherwise.
 */
class PremiumEntry(context: Context) {
    /**
     * Typed Any? but compared with == true, so only the Boolean true opens the screen; false, null
     * or any other value keeps it closed.
     */
    val premiumState: MutableState<Any?> = mutableStateOf(false)
    val noInternetState: MutableState<Any?> = mutableStateOf(false)
    /**
     * Built once, when the entry is constructed, over these same two state objects, so the
     * handler's writes are what PremiumEntryContent observes.
     */
    val onClick: () -> Unit = RemoveAdsClickAction(context, premiumState, noInternetState, 0)
}

/** Draws what [entry] has opened, over the screen it is placed in. */
@Composable
fun PremiumEntryContent(entry: PremiumEntry, activity: Activity) {
    // The flags are checked independently: if both were true at once, both the offer screen and
    // the notice would be composed.
    if (entry.premiumState.value == true) {
        // Closing writes false, which removes the screen on the next recomposition; nothing else
        // resets this flag.
        PremiumOfferScreen(activity) { entry.premiumState.value = false }
    }
    if (entry.noInternetState.value == true) {
        NoInternetNotice { entry.noInternetState.value = false }
    }
}

/**
 * The premium (remove ads) screen: the purchase card with what the purchase gives and its price
 * (stored by PurchaseUpdateListener once Play has answered), and the offer button, which starts
 * the Play Billing purchase (startPurchase). Only a purchase that Play reports as purchased
 * removes the ads.
 */
@Composable
fun PremiumOfferScreen(activity: Activity, onClose: () -> Unit) {
    val colors = LocalThemeColors.current
    val context = LocalContext.current
    // While this screen is composed, system back runs onClose and so only clears the flag instead
    // of leaving the activity.
    BackHandler(onBack = onClose)
    // Read from preferences on each recomposition; it stays null or empty until a price has been
    // stored, and then the card falls back to the one-time label.
    val price = AppPreferences.getPurchaseValue(context)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.surfaceColor)
            // Taps stay on this screen, not on the one under it.
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
    ) {
        Column(modifier = Modifier.fillMaxSize().padding(top = 30.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onClose) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.settings_back), tint = colors.iconColor)
                }
                Text(text = stringResource(R.string.premium_title), color = colors.headerColor, fontSize = 20.sp)
            }
            Card(
                modifier = Modifier.fillMaxWidth().padding(20.dp),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = colors.cardBackground)
            ) {
                // The arguments are positional; the last one is the price text, either the stored
                // price or, when none is stored yet, the one-time string.
                PurchaseCard(
                    12.dp,
                    stringResource(R.string.premium_card_title),
                    18.sp,
                    FontWeight.SemiBold,
                    remember { mutableStateOf(1f) },
                    remember { mutableStateOf(true) },
                    "",
                    15.sp,
                    null,
                    2,
                    if (price.isNullOrEmpty()) stringResource(R.string.premium_one_time) else price
                )
            }
            // The purchase is started with the Activity passed in, not LocalContext, because Play
            // Billing launches its purchase flow from an Activity.
            PremiumScreen(
                rememberVectorPainter(Icons.Filled.Star),
                true,
                { startPurchase(activity) },
                false,
                stringResource(R.string.premium_buy),
                colors
            )
        }
    }
}

/** Shown instead of the premium screen while the device is offline. */
@Composable
private fun NoInternetNotice(onDismiss: () -> Unit) {
    val colors = LocalThemeColors.current
    // Fills the whole area so that the card, 85% of the width, sits in the centre.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Card(
            modifier = Modifier.fillMaxWidth(0.85f),
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(containerColor = colors.cardBackground)
        ) {
            Column(modifier = Modifier.padding(20.dp)) {
                Text(text = stringResource(R.string.premium_no_internet), color = colors.textColor, fontSize = 16.sp)
                // Dismissal only clears noInternetState; tapping remove-ads again re-runs the
                // handler and its online check.
                TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.End)) {
                    Text(stringResource(R.string.settings_ok), color = colors.textColor)
                }
            }
        }
    }
}
