/*
 * Lays out a fixed-column grid of items as the body of an animated-visibility block, adds a small
 * spacer below it, and launches a scroll effect alongside. All inputs are captured at
 * construction, and invoke receives the AnimatedVisibilityScope, which the body does not use. The
 * grid content and the effect are both built inside remember, so recompositions reuse the same
 * instances until one of their keys changes.
 */
package app.ui2

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.ItemActions
import app.ui.ItemCallbackHolder
import theme.ThemeColors
import kotlinx.coroutines.CoroutineScope

internal class AnimatedVisibilityContent(
    private val itemIndex: Int,
    private val scrollState: LazyGridState,
    private val paths: Array<String>,
    private val selectedState: MutableState<Any?>,
    private val context: Context,
    private val item: ThemeColors,
    private val scope: CoroutineScope,
    private val position: Int,
    private val pager: ScrollState,
    private val actions: ItemActions,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The height scales with the column count: an itemIndex of 4 gives 30dp times 4, or 120dp.
        val groupMod: Modifier = Modifier
            .height(30.dp * itemIndex)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 10.dp)
            .padding(top = 3.dp, bottom = 7.dp)
        val gridContent = remember(paths, selectedState, context, item) {
            ItemCallbackHolder(paths, actions, selectedState, context, item, 4)
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(itemIndex),
            modifier = groupMod,
            state = scrollState,
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            content = gridContent,
        )
        Spacer(modifier = Modifier.height(7.dp))
        val effect = remember(scope, position, pager, scrollState, paths) {
            ItemEffect(scope, position, pager, scrollState, paths)
        }
        // The remembered effect is both the key and the block, so its coroutine restarts only when
        // a new ItemEffect is built from changed inputs.
        LaunchedEffect(effect, effect)
    }
}
