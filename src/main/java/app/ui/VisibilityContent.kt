/*
 * Shows one icon button whose image follows the visible flag: the disabled-visible icon while it
 * is true, and the visible icon otherwise. Its click handler is a GridViewToggleAction built from
 * the shared visibility state, context, coroutine scope, and grid and list states. remember keeps
 * the same handler across recompositions until one of those five objects changes. variant is
 * reduced to 0 or 1 before it is passed on: 0 stays 0, and any other value becomes 1.
 */
package app.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dialog.IconButton
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import kotlinx.coroutines.CoroutineScope

private class VisibilityContent(
    private val variant: Int,
    private val visible: MutableState<Boolean>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val store: LazyGridState,
    private val listState: LazyListState
) : @Composable (AnimatedVisibilityScope) -> Unit
{
    @Composable
    override fun invoke(visibilityScope: AnimatedVisibilityScope)
    {
        IconButton(
            imageRes = if (visible.value) R.drawable.baseline_disabled_visible_24 else R.drawable.baseline_visible_24,
            contentDescription = "View",
            modifier = Modifier.padding(10.dp),
            onClick = remember(visible, context, scope, store, listState) {
                GridViewToggleAction(visible, context, scope, store, listState, if (variant == 0) 0 else 1)
            }
        )
    }
}
