/*
 * Draws a card with a vertical color gradient, with an image on one side and, on the other, a
 * title above a button. The class itself serves as a Column-scoped content slot: invoke passes the
 * scope, composer and change flags straight to a stored composable lambda, so an instance can go
 * wherever such a slot is expected. The constructor arguments fix the gradient colors, the
 * button's color, width and scale, the click handler and the interaction source. The button's
 * inner content is CardButtonContent built with variant 1.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.common.contentModifier
import app.util.isLargeScreen

class StorageCardContent(
    private val startColor: Color,
    private val endColor: Color,
    private val isActive: Boolean,
    private val isCompact: Boolean,
    private val cornerRadius: Float,
    private val onClick: () -> Unit,
    private val shape: MutableInteractionSource,
    private val context: Context
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * Created once per instance, so every invoke draws the same captured parameters. isLargeScreen
     * is still read on each composition.
     */
    private val content: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Brush.verticalGradient(listOf(startColor, endColor)))
        ) {
            // SpaceEvenly spreads the image box and the text box across the full width with equal
            // gaps, both centered vertically.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(contentAlignment = Alignment.Center) {
                    // The image is 140 dp tall on large screens and 100 dp otherwise, with 8 dp
                    // above and below. Its empty tap detector swallows taps.
                    Image(
                        painter = painterResource(2131231076),
                        contentDescription = null,
                        modifier = Modifier
                            .height(if (isLargeScreen()) 140.dp else 100.dp)
                            .padding(top = 8.dp, bottom = 8.dp)
                            .align(Alignment.BottomStart)
                            // swallows touches on the image
                            .pointerInput(Unit) { detectTapGestures { } },
                        contentScale = ContentScale.Fit
                    )
                }
                // The padding comes before contentModifier in the chain, so it sits outside
                // whatever contentModifier adds.
                Box(
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 8.dp)
                        .contentModifier()
                ) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            stringResource(R.string.btn_deep_scan),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(2131296259)),
                            textAlign = TextAlign.Center
                        )
                        // The button is 35 dp tall, 100 or 120 dp wide depending on isCompact, and
                        // scaled by cornerRadius. isActive false gives a blue container and true a
                        // white one. The cast lets CardButtonContent be passed as the RowScope
                        // content.
                        @Suppress("UNCHECKED_CAST")
                        Button(
                            onClick = onClick,
                            modifier = Modifier
                                .height(35.dp)
                                .width(if (isCompact) 100.dp else 120.dp)
                                .scale(cornerRadius),
                            shape = RoundedCornerShape(5),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = if (!isActive) Color.Blue else Color.White
                            ),
                            interactionSource = shape,
                            content = CardButtonContent(context, 1) as @Composable RowScope.() -> Unit
                        )
                    }
                }
            }
        }
    }

    // the composable lambda compiles to a function taking the composer and change flags
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        (content as (ColumnScope, Composer, Int) -> Unit).invoke(scope, composer, changed)
    }
}
