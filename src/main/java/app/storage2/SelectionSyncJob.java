/*
 * Runs as a coroutine body that rewrites duplicate-group selection from one select-all value, then
 * recomputes the all-selected state and the owner's summary. With selectAll false, every file and
 * group is deselected and the selected list is emptied. With selectAll true, each group of more
 * than one file keeps its first file unselected and selects the rest. The selected list is then
 * replaced by all groups. Finally the job counts the groups that are marked selected, sets
 * isAllSelected when that count equals the group count, and passes the selected list to
 * updateSelectionSummary. create and invoke rebuild the job for a new continuation and run it with
 * Unit.
 */
package app.storage2;

import kotlin.ResultKt;
import app.storage.model.AllFileDetailsData;
import app.storage.model.MainClass;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class SelectionSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SnapshotStateList allItems;
    public final SnapshotStateList selectedItems;
    public final FileSelectionViewModel owner;
    public final boolean selectAll;

    public SelectionSyncJob(boolean selectAll, SnapshotStateList allItems, SnapshotStateList selectedItems, FileSelectionViewModel fileSelectionViewModel, Continuation continuation) {
        super(2, continuation);
        this.selectAll = selectAll;
        this.allItems = allItems;
        this.selectedItems = selectedItems;
        this.owner = fileSelectionViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SelectionSyncJob(this.selectAll, this.allItems, this.selectedItems, this.owner, continuation);
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        return ((SelectionSyncJob) this.create((CoroutineScope) object, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        // Deselect path: it clears every file and every group, whatever their size.
        if (!this.selectAll) {
            ListIterator listIterator = this.allItems.listIterator();
            while (true) {
                ListIterator itemIterator = listIterator;
                if (!itemIterator.hasNext()) {
                    break;
                }
                MainClass mainClass = (MainClass) itemIterator.next();
                Iterator iterator = mainClass.getList().iterator();
                while (iterator.hasNext()) {
                    ((AllFileDetailsData) iterator.next()).getSelected().setValue(Boolean.FALSE);
                }
                mainClass.getSelectedGroup().setValue(Boolean.FALSE);
            }
            // A failure while clearing is printed and swallowed, so the count and summary below
            // still run.
            try {
                this.selectedItems.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!this.allItems.isEmpty()) {
            ListIterator listIterator = this.allItems.listIterator();
            while (true) {
                ListIterator itemIterator = listIterator;
                if (!itemIterator.hasNext()) {
                    break;
                }
                MainClass mainClass = (MainClass) itemIterator.next();
                // Groups of zero or one file keep their earlier flags and are not marked selected
                // here.
                if (mainClass.getList().size() > 1) {
                    // keep the first file of each group, select the duplicates after it
                    List list = mainClass.getList();
                    // For a group of 4 files, indices 1 to 3 are selected and index 0 is cleared.
                    Iterator iterator = list.subList(1, list.size()).iterator();
                    while (iterator.hasNext()) {
                        ((AllFileDetailsData) iterator.next()).getSelected().setValue(Boolean.TRUE);
                    }
                    ((AllFileDetailsData) list.get(0)).getSelected().setValue(Boolean.FALSE);
                    // The group counts as selected even though its first file is not.
                    mainClass.getSelectedGroup().setValue(Boolean.TRUE);
                }
            }
            this.selectedItems.clear();
            // Every group is added, including those of one file that were not marked, so this list
            // can hold more than the marked groups.
            this.selectedItems.addAll(this.allItems);
        }
        // Groups of 3 files, 1 file and 4 files with selectAll true give 2 marked groups out of 3,
        // so isAllSelected becomes false.
        int size = this.allItems.size();
        int selectedCount;
        if (!this.allItems.isEmpty()) {
            ListIterator listIterator = this.allItems.listIterator();
            selectedCount = 0;
            while (true) {
                ListIterator itemIterator = listIterator;
                if (!itemIterator.hasNext()) {
                    break;
                }
                // The increment is checked against wrap-around past Integer.MAX_VALUE, which
                // throws instead of returning a negative count.
                if ((Boolean) ((MainClass) itemIterator.next()).getSelectedGroup().getValue() && ++selectedCount < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        } else {
            selectedCount = 0;
        }
        MutableState allSelectedState = this.owner.isAllSelected();
        // An empty list gives 0 == 0, so isAllSelected is true when there are no groups.
        allSelectedState.setValue(size == selectedCount);
        // Runs last, after every flag and selectedItems have been updated.
        this.owner.updateSelectionSummary(this.selectedItems);
        return Unit.INSTANCE;
    }
}
