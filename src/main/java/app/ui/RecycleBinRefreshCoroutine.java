package app.ui;

import app.cache.ui.CoroutineUtils;
import app.storage2.PlayerViewModel;

/**
 * Starts a RecycleBinSizeCoroutine in scope, but only while loadingState is false.
 */
public final class RecycleBinRefreshCoroutine extends d4.i_2 implements l4.e_2 {
    public final W.V_2 loadingState;
    public final PlayerViewModel recycler;
    public final w4.B_2 scope;
    public final W.V_2 itemsState;

    public RecycleBinRefreshCoroutine(w4.B_2 coroutineScope, W.V_2 mutableState2, PlayerViewModel playerViewModel, W.V_2 mutableState22, b4.c_2 continuation) {
        super(2, continuation);
        this.scope = coroutineScope;
        this.loadingState = mutableState2;
        this.recycler = playerViewModel;
        this.itemsState = mutableState22;
    }

    @Override
    public final b4.c_2 create(Object obj, b4.c_2 continuation) {
        RecycleBinRefreshCoroutine systemStorageRefreshCoroutine = new RecycleBinRefreshCoroutine(this.scope, this.loadingState, this.recycler, this.itemsState, continuation);
        return systemStorageRefreshCoroutine;
    }

    /**
     * Runs the body directly on a fresh instance and returns unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        RecycleBinRefreshCoroutine RecycleBinRefreshCoroutine = (RecycleBinRefreshCoroutine) create((w4.B_2) obj, (b4.c_2) obj2);
        X3.o_2 unit = X3.o_2.a;
        RecycleBinRefreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // loadingState must hold a non-null Boolean. While it is true, nothing is started.
        if (!(Boolean)this.loadingState.getValue()) {
            w4.D_2.x(this.scope, null, null, new RecycleBinSizeCoroutine(this.recycler, this.itemsState, null), 3);
        }
        return X3.o_2.a;
    }
}
