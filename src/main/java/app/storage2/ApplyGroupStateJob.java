package app.storage2;

import app.cache.ui.CoroutineUtils;
import app.storage.model.FileItem;
import app.storage.model.FileItemsGroup;
import continuation.Continuation2;
import core.UnitValue;
import coroutines.CoroutineScope;
import functions.ComposeFunction;
import suspending.SuspendLambda;

import java.util.Iterator;
import java.util.List;

/**
 * Sets one group and every file in it to the given selected value.
 */
public final class ApplyGroupStateJob extends SuspendLambda implements ComposeFunction {
    public final boolean selected;
    public final FileItemsGroup group;
    public final FileSelectionViewModel owner;

    public ApplyGroupStateJob(FileItemsGroup fileItemsGroup, FileSelectionViewModel selectionViewModel, boolean selected, Continuation2 continuation) {
        super(2, continuation);
        this.group = fileItemsGroup;
        this.owner = selectionViewModel;
        this.selected = selected;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ApplyGroupStateJob(group, owner, selected, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ApplyGroupStateJob) create((CoroutineScope) obj, (Continuation2) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        FileItemsGroup fileItemsGroup = group;
        // With a null group the job changes nothing, including the owner.
        if (fileItemsGroup != null) {
            List items = fileItemsGroup.items;
            // The owner gets the group's own items list before the per-file isSelect flags and the
            // group's isAllSelect are written.
            this.owner.setFileItemsSelected(items, this.selected);
            Iterator iterator = fileItemsGroup.items.iterator();
            while (iterator.hasNext()) {
                ((FileItem) iterator.next()).isSelect.setValue(this.selected);
            }
            fileItemsGroup.isAllSelect.setValue(this.selected);
        }
        return UnitValue.INSTANCE;
    }
}
