/*
 * Renders the sort-order sheet from the SortType enum and writes the choice into the
 * MutableIntState owned by the caller. Each row and its radio button share one click handler.
 * Tapping anywhere on a row records that row's ordinal and then calls onDismiss.
 */
package dialogs

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prefs.SortType
import app.support.call
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import theme.ThemeColors

/**
 * Content of UiHelper.BottomSheetDialog: the sort keys as radio rows. The saveable state holds the
 * chosen key's ordinal (it starts from the stored sort key); picking a row selects it and closes
 * the sheet.
 */
class SheetContent(
    val colors: ThemeColors,
    val context: Context,
    val selectedState: MutableIntState,
    val onDismiss: () -> Unit,
    val kind: Int
) : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition
        if ((changed and 0x11) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composer.call { Content() }
    }

    @Composable
    private fun Content() {
        Text(
            text = stringResource(R.string.sort_by),
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
            color = colors.textColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
        // Rows follow the declaration order of SortType. Because the selection is kept as an
        // ordinal, reordering the entries would change which key a held value picks.
        for (type in SortType.entries) {
            // If the state holds an ordinal outside the entries, no row shows as selected.
            val selected = selectedState.intValue == type.ordinal
            // The state is written before onDismiss runs, so the choice is recorded even if
            // dismissing removes the sheet.
            val choose = {
                selectedState.intValue = type.ordinal
                onDismiss()
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(role = Role.RadioButton, onClick = choose)
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = selected,
                    onClick = choose,
                    colors = RadioButtonDefaults.colors(selectedColor = colors.radioColor, unselectedColor = colors.arrowColor)
                )
                // Labels come from the enum name, not from resources, so they are not translated;
                // for example an entry named NAME shows as Name.
                Text(
                    text = type.name.lowercase().replaceFirstChar { it.uppercase() },
                    modifier = Modifier.padding(start = 8.dp),
                    color = colors.textPrimary,
                    fontSize = 16.sp
                )
            }
        }
        // Keeps the last row clear of the bottom edge of the sheet.
        Spacer(Modifier.height(24.dp))
    }
}
