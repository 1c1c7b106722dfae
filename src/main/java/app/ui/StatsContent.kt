/*
 * Lays out a statistics card as three stacked rows: a header with a title and an optional
 * formatted duration, a chart area beside a seven-entry legend, and a footer with an optional
 * permission button and the formatted total. Data arrives as state holders whose values are read
 * during composition, so changes to durationState, itemsState or totalState recompose the card.
 * The chart, the placeholder and the legend all read itemsState. selectedState and pageState are
 * only passed on to StatsChart, while isExpanded and the screen width pick the legend layout.
 */
package app.ui

import android.content.Context
import android.content.res.Configuration
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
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
import app.data.ChartEntry
import app.util.StatLegendItem
import app.util.formatStat
import app.util.hasManagePermission
import app.util.hasReadPermission
import app.util.hasWritePermission
import app.util.requestPermissions
import cache.app.ui.AppPalette

/**
 * isCompact only changes padding: wider side insets on the middle row and a larger gap after the
 * chart. The call emits UI and returns nothing.
 */
@Composable
fun StatsContent(
    isCompact: Boolean,
    colors: theme.ThemeColors,
    durationState: MutableState<Long>,
    itemsState: MutableState<List<ChartEntry>>,
    showLabels: Boolean,
    selectedState: State<String?>,
    pageState: State<Int?>,
    isExpanded: MutableState<Boolean>,
    configuration: Configuration,
    context: Context,
    permissionLauncher: ActivityResultLauncher<Array<String>>,
    totalState: MutableState<Long>
): Unit {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp).padding(top = 15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title takes all width left over after the duration text through weight(1f),
                // and is cut to one ellipsized line so the duration next to it keeps its space.
                Text(
                    text = stringResource(2131886309),
                    modifier = Modifier.padding(end = 8.dp).weight(1f),
                    color = colors.headerColor,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(2131296259)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
                // A duration of exactly 0L leaves the duration text out, so the header shows only
                // the title. Any other value, negative ones included, goes through formatStat.
                if (durationState.value != 0L) {
                    Text(
                        text = formatStat(durationState.value),
                        color = colors.headerColor,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(2131296260)),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                }
            }
            // With isCompact the row is inset 50dp on each side instead of 15dp, which narrows
            // both the chart and the legend.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = if (isCompact) 50.dp else 15.dp, vertical = 5.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The chart box gets 0.4 and the legend column 0.6 of the width the row has left.
                // For example, with 300dp available the split is 120dp and 180dp, before each
                // one's own padding.
                Box(
                    modifier = Modifier.weight(0.4f).padding(vertical = 10.dp).padding(end = if (isCompact) 20.dp else 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The height cap and the 1:1 aspect ratio keep the chart square and no taller
                    // than 200dp, however wide its share of the row is.
                    Box(modifier = Modifier.heightIn(max = 200.dp).aspectRatio(1f)) {
                        Column {
                            // The emptiness check decides which composable exists: an empty list
                            // composes only the placeholder, and any other list composes only the
                            // chart, each with a fade transition.
                            if (itemsState.value.isEmpty()) {
                                androidx.compose.animation.AnimatedVisibility(
                                    visible = itemsState.value.isEmpty(),
                                    enter = fadeIn(),
                                    exit = fadeOut()
                                ) {
                                    EmptyStatsPlaceholder()
                                }
                            } else {
                                androidx.compose.animation.AnimatedVisibility(
                                    visible = !itemsState.value.isEmpty(),
                                    enter = fadeIn(),
                                    exit = fadeOut()
                                ) {
                                    StatsChart(showLabels, itemsState, selectedState, colors, pageState)
                                }
                            }
                        }
                    }
                }
                Column(
                    modifier = Modifier.weight(0.6f).fillMaxHeight().padding(6.dp),
                    verticalArrangement = Arrangement.SpaceEvenly
                ) {
                    // Narrow screens list the legend in one column, wide ones split it in two
                    if (!isExpanded.value && configuration.screenWidthDp < 1000) {
                        // Each legend row pairs a slice color with the entry at the same index and
                        // a fixed label resource. An empty list shows 0f for all seven rows.
                        // Otherwise indexes 0 through 6 are read directly, so a non-empty list
                        // must hold at least seven entries.
                        StatLegendItem(AppPalette.firstSliceColor, if (!itemsState.value.isEmpty()) itemsState.value[0].value else 0f, 2131886152, colors)
                        StatLegendItem(AppPalette.secondSliceColor, if (!itemsState.value.isEmpty()) itemsState.value[1].value else 0f, 2131886301, colors)
                        StatLegendItem(AppPalette.thirdSliceColor, if (!itemsState.value.isEmpty()) itemsState.value[2].value else 0f, 2131886159, colors)
                        StatLegendItem(AppPalette.fourthSliceColor, if (!itemsState.value.isEmpty()) itemsState.value[3].value else 0f, 2131886630, colors)
                        StatLegendItem(AppPalette.fifthSliceColor, if (!itemsState.value.isEmpty()) itemsState.value[4].value else 0f, 2131886236, colors)
                        StatLegendItem(AppPalette.sixthSliceColor, if (!itemsState.value.isEmpty()) itemsState.value[5].value else 0f, 2131886237, colors)
                        StatLegendItem(AppPalette.seventhSliceColor, if (!itemsState.value.isEmpty()) itemsState.value[6].value else 0f, 2131886518, colors)
                    } else {
                        // The wide layout shows the same seven rows, passing true as an extra
                        // argument. Entries 0–3 go in the left column and 4–6 in the right, with
                        // the paddings setting the gap between the columns and the right inset.
                        Row(horizontalArrangement = Arrangement.SpaceBetween) {
                            Column(
                                modifier = Modifier.padding(end = 30.dp),
                                verticalArrangement = Arrangement.SpaceEvenly
                            ) {
                                // The color, index and label pairing here must stay the same as in
                                // the single-column branch, so both layouts show the same value
                                // for each slice.
                                StatLegendItem(AppPalette.firstSliceColor, if (!itemsState.value.isEmpty()) itemsState.value[0].value else 0f, 2131886152, colors, true)
                                StatLegendItem(AppPalette.secondSliceColor, if (!itemsState.value.isEmpty()) itemsState.value[1].value else 0f, 2131886301, colors, true)
                                StatLegendItem(AppPalette.thirdSliceColor, if (!itemsState.value.isEmpty()) itemsState.value[2].value else 0f, 2131886159, colors, true)
                                StatLegendItem(AppPalette.fourthSliceColor, if (!itemsState.value.isEmpty()) itemsState.value[3].value else 0f, 2131886630, colors, true)
                            }
                            Column(
                                modifier = Modifier.padding(start = 10.dp, end = 50.dp),
                                verticalArrangement = Arrangement.SpaceEvenly
                            ) {
                                StatLegendItem(AppPalette.fifthSliceColor, if (!itemsState.value.isEmpty()) itemsState.value[4].value else 0f, 2131886236, colors, true)
                                StatLegendItem(AppPalette.sixthSliceColor, if (!itemsState.value.isEmpty()) itemsState.value[5].value else 0f, 2131886237, colors, true)
                                StatLegendItem(AppPalette.seventhSliceColor, if (!itemsState.value.isEmpty()) itemsState.value[6].value else 0f, 2131886518, colors, true)
                            }
                        }
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp).padding(bottom = 15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Offered while any of the required permissions is missing
                if (!hasReadPermission(context) || !hasWritePermission(context) || !hasManagePermission(context)) {
                    // Tapping hands the launcher and context to requestPermissions. The outcome
                    // comes back through the launcher passed in, and the button disappears on a
                    // later recomposition once all three checks pass.
                    IconButton(
                        onClick = { requestPermissions(permissionLauncher, context) },
                        modifier = Modifier.size(38.dp),
                        enabled = true,
                        interactionSource = null
                    ) {
                        PermissionIcon()
                    }
                }
                // The weighted spacer pushes the total group to the right end whether or not the
                // permission button is shown.
                Spacer(Modifier.weight(1f))
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is 18dp in total, and its 5dp end padding sits inside that size,
                    // which separates it from the label.
                    Icon(
                        painter = painterResource(2131230894),
                        contentDescription = "",
                        modifier = Modifier.size(18.dp).padding(end = 5.dp),
                        tint = AppPalette.iconTint
                    )
                    // The label is the string resource with ": " appended, so the value that
                    // follows reads as "label: value".
                    Text(
                        text = stringResource(2131886163) + ": ",
                        color = colors.bodyContentColor,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(2131296260)),
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                    // A total of exactly 0L shows "-" and any other value goes through formatStat;
                    // for example, 0L gives "-". Unlike the header duration, which disappears at
                    // zero, the total always keeps a placeholder.
                    val totalText = if (totalState.value == 0L) "-" else formatStat(totalState.value)
                    // The value uses 14sp, smaller than the 16sp label, and the 3dp top padding
                    // shifts it down within the vertically centered row.
                    Text(
                        text = totalText,
                        modifier = Modifier.padding(top = 3.dp),
                        color = colors.bodyContentColor,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(2131296260)),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                }
            }
        }
}
