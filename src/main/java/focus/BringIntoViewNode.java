/*
 * Modifier node that answers bring-into-view requests and records whether it has seen a focus
 * event. bringChildIntoView runs a ParentSuspendLambda in a coroutine scope with the given
 * coordinates, bounds provider and a SortOption built from them. resolveBounds maps the provider's
 * box into this node's space, giving null while the node, the target or the bounds are not ready.
 */
package focus;

import app.files.ScrollRequest;
import app.files.SortOption;
import bounds.BoundsProvider;
import coroutines.CoroutineBuilders;
import focusstate.FocusState;
import geometry.Offset;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import modifier.ModifierNode;
import node.FocusEventNode;
import node.LayoutCoordinates;
import node.NodeUtils;
import relocation.BringIntoViewRequester;

public final class BringIntoViewNode extends ModifierNode implements BringIntoViewRequester, FocusEventNode {

    /**
     * Set to true by onFocusEvent; while false, resolveBounds returns null.
     */
    public boolean focusEventReceived;
    public ScrollRequest scrollRequest;

    public static final Offset resolveBounds(BringIntoViewNode bringIntoViewNode, LayoutCoordinates layoutCoordinates, BoundsProvider boundsProvider) {
        Offset offset;
        if (!bringIntoViewNode.isAttached || !bringIntoViewNode.focusEventReceived) {
            return null;
        }
        LayoutCoordinates nodeCoordinates = NodeUtils.requireLayoutCoordinates(bringIntoViewNode);
        LayoutCoordinates targetCoordinates = layoutCoordinates;
        if (!layoutCoordinates.getNode().isAttached) {
            targetCoordinates = null;
        }
        if (targetCoordinates == null || (offset = (Offset) boundsProvider.invoke()) == null) {
            return null;
        }
        // Box of the target relative to this node; only its left and top are used, as the shift
        // applied to the provider's box.
        Offset boundingBox = nodeCoordinates.localBoundingBoxOf(targetCoordinates, false);
        // left and top are packed into one long, left in the high 32 bits
        long left = Float.floatToRawIntBits(boundingBox.left);
        float top = boundingBox.top;
        // Top's bits are masked to 32 so they fill only the low half; for example left 0f and top
        // 10f pack to 0x41200000.
        return offset.translate((Float.floatToRawIntBits(top) & 4294967295L) | (left << 32));
    }

    @Override // relocation.BringIntoViewRequester
    public final Object bringChildIntoView(LayoutCoordinates layoutCoordinates, BoundsProvider boundsProvider, SuspendLambda continuation) {
        SortOption sortOption = new SortOption(this, 5, layoutCoordinates, boundsProvider);
        Object result = CoroutineBuilders.coroutineScope(new ParentSuspendLambda(this, layoutCoordinates, boundsProvider, sortOption, null), continuation);
        // COROUTINE_SUSPENDED is passed through so the caller suspends; any finished result is
        // reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override // modifier.ModifierNode
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    @Override // node.FocusEventNode
    public final void onFocusEvent(FocusState focusState) {
        this.focusEventReceived = true;
    }
}
