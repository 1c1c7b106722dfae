/*
 * Renders one small piece of a themed details and about panel, picked by an integer variant, by
 * acting as a compiled composable function value. A caller builds an instance with a theme and a
 * variant, then hands it to Compose wherever a (Composer, Int) -> Unit content lambda is expected.
 * Each invoke either skips the group or runs the body, and the body emits exactly one icon, text,
 * surface or column for the chosen variant. The only shared state is the theme colours and the
 * variant, both fixed at construction.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import lambdas.DialogLambdas
import theme.ThemeColors
import theme.iconBackgroundColor

/**
 * Because it implements (Composer, Int) -> Unit, an instance can be passed to
 * rememberComposableLambda or used as a slot's content; theme supplies every colour and variant
 * selects the branch in Content.
 */
class DetailsPanelContent(val theme: ThemeColors, val variant: Int) : (Composer, Int) -> Unit {

    /**
     * Defaults the variant to 26, which matches no branch, so such an instance falls through to
     * the else case and draws the 25dp app icon.
     */
    constructor(theme: ThemeColors) : this(theme, 26)

    override fun invoke(composer: Composer, changed: Int) {
        // The mask takes the low two change bits. For example, changed = 6 gives 6 and 3 = 2, so
        // the group is skipped while the composer allows it. Changed = 3 gives 3, so the body
        // always runs.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The composable body is run through its compiled (Composer, Int) form.
            @Suppress("UNCHECKED_CAST")
            (body as (Composer, Int) -> Unit)(composer, changed)
        }
    }

    /**
     * Built once per instance, so every invoke reuses the same lambda rather than allocating a new
     * one.
     */
    private val body: @Composable () -> Unit = { Content() }

    @Composable
    private fun Content() {
        // Several variants share a branch: 4 to 7, 10 and 11, 13 and 20, 15 and 21, and 17 and 19.
        // Variants 0 and 2 also emit identical icons.
        when (variant) {
            0 -> {
                Icon(
                    painter = painterResource(id = R.drawable.baseline_copy_10),
                    contentDescription = "Close",
                    modifier = Modifier.padding(10.dp),
                    tint = theme.textColor
                )
            }
            1 -> {
                // A fixed 200dp square with 28dp rounded corners; what it holds comes entirely
                // from DialogLambdas.surfaceContent.
                Surface(
                    modifier = Modifier.size(200.dp),
                    shape = RoundedCornerShape(28.dp),
                    color = theme.surfaceColor,
                    content = DialogLambdas.surfaceContent
                )
            }
            2 -> {
                Icon(
                    painter = painterResource(id = R.drawable.baseline_copy_10),
                    contentDescription = "Close",
                    modifier = Modifier.padding(10.dp),
                    tint = theme.textColor
                )
            }
            3 -> {
                // The Box only wraps the full-width label, so its centring comes from the text
                // alignment in AppTextCentered.
                Box {
                    AppTextCentered(R.string.rate)
                }
            }
            4, 5, 6, 7 -> {
                Icon(
                    painter = painterResource(id = R.drawable.star),
                    contentDescription = stringResource(id = R.string.rating),
                    modifier = Modifier.padding(2.dp),
                    tint = theme.iconColor
                )
            }
            8 -> {
                // The app header stacks three children, centred both ways: the round icon, then
                // the name, then the version line.
                Column(
                    modifier = Modifier.padding(10.dp).wrapContentHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Modifier order matters here. The size is set to 110dp first, and padding
                    // 15dp is applied before the clip and background, so the circle measures 110 -
                    // 2 * 15 = 80dp across with a transparent margin around it.
                    Box(
                        modifier = Modifier
                            .size(110.dp)
                            .padding(15.dp)
                            .clip(CircleShape)
                            .background(iconBackgroundColor()),
                        contentAlignment = Alignment.Center
                    ) {
                        // fillMaxHeight takes the 80dp inner height, and the following 10dp
                        // padding leaves a 60dp area for the icon, tinted with the surface colour
                        // so it stands out on the circle.
                        Icon(
                            painter = painterResource(id = R.drawable.app_icon),
                            contentDescription = stringResource(R.string.apk_name),
                            modifier = Modifier.fillMaxHeight().padding(10.dp),
                            tint = theme.surfaceColor
                        )
                    }

                    // Turning off includeFontPadding removes the font's extra top and bottom
                    // spacing, so only the explicit 5dp vertical padding separates the lines.
                    Text(
                        text = stringResource(id = R.string.apk_name),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 5.dp),
                        color = theme.textColor,
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Font(R.font.aldrich)),
                        textAlign = TextAlign.Center,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )

                    // Smaller and in the secondary colour, so the version reads as subordinate to
                    // the name above.
                    Text(
                        text = stringResource(id = R.string.version),
                        modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp),
                        color = theme.secondaryTextColor,
                        fontSize = 15.sp,
                        fontFamily = FontFamily(Font(R.font.aldrich)),
                        textAlign = TextAlign.Center,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                }
            }
            9 -> {
                // Nests a second instance with variant 8 inside an 8dp rounded surface, so this
                // branch shows the same header on a card. The numeric key passed to
                // rememberComposableLambda identifies the remembered lambda, and the true flag
                // turns on tracking.
                @Suppress("UNCHECKED_CAST")
                Surface(
                    shape = RoundedCornerShape(8.dp),
                    color = theme.surfaceColor,
                    content = rememberComposableLambda(-1354150041, true, DetailsPanelContent(theme, 8))
                        as @Composable () -> Unit
                )
            }
            10, 11 -> {
                // Unlike variants 0 and 2, this uses a localised description, a smaller 5dp
                // padding and the icon colour.
                Icon(
                    painter = painterResource(id = R.drawable.baseline_copy_10),
                    contentDescription = stringResource(R.string.close),
                    modifier = Modifier.padding(5.dp),
                    tint = theme.iconColor
                )
            }
            // Variants 12, 14, 16 and 18 are plain 18sp captions with no modifier, so their size
            // follows the text.
            12 -> {
                Text(
                    text = stringResource(R.string.name),
                    fontFamily = FontFamily(Font(R.font.aldrich)),
                    fontSize = 18.sp,
                    color = theme.textColor
                )
            }
            // Each caption has a matching 30dp icon, reachable under two variant numbers.
            13, 20 -> {
                Icon(
                    painter = painterResource(id = R.drawable.baseline_perm_media_24),
                    contentDescription = "Name",
                    modifier = Modifier.size(30.dp),
                    tint = theme.iconColor
                )
            }
            14 -> {
                Text(
                    text = stringResource(R.string.size),
                    fontFamily = FontFamily(Font(R.font.aldrich)),
                    fontSize = 18.sp,
                    color = theme.textColor
                )
            }
            15, 21 -> {
                Icon(
                    painter = painterResource(id = R.drawable.storage),
                    contentDescription = "Size",
                    modifier = Modifier.size(30.dp),
                    tint = theme.iconColor
                )
            }
            16 -> {
                Text(
                    text = stringResource(R.string.modified),
                    fontFamily = FontFamily(Font(R.font.aldrich)),
                    fontSize = 18.sp,
                    color = theme.textColor
                )
            }
            17, 19 -> {
                Icon(
                    painter = painterResource(id = R.drawable.baseline_file_present_24),
                    contentDescription = "Modified",
                    modifier = Modifier.size(30.dp),
                    tint = theme.iconColor
                )
            }
            18 -> {
                Text(
                    text = stringResource(R.string.last_modified),
                    fontFamily = FontFamily(Font(R.font.aldrich)),
                    fontSize = 18.sp,
                    color = theme.textColor
                )
            }
            22 -> {
                Box {
                    AppTextCentered(R.string.size_48_x_48)
                }
            }
            // Having no modifier, this icon keeps the default icon size and uses the muted
            // secondary colour.
            23 -> {
                Icon(
                    painter = painterResource(id = R.drawable.baseline_copy_10),
                    contentDescription = "cancel",
                    tint = theme.secondaryTextColor
                )
            }
            24 -> {
                Icon(
                    painter = painterResource(id = R.drawable.baseline_dark_mode_24),
                    contentDescription = "ic_dark_mode",
                    tint = theme.iconColor
                )
            }
            // Draws in the icon colour rather than a text colour, with no size set, so the default
            // font size applies.
            25 -> {
                Text(
                    text = stringResource(R.string.resize),
                    fontFamily = FontFamily(Font(R.font.aldrich)),
                    color = theme.iconColor
                )
            }
            else -> {
                // Catches 26 from the secondary constructor and any other unmatched value,
                // including negatives.
                Icon(
                    painter = painterResource(id = R.drawable.icon),
                    contentDescription = "Icon",
                    modifier = Modifier.size(25.dp),
                    tint = theme.textColor
                )
            }
        }
    }

    // Full-width centered 16sp label in the secondary text color.
    @Composable
    private fun AppTextCentered(textRes: Int) {
        // Shared by variants 3 and 22; fillMaxWidth is what lets TextAlign.Center centre the text
        // across the parent's width.
        Text(
            text = stringResource(id = textRes),
            modifier = Modifier.fillMaxWidth(),
            color = theme.secondaryTextColor,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.aldrich)),
            textAlign = TextAlign.Center
        )
    }
}
