package app.ui2

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cache.ui.IdlePanel
import app.cache.ui.ProgressAnimation
import app.prefs.CleanMode
import app.purchase.PurchaseState
import app.storage2.AdsViewModel
import app.ui.ButtonContent
import theme.ThemeColors
import app.ui.startProcessing
import app.ui.theme.gradientBrush

/**
 * Private card reached only through MessagePanel. It reads segmentedMode.value during composition,
 * so when that state changes the card recomposes and switches between the two-button and
 * one-button layouts.
 */
@Composable
private fun UsageWarningCard(
    warningText: String,
    icon: ImageVector,
    colors: ThemeColors,
    segmentedMode: MutableState<CleanMode>,
    onApply: () -> Unit,
    onSecondaryAction: () -> Unit
) {
    // Column only wraps its children inside 10dp of padding and centres them, so the card's width
    // comes from its widest child.
    Column(
        modifier = Modifier
            .padding(10.dp)
            .wrapContentSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Modifier order matters here: size(110) comes first and padding(15) then leaves 80dp, so
        // clip and the gradient fill only an 80dp circle inside a transparent margin.
        Box(
            modifier = Modifier
                .size(110.dp)
                .padding(15.dp)
                .clip(CircleShape)
                .background(gradientBrush()),
            contentAlignment = Alignment.Center
        ) {
            // With fillMaxSize and 10dp padding inside the 80dp circle, the icon draws at 60dp.
            // The warning text doubles as its accessibility description, and the surface colour as
            // tint makes it stand out on the gradient.
            Icon(
                imageVector = icon,
                contentDescription = warningText,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(10.dp),
                tint = colors.surface
            )
        }
        // Turning off includeFontPadding drops the platform's extra space above and below the
        // glyphs, so only the 5dp vertical padding spaces this text.
        Text(
            text = warningText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 5.dp),
            color = colors.textSecondary,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(2131296259)),
            textAlign = TextAlign.Center,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
        // Only MOVE_TO_RECYCLE_BIN gets two buttons. Every other CleanMode falls to the else
        // branch, where onSecondaryAction is never wired to anything.
        if (segmentedMode.value == CleanMode.MOVE_TO_RECYCLE_BIN) {
            // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height rather
            // than letting it measure unbounded.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both buttons take weight(1f), so they split the row width evenly. For a 300dp
                // row each gets 150dp before its own 10dp padding.
                OutlinedButton(
                    onClick = onApply,
                    modifier = Modifier
                        .weight(1f)
                        .padding(10.dp)
                        .heightIn(min = 48.dp),
                    border = BorderStroke(2.dp, gradientBrush()),
                    contentPadding = PaddingValues(vertical = 10.dp)
                ) {
                    ButtonContent(colors)
                }
                // The background comes after padding, so the pill-shaped gradient covers only the
                // area inside the 10dp margin. The Int 100 in RoundedCornerShape is a percentage,
                // which rounds the ends fully.
                Button(
                    onClick = onSecondaryAction,
                    modifier = Modifier
                        .weight(1f)
                        .padding(10.dp)
                        .heightIn(min = 48.dp)
                        .background(gradientBrush(), RoundedCornerShape(100)),
                    // Transparent container lets the gradient background show through
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                    contentPadding = PaddingValues(vertical = 10.dp)
                ) {
                    SecondaryActionLabel()
                }
            }
        } else {
            // fillMaxWidth(0.8f) takes 80% of the available width, for example 240dp of 300dp,
            // before the 10dp padding. This lone button runs onApply.
            Button(
                onClick = onApply,
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .padding(10.dp)
                    .heightIn(min = 48.dp)
                    .background(gradientBrush(), RoundedCornerShape(100)),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                contentPadding = PaddingValues(vertical = 10.dp)
            ) {
                PrimaryActionLabel()
            }
        }
    }
}

/**
 * Public entry point. It puts the warning card on an 8dp-rounded surface and passes cleanMode
 * through as the card's segmentedMode.
 */
@Composable
fun MessagePanel(
    message: String,
    icon: ImageVector,
    colors: ThemeColors,
    cleanMode: MutableState<CleanMode>,
    onClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    Surface(shape = RoundedCornerShape(8.dp), color = colors.surface) {
        UsageWarningCard(message, icon, colors, cleanMode, onClick, onSecondaryClick)
    }
}

/**
 * The panel branches on state.value: RUNNING shows a progress card, and any other PurchaseState
 * shows IdlePanel with an action that hands this same MutableState to startProcessing.
 */
@Composable
fun ProcessingPanel(
    state: MutableState<PurchaseState>,
    colors: ThemeColors,
    viewModel: AdsViewModel,
    activity: Activity,
    context: Context,
    onFinished: () -> Unit
) {
    // Reading state.value during composition means a change to the state recomposes this panel and
    // swaps the two branches.
    if (state.value == PurchaseState.RUNNING) {
        // aspectRatio(1f) keeps the card square. The padding comes before the background, so the
        // rounded fill is inset 40dp on every side.
        Column(
            modifier = Modifier
                .aspectRatio(1f)
                .padding(40.dp)
                .background(colors.surface, RoundedCornerShape(28.dp)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ProgressAnimation()
            Spacer(Modifier.height(30.dp))
            // The two texts use different font resources and sizes, 16sp and 15sp, so the first
            // stands out as a heading above the second.
            Text(
                text = stringResource(2131886533),
                style = TextStyle(
                    color = colors.textPrimary,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296259))
                )
            )
            Text(
                text = stringResource(2131886319),
                style = TextStyle(
                    color = colors.textPrimary,
                    fontSize = 15.sp,
                    fontFamily = FontFamily(Font(2131296260))
                )
            )
        }
    }
    else {
        val value = state.value
        // The lambda is remembered under viewModel, activity, context and onFinished, so IdlePanel
        // gets the same instance across recompositions until one of those four changes. state is
        // not a key, so the captured MutableState stays the one from the first composition.
        val action = remember(viewModel, activity, context, onFinished) {
            { startProcessing(state, viewModel, activity, context, onFinished) }
        }
        // IdlePanel gets the PurchaseState value read in this composition, not the MutableState
        // itself.
        IdlePanel(value, action)
    }
}
