/*
 * Runs one of four callbacks chosen by caseIndex. Cases 0 and 2 take a Boolean from a
 * confirmation, and cases 1 and 3 (the else branch) take a sort-order value. The first constructor
 * fills context, enumValue and callbackHolder with the Context, action and SortPrefsViewModel that
 * the confirmation cases cast back. The second fills them with the items state and the two states
 * the sort cases cast back. Every branch sets stateValue to false and launches its follow-up job
 * in scope; the confirmation cases launch it only when the answer is true. Cases 0 and 1 use
 * FileSelectionViewModel and the others use MediaFilesViewModel.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.data.FileAction
import app.data.MediaAction
import app.storage2.FileSelectionViewModel
import app.viewmodel.MediaFilesViewModel
import app.storage2.SortPrefsViewModel

/**
 * Callbacks for confirmation dialogs and sort order changes.
 */
class ActionCallback : (Any?) -> Any? {
    /**
     * Selects the branch in invoke. 0 and 2 are confirmation results; 1 and any other value are
     * sort-order changes.
     */
    val caseIndex: Int
    /**
     * Set to false in every branch. In cases 0 and 2 this happens before the answer is checked, so
     * it is cleared whether or not the action was confirmed.
     */
    val stateValue: MutableState<Boolean>
    val scope: CoroutineScope
    /**
     * Cast to FileSelectionViewModel in cases 0 and 1 and to MediaFilesViewModel otherwise, so it
     * must match the caseIndex given.
     */
    val owner: androidx.lifecycle.W_2
    /**
     * Holds a Context when built by the first constructor and the items MutableState when built by
     * the second. The branch decides which cast applies.
     */
    val context: Any?
    val enumValue: Any?
    val callbackHolder: Any?

    constructor(stateValue: MutableState<Boolean>, scope: CoroutineScope, owner: androidx.lifecycle.W_2, context: Context, enumValue: Enum<*>, callbackHolder: SortPrefsViewModel, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.stateValue = stateValue
        this.scope = scope
        this.owner = owner
        this.context = context
        this.enumValue = enumValue
        this.callbackHolder = callbackHolder
    }

    /**
     * For the sort cases. itemsState, gridState and listState are stored in context, enumValue and
     * callbackHolder, and cases 1 and 3 cast them back in that same pairing.
     */
    constructor(owner: androidx.lifecycle.W_2, scope: CoroutineScope, stateValue: MutableState<Boolean>, itemsState: MutableState<*>, gridState: H.E_2, listState: G.B_2, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.owner = owner
        this.scope = scope
        this.stateValue = stateValue
        context = itemsState
        enumValue = gridState
        callbackHolder = listState
    }

    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        val state = stateValue
        when (caseIndex) {
            0 -> {
                val confirmed = p1 as Boolean
                state.value = false
                if (confirmed) {
                    val viewModel = owner as FileSelectionViewModel
                    val action = enumValue as FileAction
                    val sortPrefs = callbackHolder as SortPrefsViewModel
                    val ctx = context as Context
                    scope.launch(block = SortAfterAction(viewModel, ctx, action, sortPrefs, null))
                }
                return unit
            }
            1 -> {
                val sortTypeOrder = p1 as X3.h_2
                val viewModel = owner as FileSelectionViewModel
                val loadingFlow = viewModel.loadingFlow
                // loadingFlow is raised just before updateSortOrder and lowered right after it
                // returns. It is true only while that call runs, not while the launched refresh
                // job runs.
                loadingFlow.value = true
                viewModel.updateSortOrder(sortTypeOrder)
                loadingFlow.value = false
                val gridState = enumValue as H.E_2
                val listState = callbackHolder as G.B_2
                val itemsState = context as MutableState<*>
                // The refresh job is launched only after the new order has been applied, and it
                // receives itemsState, gridState and listState.
                scope.launch(block = RefreshSortAction(viewModel, itemsState, gridState, listState, null))
                state.value = false
                return unit
            }
            2 -> {
                val confirmed = p1 as Boolean
                state.value = false
                if (confirmed) {
                    val viewModel = owner as MediaFilesViewModel
                    val action = enumValue as MediaAction
                    val sortPrefs = callbackHolder as SortPrefsViewModel
                    val ctx = context as Context
                    scope.launch(block = MediaActionJob(viewModel, ctx, action, sortPrefs, null))
                }
                return unit
            }
            else -> {
                val sortTypeOrder = p1 as X3.h_2
                val viewModel = owner as MediaFilesViewModel
                // Unlike case 1, no loading flag is toggled around the sort here.
                viewModel.sortItems(sortTypeOrder, false)
                val gridState = enumValue as H.E_2
                val listState = callbackHolder as G.B_2
                val itemsState = context as MutableState<*>
                scope.launch(block = MediaRefreshSortAction(viewModel, itemsState, gridState, listState, null))
                state.value = false
                return unit
            }
        }
    }
}
