/*
 * Lays out the language picker inside the padding it is given. It draws the rows from two arrays
 * read at the same index, so languageNames must be at least as long as languageCodes. A tapped row
 * writes its code into selectedState, and every row reads that state to set its radio and text
 * styling. The confirm button hands that state, the screen's starting language and both arrays to
 * LanguageSelectAction. wideState can change the column's width cap at runtime, while largeScreen
 * sets the text and button sizes.
 */
package screens

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.support.call
import app.ui.LanguageSelectAction
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import theme.ThemeColors

/**
 * Body of the language screen (UiHelper.LanguageScreen): one selectable row per language, from the
 * parallel name and code arrays, and a confirm button. Tapping a row only moves the selection;
 * the button saves and applies it (LanguageSelectAction), then opens the GDPR screen on a first run
 * or goes back to the settings (showBack). Tablets get larger text; the wide landscape layout keeps
 * the list at a readable width in the middle of the screen.
 */
class LanguageListContent(
    val largeScreen: Boolean,
    val listState: LazyListState,
    val languageCodes: Array<String>,
    val colors: ThemeColors,
    val languageNames: Array<String>,
    val wideState: MutableState<Boolean>,
    val selectedLanguage: String,
    val context: Context,
    val showBack: Boolean,
    val activity: Activity,
    val selectedState: MutableState<String>,
    val purchaseState: State<Boolean>
) : (PaddingValues, Composer, Int) -> Unit {

    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        // When the caller leaves the padding bits unset, the composer is asked whether padding
        // changed, giving 4 if it changed and 2 if not. For example, on a first call with changed
        // 0, dirty becomes 4, and 4 and 0x13 is 0, not 0x12, so the content is composed.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed
        // Nothing changed since the last composition
        if ((dirty and 0x13) == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composer.call { Content(padding) }
    }

    @Composable
    private fun Content(padding: PaddingValues) {
        // The size is chosen once per composition, 20 sp on large screens and 16 sp otherwise, and
        // is shared by the rows and the button label.
        val textSize = if (largeScreen) 20.sp else 16.sp
        Box(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentAlignment = Alignment.TopCenter
        ) {
            // When wide, the column is capped at 640 dp and the Box centres it at the top;
            // otherwise it fills the whole width.
            Column(
                modifier = (if (wideState.value) Modifier.widthIn(max = 640.dp) else Modifier)
                    .fillMaxSize()
            ) {
                // weight(1) gives the list all the height the button leaves, so the button stays
                // at the bottom while the list scrolls. Because listState comes from the caller,
                // the scroll position is kept outside this class.
                LazyColumn(
                    state = listState,
                    modifier = Modifier.fillMaxWidth().weight(1.0f),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Index i pairs languageNames[i] with languageCodes[i], and the rows appear in
                    // array order.
                    items(languageCodes.size) { index ->
                        LanguageRow(languageNames[index], languageCodes[index], textSize)
                    }
                }
                // Saves only a changed choice; navigation happens either way.
                val onConfirm = LanguageSelectAction(
                    selectedLanguage, selectedState, context, languageNames, languageCodes, showBack, activity
                )
                // onConfirm is built anew on each composition over the current selection state;
                // the click only forwards to it.
                Button(
                    onClick = { onConfirm.invoke() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .height(if (largeScreen) 56.dp else 48.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colors.buttonBackground,
                        contentColor = colors.buttonContentColor
                    )
                ) {
                    Text(text = stringResource(R.string.language_apply), fontSize = textSize, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }

    @Composable
    private fun LanguageRow(name: String, code: String, textSize: androidx.compose.ui.unit.TextUnit) {
        // Selection is decided by comparing codes, not names, so two equal codes would both show
        // as selected.
        val selected = selectedState.value == code
        // The card and its radio button write the same code, so a tap anywhere on the card has the
        // same effect.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(role = Role.RadioButton) { selectedState.value = code },
            shape = RoundedCornerShape(12.dp),
            color = colors.cardBackground
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = selected,
                    onClick = { selectedState.value = code },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = colors.radioColor,
                        unselectedColor = colors.arrowColor
                    )
                )
                // The selected row also stands out by colour and weight: primary and semibold,
                // against textPrimary and normal weight for the others.
                Text(
                    text = name,
                    modifier = Modifier.padding(start = 8.dp),
                    color = if (selected) colors.primary else colors.textPrimary,
                    fontSize = textSize,
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
                )
            }
        }
    }
}
