package app.ui;

import app.prefs.ScanConfig;
import app.storage2.PlayerViewModel;

/**
 * Launches LoadSizesCoroutine in scope unless isLoadingState already holds true.
 */
public final class StartLoadCoroutine extends d4.i_2 implements l4.e_2 {
    public final w4.B_2 scope;
    public final W.V_2 isLoadingState;
    public final ScanConfig store;
    public final PlayerViewModel repository;
    public final W.V_2 sizeFlow;

    public StartLoadCoroutine(w4.B_2 scope, W.V_2 isLoadingState, ScanConfig store, PlayerViewModel repository, W.V_2 sizeFlow, b4.c_2 continuation) {
        super(2, continuation);
        this.scope = scope;
        this.isLoadingState = isLoadingState;
        this.store = store;
        this.repository = repository;
        this.sizeFlow = sizeFlow;
    }

    @Override
    public final b4.c_2 create(Object obj, b4.c_2 continuation) {
        PlayerViewModel copyRepository = repository;
        return new StartLoadCoroutine(scope, isLoadingState, store, copyRepository, sizeFlow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartLoadCoroutine coroutine = (StartLoadCoroutine) create((w4.B_2) obj, (b4.c_2) obj2);
        X3.o_2 result = X3.o_2.a;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        O4.l.X(obj);

        boolean isLoading = ((Boolean) isLoadingState.getValue()).booleanValue();
        // While isLoadingState is true nothing is launched, and this coroutine just returns.
        if (!isLoading) {
            // A null continuation is passed here. The launched copy gets its own through create.
            LoadSizesCoroutine sizeCoroutine = new LoadSizesCoroutine(store, repository, sizeFlow, null);
            w4.D_2.x(scope, null, null, sizeCoroutine, 3);
        }

        return X3.o_2.a;
    }
}
