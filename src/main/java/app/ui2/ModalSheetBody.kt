/*
 * Renders a panel in one of two forms chosen by variant: a heading, a message built by
 * SheetMessageFactory, and a row with a dismiss button and a confirm button. Variant 0 uses the
 * intro_exclude heading and ExcludeSheetLabels.confirm, and passes 0 to the message factory and to
 * the confirm action. Every other value uses close_intro and CloseSheetLabels.confirm, and passes
 * 1. The dismiss button calls onDismiss directly, while the confirm button runs a
 * SheetConfirmAction built from context, state and onDismiss. As a ComposableFun over ColumnScope,
 * invoke draws into the caller's column.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.text.BoldText
import app.ui.ButtonContent
import app.widgets.accentColor
import theme.ThemeColors

/**
 * Holds everything invoke needs as constructor values. The same state object goes to both the
 * message factory and the confirm action of the chosen variant, and model supplies the background
 * and text colors.
 */
class ModalSheetBody(
    val variant: Int,
    val model: ThemeColors,
    val context: Context,
    val state: MutableState<Boolean>,
    val onDismiss: () -> Unit,
) : ComposableFun<ColumnScope> {
    // Both variants share the layout: title, message and a dismiss/confirm button row.
    @Composable
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // Only 0 is matched explicitly, so any other value, for example 1 or 7, falls to the else
        // branch and renders the close_intro form.
        when (variant) {
            0 ->
                {
                    // The background is drawn with RectangleShape over the whole column, so title,
                    // message and buttons all sit on model.backgroundColor with square edges.
                    Column(
                        modifier = Modifier.background(model.backgroundColor, RectangleShape),
                    ) {
                        // The fixed 60dp box gives the title a constant row height, and
                        // CenterStart keeps the text vertically centered at the start edge, inset
                        // 20dp.
                        Box(
                            modifier =
                                Modifier
                                    .padding(horizontal = 20.dp)
                                    .fillMaxWidth()
                                    .height(60.dp),
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            Text(
                                text = stringResource(R.string.intro_exclude),
                                color = model.textColor,
                                fontSize = 20.sp,
                                fontFamily = FontFamily(Font(R.font.semibold)),
                                textAlign = TextAlign.Start,
                            )
                        }
                        // The message object is remembered with context, model and state as keys,
                        // so one SheetMessageFactory instance is reused across recompositions and
                        // rebuilt only when one of those three changes; the trailing 0 matches
                        // this branch's variant.
                        BoldText(
                            Modifier.padding(horizontal = 20.dp),
                            remember(context, model, state) {
                                SheetMessageFactory(context, model, state, 0)
                            },
                        )
                        // The row spans the width less 20dp on each side, and both buttons take
                        // weight 1f, so they split what remains equally.
                        Row(
                            modifier =
                                Modifier
                                    .padding(horizontal = 20.dp)
                                    .fillMaxWidth(),
                        ) {
                            // Padding comes after weight, so the 10dp start and end padding sits
                            // inside each half: the outer button edges are 30dp from the column
                            // edge and the buttons are 20dp apart. On a 400dp-wide panel that
                            // gives a 360dp row, two 180dp slots and 160dp-wide buttons.
                            OutlinedButton(
                                onClick = onDismiss,
                                modifier =
                                    Modifier
                                        .weight(1f)
                                        .padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 20.dp),
                                border = BorderStroke(2.dp, accentColor()),
                                contentPadding = PaddingValues(vertical = 12.dp),
                            ) {
                                // ButtonContent receives the theme model and 6 here, against 10 in
                                // the other branch; that number is the only difference between the
                                // two dismiss buttons.
                                ButtonContent(model, 6)
                            }
                            // The background is applied after padding, so the accent fill covers
                            // only the area inside the insets. RoundedCornerShape(100) rounds the
                            // corners by 100 percent, giving fully round ends, and the transparent
                            // container color lets that fill show instead of the default button
                            // color.
                            Button(
                                onClick =
                                    remember(context, state, onDismiss) {
                                        // This action is remembered with context, state and
                                        // onDismiss as keys, so the button keeps one
                                        // SheetConfirmAction across recompositions; model is not a
                                        // key because the action does not receive it.
                                        SheetConfirmAction(context, state, onDismiss, 0)
                                    },
                                modifier =
                                    Modifier
                                        .weight(1f)
                                        .padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 20.dp)
                                        .background(accentColor(), RoundedCornerShape(100)),
                                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                                contentPadding = PaddingValues(vertical = 12.dp),
                                content = ExcludeSheetLabels.confirm,
                            )
                        }
                    }
                }
            else ->
                {
                    // This branch has the same structure as the variant 0 branch. Only the title
                    // string, the index 1 passed to the factory and the action, the ButtonContent
                    // number and the confirm label differ, so layout changes must be made in both
                    // branches.
                    Column(
                        modifier = Modifier.background(model.backgroundColor, RectangleShape),
                    ) {
                        Box(
                            modifier =
                                Modifier
                                    .padding(horizontal = 20.dp)
                                    .fillMaxWidth()
                                    .height(60.dp),
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            Text(
                                text = stringResource(R.string.close_intro),
                                color = model.textColor,
                                fontSize = 20.sp,
                                fontFamily = FontFamily(Font(R.font.semibold)),
                                textAlign = TextAlign.Start,
                            )
                        }
                        BoldText(
                            Modifier.padding(horizontal = 20.dp),
                            remember(context, model, state) {
                                // Index 1 here pairs with the 1 passed to SheetConfirmAction
                                // below, keeping the message and the confirm action on the same
                                // variant.
                                SheetMessageFactory(context, model, state, 1)
                            },
                        )
                        Row(
                            modifier =
                                Modifier
                                    .padding(horizontal = 20.dp)
                                    .fillMaxWidth(),
                        ) {
                            OutlinedButton(
                                onClick = onDismiss,
                                modifier =
                                    Modifier
                                        .weight(1f)
                                        .padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 20.dp),
                                border = BorderStroke(2.dp, accentColor()),
                                contentPadding = PaddingValues(vertical = 12.dp),
                            ) {
                                // Here 10 instead of 6 is this branch's value for the dismiss
                                // button content.
                                ButtonContent(model, 10)
                            }
                            Button(
                                onClick =
                                    remember(context, state, onDismiss) {
                                        // As in the variant 0 branch, this action is rebuilt only
                                        // when context, state or onDismiss changes.
                                        SheetConfirmAction(context, state, onDismiss, 1)
                                    },
                                modifier =
                                    Modifier
                                        .weight(1f)
                                        .padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 20.dp)
                                        .background(accentColor(), RoundedCornerShape(100)),
                                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                                contentPadding = PaddingValues(vertical = 12.dp),
                                content = CloseSheetLabels.confirm,
                            )
                        }
                    }
                }
        }
    }
}
