package app.storage2;

import app.cache.ui.CoroutineUtils;
import app.storage.model.AllFileDetailsData;
import app.storage.model.MainClass;
import collections.ArrayListUtils;
import continuation.Continuation2;
import core.UnitValue;
import coroutines.CoroutineScope;
import functions.ComposeFunction;
import iteration.ItemListIterator;
import snapshots.DuplicateList;
import state.MutableBooleanState;
import state.MutableState2;
import suspending.SuspendLambda;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Applies select-all or clear-all to the duplicate groups. It then works out whether every group
 * is selected and refreshes the owner's summary.
 */
public final class SelectionSyncJob extends SuspendLambda implements ComposeFunction {
    public final DuplicateList allItems;
    public final DuplicateList selectedItems;
    public final FileSelectionViewModel owner;
    public final boolean selectAll;

    public SelectionSyncJob(boolean selectAll, DuplicateList allItems, DuplicateList selectedItems, FileSelectionViewModel fileSelectionViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.selectAll = selectAll;
        this.allItems = allItems;
        this.selectedItems = selectedItems;
        this.owner = fileSelectionViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new SelectionSyncJob(this.selectAll, this.allItems, this.selectedItems, this.owner, continuation);
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        return ((SelectionSyncJob) this.create((CoroutineScope) object, (Continuation2) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineUtils.throwOnFailure(object);
        // Clear path: every file and every group is unmarked.
        if (!this.selectAll) {
            ListIterator listIterator = this.allItems.listIterator();
            while (true) {
                ItemListIterator itemIterator = (ItemListIterator) listIterator;
                if (!itemIterator.hasNext()) {
                    break;
                }
                MainClass mainClass = (MainClass) itemIterator.next();
                Iterator iterator = mainClass.list.iterator();
                while (iterator.hasNext()) {
                    ((AllFileDetailsData) iterator.next()).selected.setValue(Boolean.FALSE);
                }
                ((MutableBooleanState) mainClass.selectedGroup).setValue(Boolean.FALSE);
            }
            // If clearing selectedItems fails, the error is only printed. The flags above stay
            // reset, and the count below still runs.
            try {
                this.selectedItems.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!this.allItems.isEmpty()) {
            ListIterator listIterator = this.allItems.listIterator();
            while (true) {
                ItemListIterator itemIterator = (ItemListIterator) listIterator;
                if (!itemIterator.hasNext()) {
                    break;
                }
                MainClass mainClass = (MainClass) itemIterator.next();
                // A single-file group is not touched, so its selectedGroup keeps its old value.
                // Example: groups of 3 files and 1 file, with the single group unselected, give a
                // count of 1 of 2, so isAllSelected is false.
                if (mainClass.list.size() > 1) {
                    // keep the first file of each group, select the duplicates after it
                    List list = mainClass.list;
                    Iterator iterator = list.subList(1, list.size()).iterator();
                    while (iterator.hasNext()) {
                        ((AllFileDetailsData) iterator.next()).selected.setValue(Boolean.TRUE);
                    }
                    ((AllFileDetailsData) list.get(0)).selected.setValue(Boolean.FALSE);
                    ((MutableBooleanState) mainClass.selectedGroup).setValue(Boolean.TRUE);
                }
            }
            // selectedItems ends up holding every group, including single-file groups that were
            // left unselected.
            this.selectedItems.clear();
            this.selectedItems.addAll(this.allItems);
        }
        // size counts groups, not files.
        int size = this.allItems.size();
        int selectedCount;
        if (!this.allItems.isEmpty()) {
            ListIterator listIterator = this.allItems.listIterator();
            selectedCount = 0;
            while (true) {
                ItemListIterator itemIterator = (ItemListIterator) listIterator;
                if (!itemIterator.hasNext()) {
                    break;
                }
                // Counts the groups whose selectedGroup is TRUE. The check throws if the count
                // wraps past Integer.MAX_VALUE.
                if ((Boolean) ((MutableBooleanState) ((MainClass) itemIterator.next()).selectedGroup).getValue() && ++selectedCount < 0) {
                    ArrayListUtils.throwCountOverflow();
                    throw null;
                }
            }
        } else {
            selectedCount = 0;
        }
        // An empty list gives 0 == 0, so isAllSelected becomes TRUE on either path.
        MutableState2 allSelectedState = this.owner.isAllSelected;
        ((MutableBooleanState) allSelectedState).setValue(size == selectedCount);
        // Runs last, so the summary sees the final selectedItems.
        this.owner.updateSelectionSummary(this.selectedItems);
        return UnitValue.INSTANCE;
    }
}
