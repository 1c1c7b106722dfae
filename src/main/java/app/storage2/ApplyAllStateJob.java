/*
 * Runs as a coroutine body that applies one selection value to a batch of file items and to their
 * groups. invokeSuspend first hands the items and the value to the owner's setFileItemsSelected.
 * It then writes the value into each item's isSelect state and into each group's isAllSelect
 * state. create copies the captured fields into a fresh instance bound to a new continuation, and
 * invoke runs that copy with Unit. Nothing suspends, so each run finishes in one pass and returns
 * Unit.
 */
package app.storage2;

import kotlin.ResultKt;
import app.storage.model.FileItem;
import app.storage.model.FileItemsGroup;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Iterator;
import java.util.List;

public final class ApplyAllStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean selected;
    public final List items;
    public final List groups;
    public final FileSelectionViewModel owner;

    public ApplyAllStateJob(List itemList, List groupList, FileSelectionViewModel selectionViewModel, boolean selected, Continuation continuation) {
        // Arity 2 matches Function2: the receiver scope plus the continuation.
        super(2, continuation);
        this.items = itemList;
        this.groups = groupList;
        this.owner = selectionViewModel;
        this.selected = selected;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyAllStateJob(items, groups, owner, selected, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ApplyAllStateJob) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a Kotlin Result failure; otherwise it is ignored.
        ResultKt.throwOnFailure(obj);
        // Both lists must be non-null; if either is null, nothing changes, not even the owner
        // call.
        if (this.items != null) {
            List list = this.groups;
            if (list != null) {
                // The owner receives the list before any per-item state is written.
                this.owner.setFileItemsSelected(this.items, this.selected);
                Iterator iterator = this.items.iterator();
                while (iterator.hasNext()) {
                    ((FileItem) iterator.next()).isSelect().setValue(this.selected);
                }
                // Every group gets the same value, whichever items it actually contains.
                for (FileItemsGroup fileItemsGroup : (Iterable<FileItemsGroup>) list) {
                    fileItemsGroup.isAllSelect().setValue(this.selected);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
