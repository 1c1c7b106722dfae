/*
 * Builds a Compose screen with a grid of storage category totals, an optional feature card, a list
 * of preference rows and a closing card, with a bottom area below them. SettingsScreen gets all of
 * its state, launchers and the view model through its constructor and reads them during
 * composition; it holds nothing of its own beyond values cached with remember. Byte counts come
 * from storageSizes and extraSizes, and while either is null each StorageItem that reads it gets
 * null. The grid layout depends on isWide and the device API level. The preference rows query
 * AppPreferences on every composition, and the bottom area is driven by hideBottomContent and
 * refreshBottomContent, which this code resets after one pass.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.FeatureCard
import components.SettingsHeader
import components.SettingsImage
import components.SettingsRow
import components.StorageItem
import app.prefs.AppPreferences
import app.prefs.AppUtils
import prefs.ReminderMode
import storage.ExtraStorageSizes
import storage.StorageSizes
import theme.ThemeColors
import viewmodel.MainViewModel
import widgets.BottomContent
import widgets.BottomContentPlaceholder

/**
 * Holds the screen's inputs as constructor properties so the composable body can be called as
 * screen(padding) through invoke. The MutableState fields are shared with the caller: writes made
 * here or by the click objects built below reach whoever else reads them, and reads here subscribe
 * this composition to later changes. Nothing in the class copies these states, so the caller has
 * to pass the same instances across compositions for those links to hold.
 */
class SettingsScreen(
    val modifier: Modifier,
    val refreshBottomContent: MutableState<Boolean>,
    val context: Context,
    val activity: Activity,
    val isLargeScreen: Boolean,
    val isWide: MutableState<Boolean>,
    val themeColors: ThemeColors,
    val headerMenuState: MutableState<Boolean>,
    val headerDialogState: MutableState<Boolean>,
    val showHeaderExtras: Boolean,
    val usedSpace: State<*>,
    val totalSpace: State<*>,
    val configuration: Configuration,
    val settingsLauncher: ActivityResultLauncher<*>,
    val headerSearchState: MutableState<Boolean>,
    val storageLauncher: ActivityResultLauncher<*>,
    val actionState: MutableState<Boolean>,
    val storageSizes: MutableState<StorageSizes?>,
    val extraSizes: MutableState<ExtraStorageSizes?>,
    val viewModel: MainViewModel,
    val featureLauncher: ActivityResultLauncher<*>,
    val sortDialogVisible: MutableState<Boolean>,
    val filterDialogVisible: MutableState<Boolean>,
    val ignoredDialogVisible: MutableState<Boolean>,
    val unitDialogVisible: MutableState<Boolean>,
    val reminderDialogVisible: MutableState<Boolean>,
    val cardLauncher: ActivityResultLauncher<*>,
    val cardExpanded: MutableState<Boolean>,
    val cardSelection: MutableState<Boolean>,
    val hideBottomContent: MutableState<Boolean>
) {

    /**
     * Lays out a top column that takes the remaining height and a bottom area under it. Reading
     * isWide.value, storageSizes.value, extraSizes.value, hideBottomContent.value and
     * refreshBottomContent.value here means a change to any of them recomposes this body. The
     * AppPreferences getters are plain calls, so their values are only read again when something
     * else triggers a recomposition.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // innerPadding is applied to the outer column only, so the weighted column and the bottom
        // area both sit inside it.
        Column(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Uses the passed-in modifier with weight(1f), so this column fills whatever height
            // the bottom area leaves and keeps that area pinned to the bottom.
            Column(modifier = modifier.weight(1f)) {
                // The header gets isWide.value as a plain Boolean, but SettingsHeaderContent gets
                // the isWide state itself along with the header menu, dialog and search states.
                SettingsHeader(isLargeScreen, isWide.value, themeColors.surfaceColor) {
                    SettingsHeaderContent(
                        isLargeScreen,
                        themeColors,
                        headerMenuState,
                        headerDialogState,
                        showHeaderExtras,
                        usedSpace,
                        totalSpace,
                        isWide,
                        configuration,
                        context,
                        settingsLauncher,
                        headerSearchState
                    )
                }

                // The grid has up to four storage rows. Narrow layouts put three items in each
                // row; wide layouts put four items in each of the first three rows and skip the
                // fourth. For example, audio is the fourth item here when wide and moves to the
                // head of the next row when narrow.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Across the grid and the API-26 row, each StorageCategoryClick call site
                    // passes a different integer from 0 to 20, so the same category gets a
                    // different value in the wide and narrow layouts (audio passes 6 here and 7 in
                    // the next row). Only this item and the FeatureCard receive actionState.
                    StorageItem(
                        context,
                        painterResource(2131230983),
                        stringResource(2131886301),
                        storageSizes.value?.appsBytes,
                        false,
                        themeColors,
                        remember(context, storageLauncher, settingsLauncher) {
                            // remember keyed on context and the two launchers keeps one click
                            // object per call site across recompositions and builds a new one only
                            // when one of those keys changes. Items inside an if block lose their
                            // cached object when the condition turns false and get a new one when
                            // it turns true again.
                            StorageCategoryClick(context, storageLauncher, settingsLauncher, 0)
                        },
                        isLargeScreen,
                        actionState
                    )
                    StorageItem(
                        context,
                        painterResource(2131230931),
                        stringResource(2131886159),
                        storageSizes.value?.imagesBytes,
                        false,
                        themeColors,
                        remember(context, storageLauncher, settingsLauncher) {
                            StorageCategoryClick(context, storageLauncher, settingsLauncher, 2)
                        },
                        isLargeScreen
                    )
                    StorageItem(
                        context,
                        painterResource(2131230996),
                        stringResource(2131886630),
                        storageSizes.value?.videosBytes,
                        false,
                        themeColors,
                        remember(context, storageLauncher, settingsLauncher) {
                            StorageCategoryClick(context, storageLauncher, settingsLauncher, 4)
                        },
                        isLargeScreen
                    )
                    // Audio's wide position; the narrow copy in the next row is guarded by the
                    // opposite test, so exactly one of the two is composed.
                    if (isWide.value) {
                        StorageItem(
                            context,
                            painterResource(2131230953),
                            stringResource(2131886236),
                            storageSizes.value?.audioBytes,
                            false,
                            themeColors,
                            remember(context, storageLauncher, settingsLauncher) {
                                StorageCategoryClick(context, storageLauncher, settingsLauncher, 6)
                            },
                            isLargeScreen
                        )
                    }
                }

                // The vertical spacing is 20dp above and 10dp below on large screens, and 15dp
                // above with none below otherwise. The rows that follow reuse the same values.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(
                        top = if (isLargeScreen) 20.dp else 15.dp,
                        bottom = if (isLargeScreen) 10.dp else 0.dp
                    ),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Narrow layouts move audio here, making this row audio, documents and
                    // downloads.
                    if (!isWide.value) {
                        StorageItem(
                            context,
                            painterResource(2131230953),
                            stringResource(2131886236),
                            storageSizes.value?.audioBytes,
                            false,
                            themeColors,
                            remember(context, storageLauncher, settingsLauncher) {
                                StorageCategoryClick(context, storageLauncher, settingsLauncher, 7)
                            },
                            isLargeScreen
                        )
                    }
                    StorageItem(
                        context,
                        painterResource(2131230933),
                        stringResource(2131886166),
                        storageSizes.value?.documentsBytes,
                        false,
                        themeColors,
                        remember(context, storageLauncher, settingsLauncher) {
                            StorageCategoryClick(context, storageLauncher, settingsLauncher, 8)
                        },
                        isLargeScreen
                    )
                    // Two safe calls: the value is null both while storageSizes is unset and while
                    // its downloads field is null.
                    StorageItem(
                        context,
                        painterResource(2131230955),
                        stringResource(2131886237),
                        storageSizes.value?.downloads?.totalBytes,
                        false,
                        themeColors,
                        remember(context, storageLauncher, settingsLauncher) {
                            StorageCategoryClick(context, storageLauncher, settingsLauncher, 9)
                        },
                        isLargeScreen
                    )
                    // Archives and APKs fill the wide row to four items; the narrow layout shows
                    // them in the third row instead.
                    if (isWide.value) {
                        StorageItem(
                            context,
                            painterResource(2131230981),
                            stringResource(2131886520),
                            storageSizes.value?.archivesBytes,
                            false,
                            themeColors,
                            remember(context, storageLauncher, settingsLauncher) {
                                StorageCategoryClick(context, storageLauncher, settingsLauncher, 10)
                            },
                            isLargeScreen
                        )
                        StorageItem(
                            context,
                            painterResource(2131230987),
                            stringResource(2131886565),
                            storageSizes.value?.apksBytes,
                            false,
                            themeColors,
                            remember(context, storageLauncher, settingsLauncher) {
                                StorageCategoryClick(context, storageLauncher, settingsLauncher, 11)
                            },
                            isLargeScreen
                        )
                    }
                }

                // Row three holds archives, APKs and system when narrow. When wide it holds
                // system, other, one of trash or the zero-sized item, and cache, which makes four
                // items on every API level.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(
                        top = if (isLargeScreen) 20.dp else 15.dp,
                        bottom = if (isLargeScreen) 10.dp else 0.dp
                    ),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (!isWide.value) {
                        StorageItem(
                            context,
                            painterResource(2131230981),
                            stringResource(2131886520),
                            storageSizes.value?.archivesBytes,
                            false,
                            themeColors,
                            remember(context, storageLauncher, settingsLauncher) {
                                StorageCategoryClick(context, storageLauncher, settingsLauncher, 12)
                            },
                            isLargeScreen
                        )
                        StorageItem(
                            context,
                            painterResource(2131230987),
                            stringResource(2131886565),
                            storageSizes.value?.apksBytes,
                            false,
                            themeColors,
                            remember(context, storageLauncher, settingsLauncher) {
                                StorageCategoryClick(context, storageLauncher, settingsLauncher, 5)
                            },
                            isLargeScreen
                        )
                    }
                    // System is read from extraSizes rather than storageSizes, so it stays null
                    // until that state is filled even if the other totals are present.
                    StorageItem(
                        context,
                        painterResource(2131230963),
                        stringResource(2131886615),
                        extraSizes.value?.systemBytes,
                        false,
                        themeColors,
                        remember(context, storageLauncher, settingsLauncher) {
                            StorageCategoryClick(context, storageLauncher, settingsLauncher, 13)
                        },
                        isLargeScreen
                    )
                    if (isWide.value) {
                        StorageItem(
                            context,
                            painterResource(2131230947),
                            stringResource(2131886210),
                            storageSizes.value?.otherBytes,
                            false,
                            themeColors,
                            remember(context, storageLauncher, settingsLauncher) {
                                StorageCategoryClick(context, storageLauncher, settingsLauncher, 14)
                            },
                            isLargeScreen
                        )
                        // Build.VERSION_CODES.O is API 26. Trash appears only from that level up,
                        // and the zero-sized item takes its slot below it, so the row count stays
                        // the same.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            StorageItem(
                                context,
                                painterResource(2131230881),
                                stringResource(2131886155),
                                extraSizes.value?.trashBytes,
                                false,
                                themeColors,
                                remember(context, storageLauncher, settingsLauncher) {
                                    StorageCategoryClick(context, storageLauncher, settingsLauncher, 15)
                                },
                                isLargeScreen
                            )
                        }
                        StorageItem(
                            context,
                            painterResource(2131231075),
                            stringResource(2131886519),
                            extraSizes.value?.cacheBytes,
                            false,
                            themeColors,
                            remember(context, storageLauncher, settingsLauncher) {
                                StorageCategoryClick(context, storageLauncher, settingsLauncher, 16)
                            },
                            isLargeScreen
                        )
                        // This item passes a fixed 0L with true instead of a measured size. It is
                        // composed once in every layout: here when wide below API 26, in the
                        // fourth row when narrow below API 26, and in the API-26 row otherwise.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            StorageItem(
                                context,
                                painterResource(2131230956),
                                stringResource(2131886239),
                                0L,
                                true,
                                themeColors,
                                remember(context, storageLauncher, settingsLauncher) {
                                    StorageCategoryClick(context, storageLauncher, settingsLauncher, 17)
                                },
                                isLargeScreen
                            )
                        }
                    }
                }

                // Only narrow layouts get this fourth row: other, trash or the zero-sized item,
                // and cache. That is three items on every API level.
                if (!isWide.value) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(
                            top = if (isLargeScreen) 20.dp else 15.dp,
                            bottom = if (isLargeScreen) 10.dp else 0.dp
                        ),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        StorageItem(
                            context,
                            painterResource(2131230947),
                            stringResource(2131886210),
                            storageSizes.value?.otherBytes,
                            false,
                            themeColors,
                            remember(context, storageLauncher, settingsLauncher) {
                                StorageCategoryClick(context, storageLauncher, settingsLauncher, 18)
                            },
                            isLargeScreen
                        )
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            StorageItem(
                                context,
                                painterResource(2131230881),
                                stringResource(2131886155),
                                extraSizes.value?.trashBytes,
                                false,
                                themeColors,
                                remember(context, storageLauncher, settingsLauncher) {
                                    StorageCategoryClick(context, storageLauncher, settingsLauncher, 19)
                                },
                                isLargeScreen
                            )
                        }
                        StorageItem(
                            context,
                            painterResource(2131231075),
                            stringResource(2131886519),
                            extraSizes.value?.cacheBytes,
                            false,
                            themeColors,
                            remember(context, storageLauncher, settingsLauncher) {
                                StorageCategoryClick(context, storageLauncher, settingsLauncher, 20)
                            },
                            isLargeScreen
                        )
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            StorageItem(
                                context,
                                painterResource(2131230956),
                                stringResource(2131886239),
                                0L,
                                true,
                                themeColors,
                                remember(context, storageLauncher, settingsLauncher) {
                                    StorageCategoryClick(context, storageLauncher, settingsLauncher, 1)
                                },
                                isLargeScreen
                            )
                        }
                    }
                }

                // AppPreferences is used directly as an object. Every getter below takes the
                // context and runs on each recomposition of this body.
                val preferences = AppPreferences
                // From API 26 an extra row holds the zero-sized item, the feature card and one or
                // two images. Below API 26 the row is skipped, and the zero-sized item appears in
                // the grid instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(
                            top = if (isLargeScreen) 20.dp else 15.dp,
                            bottom = if (isLargeScreen) 10.dp else 0.dp
                        ),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        StorageItem(
                            context,
                            painterResource(2131230956),
                            stringResource(2131886239),
                            0L,
                            true,
                            themeColors,
                            remember(context, storageLauncher, settingsLauncher) {
                                StorageCategoryClick(context, storageLauncher, settingsLauncher, 3)
                            },
                            isLargeScreen
                        )
                        val featureIcon = painterResource(2131230982)
                        val connectionState = AppUtils.connectionState
                        // Only English and Hindi get the alternative title with a subtitle
                        val featureTitle =
                            if (preferences.getSelectedLanguageCode(context) != "en" && preferences.getSelectedLanguageCode(context) != "hi") {
                                // Any selected language code other than en or hi takes this title
                                // with no subtitle. For example, a code of fr gives this string
                                // with a null subtitle, while en gives the other title together
                                // with a subtitle string.
                                stringResource(2131886418)
                            } else {
                                stringResource(2131886153)
                            }
                        // Uses the same language test as the title, so the title and subtitle
                        // choices always agree. The code is read again here rather than reusing
                        // the earlier result.
                        val featureSubtitle =
                            if (preferences.getSelectedLanguageCode(context) != "en" && preferences.getSelectedLanguageCode(context) != "hi") {
                                null
                            } else {
                                stringResource(2131886154)
                            }
                        // FeatureClick is cached with remember, keyed on the view model, activity,
                        // launcher and context, and always receives the integer 1. FeatureCard
                        // also gets actionState, which it shares with the first storage item.
                        FeatureCard(
                            context,
                            isLargeScreen,
                            featureIcon,
                            featureTitle,
                            featureSubtitle,
                            remember(viewModel, activity, featureLauncher, context) {
                                FeatureClick(viewModel, activity, featureLauncher, context, 1)
                            },
                            actionState
                        )
                        // One image fills the row after the feature card in narrow layouts; wide
                        // layouts add a second so the row spreads across the extra width.
                        SettingsImage(isLargeScreen, painterResource(2131230983))
                        if (isWide.value) {
                            SettingsImage(isLargeScreen, painterResource(2131230983))
                        }
                    }
                }

                // The settings list is indented 70dp on each side when wide and spans the full
                // width otherwise.
                Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = if (isWide.value) 70.dp else 0.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The section title is limited to one line with an ellipsis and uses the
                        // bundled font with font padding turned off. The second section title
                        // below uses the same styling.
                        Text(
                            text = stringResource(2131886145),
                            modifier = Modifier.fillMaxWidth()
                                .padding(horizontal = 15.dp)
                                .padding(top = 15.dp, bottom = 8.dp),
                            color = themeColors.textColor,
                            fontSize = 18.sp,
                            fontFamily = FontFamily(Font(2131296259)),
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                        )

                        val connectionState = AppUtils.connectionState
                        // Each row's active flag is worked out from AppPreferences on every
                        // composition. Its onClick is a DialogToggle cached with remember, keyed
                        // on one visibility state and given a fixed integer from 15 to 19. Here,
                        // any sort mode other than 0 marks the row active.
                        SettingsRow(
                            title = stringResource(2131886246),
                            active = preferences.getSortMode(context) != 0,
                            onClick = remember(sortDialogVisible) { DialogToggle(sortDialogVisible, 15) }
                        )
                        // Active as soon as any one of the type, folder, size or date filter
                        // collections is non-empty. All four are empty before the row shows as
                        // inactive.
                        SettingsRow(
                            title = stringResource(2131886247),
                            active = preferences.getTypeFilters(context).isNotEmpty() ||
                                preferences.getFolderFilters(context).isNotEmpty() ||
                                preferences.getSizeFilters(context).isNotEmpty() ||
                                preferences.getDateFilters(context).isNotEmpty(),
                            onClick = remember(filterDialogVisible) { DialogToggle(filterDialogVisible, 16) }
                        )
                        // Active whenever the ignored-items collection has at least one entry.
                        SettingsRow(
                            title = stringResource(2131886415),
                            active = preferences.getIgnoredItems(context).isNotEmpty(),
                            onClick = remember(ignoredDialogVisible) { DialogToggle(ignoredDialogVisible, 17) }
                        )
                        // The subtitle is the string array entry at the stored unit index, wrapped
                        // in parentheses. For example, index 2 shows "(" + entry 2 + ")". Index 0
                        // leaves the row inactive, and the index is read twice, once for the label
                        // and once for the flag.
                        SettingsRow(
                            title = stringResource(2131886165),
                            subtitle = "(" + context.resources.getStringArray(2130903040)[preferences.getUnitIndex(context)] + ")",
                            active = preferences.getUnitIndex(context) != 0,
                            onClick = remember(unitDialogVisible) { DialogToggle(unitDialogVisible, 18) }
                        )
                        // Active for every reminder mode except ReminderMode.NONE. Unlike the unit
                        // row, its subtitle is a fixed string.
                        SettingsRow(
                            title = stringResource(2131886293),
                            subtitle = stringResource(2131886303),
                            active = preferences.getReminderMode(context) != ReminderMode.NONE,
                            onClick = remember(reminderDialogVisible) { DialogToggle(reminderDialogVisible, 19) }
                        )

                        Text(
                            text = stringResource(2131886599),
                            modifier = Modifier.fillMaxWidth()
                                .padding(horizontal = 15.dp)
                                .padding(top = 15.dp, bottom = 8.dp),
                            color = themeColors.textColor,
                            fontSize = 18.sp,
                            fontFamily = FontFamily(Font(2131296259)),
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                        )

                        // The card gets the theme's surface color, as the header does, and 20dp of
                        // side and bottom inset. Its content receives the card launcher and the
                        // expanded and selection states, which the caller shares.
                        Card(
                            modifier = Modifier.fillMaxWidth()
                                .padding(horizontal = 20.dp)
                                .padding(bottom = 20.dp),
                            colors = CardDefaults.cardColors(containerColor = themeColors.surfaceColor),
                            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
                        ) {
                            SettingsCardContent(context, themeColors, cardLauncher, cardExpanded, cardSelection)
                        }
                        // Adds 20dp after the card's own 20dp bottom padding, so the list ends
                        // with extra space before the bottom area.
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                }
            }

            // hideBottomContent is checked first. While it is true, neither branch runs and
            // refreshBottomContent is not reset, so a pending refresh shows the placeholder once
            // the area is visible again.
            if (!hideBottomContent.value) {
                if (!refreshBottomContent.value) {
                    // The first argument is always null here, and the placeholder passes null too.
                    BottomContent(null, context, activity)
                } else {
                    // Show the placeholder once, then go back to the regular content
                    BottomContentPlaceholder(null)
                    // Writing the state during composition invalidates this body. The next pass
                    // takes the other branch, so BottomContent is composed again from scratch and
                    // any remembered state inside it starts over.
                    refreshBottomContent.value = false
                }
            }
        }
    }
}
