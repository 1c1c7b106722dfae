/*
 * Draws a rounded card with a title, a centered body text and a full-width button whose label is
 * ScreenButtonLabel. Pressing the button calls title2 with true. The title and body strings come
 * from resource ids. The title uses a font resource id, while the body uses the fontFamily passed
 * in by the caller.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import theme.LocalThemeColors

@Composable
internal fun ScreenContent(
    fontFamily: FontFamily,
    title2: (Boolean) -> Unit,
) {
    // Surface clips its content to the 16dp rounded shape, so the Box background below also gets
    // rounded corners.
    Surface(
        shape = RoundedCornerShape(16.dp)
    ) {
        Box(Modifier.background(LocalThemeColors.current.cardBackground)) {
            Column(Modifier.padding(20.dp)) {
                Text(
                    text = stringResource(2131886530),
                    fontSize = 20.sp,
                    fontFamily = FontFamily(Font(2131296258)),
                )
                // The 10dp top padding separates the body from the title. Center alignment matters
                // only when the body wraps over several lines.
                Text(
                    text = stringResource(2131886531),
                    modifier = Modifier.padding(0.dp, 10.dp, 0.dp, 0.dp),
                    fontSize = 16.sp,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center,
                )
                // title2 is only ever called with true here, so this screen can only set that
                // state and never clear it. The container color is taken from buttonBackground in
                // LocalThemeColors when the button composes.
                Button(
                    onClick = { title2(true) },
                    modifier = Modifier
                        .padding(0.dp, 10.dp, 0.dp, 0.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = LocalThemeColors.current.buttonBackground
                    )
                ) {
                    ScreenButtonLabel()
                }
            }
        }
    }
}
