/*
 * Shows one of three layouts picked by a variant number fixed at construction, and is drawn by
 * calling the object itself through invoke. The two constructors store differently typed data in
 * the same untyped fields (payload, items, onDismiss), and each branch of invoke casts those
 * fields back to the types its constructor stored. Variants 0 and 1 show a title, a two-column
 * grid filled by CacheListPanel and a cancel/confirm row. Variant 2 shows a two-part title and a
 * code input instead of the grid. Every variant hands the shared MutableState<Validation?> to the
 * handlers it calls, so the validation result lives outside this class.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.cache.ui.CacheListPanel
import theme.ThemeColors
import java.io.Serializable

class ModalSheetContent2  {
    /**
     * Set to 2 by the first constructor, or to the caller's x by the second; invoke gives 0 and 1
     * their own branches and draws the variant 2 layout for any other value.
     */
    val variant : Int
    val model: ThemeColors
    val context: Context
    val state: MutableState<Validation?>
    /**
     * Holds the action String for variant 2 and the spins Array<String> otherwise; typed
     * Serializable so both constructors can share it.
     */
    val payload: Serializable
    /**
     * Holds the cid String for variant 2 and a List<AppCache> otherwise, which is why it is typed
     * Any.
     */
    val items: Any
    // Function0 for variants 1 and 2, Function1 for variant 0
    val onDismiss: Function<Unit>

    // Variant 2: title built from two strings plus an input field
    constructor(
        model: ThemeColors,
        context: Context,
        state: MutableState<Validation?>, action:String , cid : String, onDismiss:()-> Unit
    ) {
        // The variant is fixed here rather than passed in, so this constructor always produces the
        // code-input layout.
        this.variant = 2
        this.model = model
        this.context = context
        this.state = state
        // invoke reads these two back in the same order: payload becomes the full-size part of the
        // title and items the small suffix.
        this.payload = action
        this.items = cid
        this.onDismiss = onDismiss

    }

    // Variants 0 and 1: title plus a grid of choices
    constructor(model: ThemeColors, spins: Array<String>, state: MutableState<Validation?>, context: Context, items: List<AppCache>, onDismiss: Function<Unit>, x: Int) {
        // x is stored unchanged and must be 0 or 1. Any other value reaches the else branch, whose
        // String casts expect the data of the first constructor and throw ClassCastException on
        // the array and list stored here.
        this.variant = x
        this.model = model
        this.payload = spins
        this.state = state
        this.context = context
        this.items = items
        // The arity of onDismiss must fit x: (Boolean) -> Unit for 0 and () -> Unit for 1, or the
        // cast in invoke throws during composition.
        this.onDismiss = onDismiss

    }


    /**
     * As an operator, invoke lets a caller write content(scope) inside a Column; the scope
     * parameter is not used in the body.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) :Unit{
        when(variant){
            0->{
                Column(
                    modifier = Modifier.background(model.background)
                ) {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .fillMaxWidth()
                            .height(60.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            text = stringResource(R.string.v2_49),
                            color = model.textButton,
                            fontSize = 20.sp,
                            fontFamily = FontFamily(Font(R.font.app_font)),
                            textAlign = TextAlign.Start
                        )
                    }
                    // remember keeps one MutableInteractionSource across recompositions, so
                    // CacheListPanel is not handed a new instance on each redraw.
                    val interactionSource = remember { MutableInteractionSource() }
                    // Arrays keep their element type at runtime, so this cast is checked. A
                    // payload that is not an Array<String> fails here, before the grid is built.
                    val spins = payload as Array<String>
                    // The grid is fixed at 70dp high with two columns, so items that do not fit in
                    // that height scroll inside the grid rather than growing the layout.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier
                            .padding(start = 35.dp, end = 20.dp)
                            .height(70.dp)
                            .fillMaxWidth()
                            .padding(vertical = 3.dp),
                        state = rememberLazyGridState(),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // The trailing 0 is the variant number. Together with the title resource
                        // and the callback type, it is one of the few differences from the variant
                        // 1 call.
                        CacheListPanel(spins, interactionSource, state, context, items as List<AppCache>, model, 0)
                    }
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .fillMaxWidth()
                    ) {
                        // In this variant, dismissal carries a Boolean. Cancel reports false
                        // directly, while confirm hands onResult to submitSelection, which decides
                        // what value is reported and when.
                        val onResult = onDismiss as (Boolean) -> Unit
                        OutlinedButton(
                            onClick = { onResult(false) },
                            modifier = Modifier
                                .weight(1f)
                                .padding(10.dp, 20.dp, 10.dp, 20.dp),
                            border = BorderStroke(2.dp, buttonBrush()),
                            contentPadding = PaddingValues(vertical = 12.dp)
                        ) {
                            Text(text = stringResource(R.string.cancel), color = model.textButton)
                        }
                        // The padding comes before the background in the chain, so the buttonBrush
                        // fill covers only the padded inner area. The transparent container color
                        // lets that fill show through, and RoundedCornerShape(100) rounds it fully
                        // at the ends.
                        Button(
                            onClick = { submitSelection(context, state, spins, onResult) },
                            modifier = Modifier
                                .weight(1f)
                                .padding(10.dp, 20.dp, 10.dp, 20.dp)
                                .background(buttonBrush(), RoundedCornerShape(100)),
                            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                            contentPadding = PaddingValues(vertical = 12.dp)
                        ) {
                            Text(text = stringResource(R.string.confirm), color = Color.White)
                        }
                    }
                }
            }
            // This variant matches variant 0 except for the title resource, the panel flag 1, and
            // a no-argument dismiss passed to confirmRequest, which does not receive the spins
            // array.
            1->{
                Column(
                    modifier = Modifier.background(model.background)
                ) {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .fillMaxWidth()
                            .height(60.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            text = stringResource(R.string.v2_123),
                            color = model.textButton,
                            fontSize = 20.sp,
                            fontFamily = FontFamily(Font(R.font.app_font)),
                            textAlign = TextAlign.Start
                        )
                    }
                    val interactionSource = remember { MutableInteractionSource() }
                    val spins = payload as Array<String>
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier
                            .padding(start = 35.dp, end = 20.dp)
                            .height(70.dp)
                            .fillMaxWidth()
                            .padding(vertical = 3.dp),
                        state = rememberLazyGridState(),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        CacheListPanel(spins, interactionSource, state, context, items as List<AppCache>, model, 1)
                    }
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .fillMaxWidth()
                    ) {
                        // Cancel calls close directly, while confirm only passes it on, so
                        // confirmRequest decides whether the confirm press closes anything.
                        val close = onDismiss as () -> Unit
                        OutlinedButton(
                            onClick = close,
                            modifier = Modifier
                                .weight(1f)
                                .padding(10.dp, 20.dp, 10.dp, 20.dp),
                            border = BorderStroke(2.dp, buttonBrush()),
                            contentPadding = PaddingValues(vertical = 12.dp)
                        ) {
                            Text(text = stringResource(R.string.cancel), color = model.textButton)
                        }
                        Button(
                            onClick = { confirmRequest(context, state, close) },
                            modifier = Modifier
                                .weight(1f)
                                .padding(10.dp, 20.dp, 10.dp, 20.dp)
                                .background(buttonBrush(), RoundedCornerShape(100)),
                            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                            contentPadding = PaddingValues(vertical = 12.dp)
                        ) {
                            Text(text = stringResource(R.string.confirm), color = Color.White)
                        }
                    }
                }
            }
            else->{
                // Cast once, before the layout, and captured by the title builder below. It throws
                // if an object built by the second constructor reaches this branch.
                val suffix = items as String
                Column(
                    modifier = Modifier.background(model.background)
                ) {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .fillMaxWidth()
                            .height(60.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // Title: first part at full size, second part smaller
                        val title = buildAnnotatedString {
                            // The separating space is appended outside the styled span, so it
                            // keeps the Text's 20sp size and only the suffix is drawn at 11sp.
                            append(payload as String)
                            append(" ")
                            // A span font size overrides the Text's fontSize for just this range.
                            // For example, with payload "Redeem" and suffix "A1", "Redeem " is
                            // drawn at 20sp and "A1" at 11sp.
                            withStyle(SpanStyle(fontSize = 11.sp)) {
                                append(suffix)
                            }
                        }
                        Text(
                            text = title,
                            color = model.textButton,
                            fontSize = 20.sp,
                            fontFamily = FontFamily(Font(R.font.app_font)),
                            textAlign = TextAlign.Start
                        )
                    }
                    // This class keeps no copy of the typed value; each change is forwarded to
                    // onCodeChanged together with the colors and the shared validation state.
                    CodeInput(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        onValueChange = { value -> onCodeChanged(context, model, state, value) }
                    )
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .fillMaxWidth()
                    ) {
                        // Both buttons use the same no-argument close. Cancel calls it directly,
                        // while confirm passes it to confirmCode, which decides whether a confirm
                        // closes the content.
                        val close = onDismiss as () -> Unit
                        OutlinedButton(
                            onClick = close,
                            modifier = Modifier
                                .weight(1f)
                                .padding(10.dp, 20.dp, 10.dp, 20.dp),
                            border = BorderStroke(2.dp, buttonBrush()),
                            contentPadding = PaddingValues(vertical = 12.dp)
                        ) {
                            Text(text = stringResource(R.string.cancel), color = model.textButton)
                        }
                        // The confirm handler receives only the context, state and close, not the
                        // typed value, so whatever it validates must come from the state that
                        // onCodeChanged updates.
                        Button(
                            onClick = { confirmCode(context, state, close) },
                            modifier = Modifier
                                .weight(1f)
                                .padding(10.dp, 20.dp, 10.dp, 20.dp)
                                .background(buttonBrush(), RoundedCornerShape(100)),
                            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                            contentPadding = PaddingValues(vertical = 12.dp)
                        ) {
                            Text(text = stringResource(R.string.confirm), color = Color.White)
                        }
                    }
                }
            }

        }

    }


}
