/*
 * Coroutine body for BringIntoViewNode.bringChildIntoView: it captures the node, the target's
 * coordinates, its bounds provider and a SortOption, and launches two child coroutines in the
 * scope it runs in. invoke goes through create so each run gets a fresh instance holding that
 * scope, then calls invokeSuspend on it.
 */
package focus;

import app.cache.ui.CoroutineUtils;
import app.files.SortOption;
import bounds.BoundsProvider;
import coroutines.CoroutineBuilders;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import node.LayoutCoordinates;

public final class ParentSuspendLambda extends SuspendLambda implements Function2 {
    /**
     * Filled in by create from the scope argument; an instance built directly with a null
     * continuation leaves it unset until copied.
     */
    public Object scope;
    public final BringIntoViewNode node;
    public final LayoutCoordinates layoutCoordinates;
    public final BoundsProvider boundsProvider;
    public final SortOption sortOption;

    public ParentSuspendLambda(BringIntoViewNode bringIntoViewNode, LayoutCoordinates layoutCoordinates, BoundsProvider boundsProvider, SortOption sortOption, Continuation continuation) {
        super(2, continuation);
        this.node = bringIntoViewNode;
        this.layoutCoordinates = layoutCoordinates;
        this.boundsProvider = boundsProvider;
        this.sortOption = sortOption;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BringIntoViewNode bringIntoViewNode = this.node;
        BoundsProvider boundsProvider = this.boundsProvider;
        SortOption sortOption = this.sortOption;
        LayoutCoordinates layoutCoordinates = this.layoutCoordinates;
        // Copies every captured value into a new instance bound to the given continuation, leaving
        // this one untouched.
        ParentSuspendLambda parentSuspendLambda = new ParentSuspendLambda(bringIntoViewNode, layoutCoordinates, boundsProvider, sortOption, continuation);
        parentSuspendLambda.scope = obj;
        return parentSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ParentSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        LayoutCoordinates layoutCoordinates = this.layoutCoordinates;
        BoundsProvider boundsProvider = this.boundsProvider;
        BringIntoViewNode bringIntoViewNode = this.node;
        // ResetRunnable gets the coordinates and provider but not the SortOption, and is launched
        // before the request lambda.
        CoroutineBuilders.launch(coroutineScope, null, null, new ResetRunnable(bringIntoViewNode, layoutCoordinates, boundsProvider, null), 3);
        SortOption sortOption = this.sortOption;
        // The result is what the second launch returns; the first launch's return value is
        // dropped.
        return CoroutineBuilders.launch(coroutineScope, null, null, new PendingRequestLambda(bringIntoViewNode, sortOption, null), 3);
    }
}
