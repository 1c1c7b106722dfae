package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation

/**
 * The coroutine GridViewToggleAction launches for its kinds other than 0: the same scroll as kind 0's
 * GridViewSaveCoroutine (the layout now shown goes back to its first item). completion is the
 * compiled form's continuation slot.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun GridViewScrollCoroutine(
    gridView: MutableState<Boolean>,
    repository: LazyGridState,
    settings: LazyListState,
    completion: Continuation<*>?,
) = GridViewSaveCoroutine(gridView, repository, settings)
