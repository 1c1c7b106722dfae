/*
 * Builds a promotional panel from two composables that read their colors from ThemeColors and pass
 * the Context on to other calls. ActionButtons draws a single-line label whose string is chosen by
 * PromoApps.isInstalled for app.adPackageName. ActionButtonsContent lays out, from top to bottom,
 * a top-right icon button, a heading, two scrollable paragraphs, CacheComposables.CacheSection,
 * and a row of two underlined clickable texts. isEnabled only changes sizes: font sizes in both
 * composables, and the padding of the inner column in ActionButtonsContent.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.LegalPage as CacheComposables
import theme.ThemeColors
import ads.LocalAppData
import ads.PromoApps
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

// Label of the outlined button; the text depends on whether the app is installed.
@Composable
internal fun ActionButtons(
    firstStorageDir: Context,
    app: LocalAppData,
    isEnabled: Boolean,
    state: ThemeColors,
) {
    // The string is chosen again on every recomposition, so an install made while the screen is
    // shown switches the label from install_app to play_now at the next recomposition. isEnabled
    // gives 12sp when true and 15sp when false, which is the reverse of ActionButtonsContent,
    // where true gives the larger text. With maxLines 1, a long translation is cut with an
    // ellipsis instead of wrapping. includeFontPadding false drops the extra platform font
    // padding, so the text sits tighter in its slot.
    Text(
        text = stringResource(
            if (PromoApps.isInstalled(firstStorageDir, app.adPackageName)) R.string.play_now else R.string.install_app
        ),
        color = state.textColor,
        fontSize = if (isEnabled) 12.sp else 15.sp,
        fontFamily = FontFamily(Font(R.font.medium)),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
    )
}

/**
 * p1 pads the whole layout, including the top icon row. onClick is used only by the icon button.
 * firstStorageDir is the Context that reaches CacheSection and both link handlers.
 */
@Composable
internal fun ActionButtonsContent(
    p1: PaddingValues,
    isEnabled: Boolean,
    onClick: () -> Unit,
    state: ThemeColors,
    firstStorageDir: Context,
) {
    Column(
        Modifier
            .fillMaxSize()
            .padding(p1)
    ) {
        // Arrangement.End pushes the 35dp IconButton to the right edge, inset 10dp from the top
        // and end.
        Row(
            Modifier
                .padding(top = 10.dp, end = 10.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            IconButton(
                onClick = onClick,
                modifier = Modifier.size(35.dp)
            ) {
                TopBarIcon(state)
            }
        }
        // Fills what is left under the icon row and centers its children horizontally. Padding is
        // 40dp on every side when isEnabled is true and 25dp when it is false.
        Column(
            Modifier
                .fillMaxSize()
                .padding(if (isEnabled) 40.dp else 25.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(2131886219),
                color = state.textColor,
                fontSize = 25.sp,
                fontFamily = FontFamily(Font(R.font.semibold)),
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(20.dp))
            // weight(1f) gives this column all the height left after the heading, the spacers,
            // CacheSection and the link row. Only the two paragraphs scroll, so the sections below
            // stay on screen even when the text is long.
            Column(
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                Text(
                    text = stringResource(2131886605),
                    color = state.textColor,
                    fontSize = if (isEnabled) 18.sp else 15.sp,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Start,
                )
                Spacer(Modifier.height(25.dp))
                Text(
                    text = stringResource(2131886606),
                    color = state.textColor,
                    fontSize = if (isEnabled) 18.sp else 15.sp,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Start,
                )
            }
            Spacer(Modifier.height(20.dp))
            // Placed between two 20dp spacers, after the scrollable body and before the link row.
            CacheComposables.CacheSection(firstStorageDir)
            Spacer(Modifier.height(20.dp))
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A tap anywhere on this text calls openStartLink with the same Context.
                Text(
                    text = stringResource(2131886609),
                    modifier = Modifier.clickable { openStartLink(firstStorageDir) },
                    color = state.accent,
                    fontSize = if (isEnabled) 18.sp else 15.sp,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textDecoration = TextDecoration.Underline,
                )
                // A fixed 30dp divider in the accent color, centered vertically between the two
                // links.
                VerticalDivider(
                    Modifier
                        .height(30.dp)
                        .align(Alignment.CenterVertically),
                    color = state.accent
                )
                // A tap on this text calls openEndLink.
                Text(
                    text = stringResource(2131886610),
                    modifier = Modifier.clickable { openEndLink(firstStorageDir) },
                    color = state.accent,
                    fontSize = if (isEnabled) 18.sp else 15.sp,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textDecoration = TextDecoration.Underline,
                )
            }
        }
    }
}
