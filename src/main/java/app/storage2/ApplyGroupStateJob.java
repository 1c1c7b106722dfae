/*
 * Runs as a coroutine body that applies one selection value to every item of a single group and to
 * that group's all-select flag. invokeSuspend passes the group's items to the owner's
 * setFileItemsSelected, sets each item's isSelect state, and finally sets the group's isAllSelect
 * state. create rebuilds the job with the same group, owner and value for a new continuation.
 * invoke runs that rebuilt job with Unit.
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

public final class ApplyGroupStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean selected;
    public final FileItemsGroup group;
    public final FileSelectionViewModel owner;

    public ApplyGroupStateJob(FileItemsGroup fileItemsGroup, FileSelectionViewModel selectionViewModel, boolean selected, Continuation continuation) {
        super(2, continuation);
        this.group = fileItemsGroup;
        this.owner = selectionViewModel;
        this.selected = selected;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyGroupStateJob(group, owner, selected, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ApplyGroupStateJob) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a Result failure passed in on resume.
        ResultKt.throwOnFailure(obj);
        FileItemsGroup fileItemsGroup = group;
        // With a null group, the job does nothing and returns Unit.
        if (fileItemsGroup != null) {
            List items = fileItemsGroup.getItems();
            this.owner.setFileItemsSelected(items, this.selected);
            // getItems is read a second time here, so it walks whatever list the group returns
            // now.
            Iterator iterator = fileItemsGroup.getItems().iterator();
            while (iterator.hasNext()) {
                ((FileItem) iterator.next()).isSelect().setValue(this.selected);
            }
            // The group flag is written after all of its items, so it always ends equal to the
            // item states.
            fileItemsGroup.isAllSelect().setValue(this.selected);
        }
        return Unit.INSTANCE;
    }
}
