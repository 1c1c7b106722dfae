package app.ui;

import app.cache.ui.CoroutineUtils;
import app.prefs.FileCategory;
import app.storage2.PlayerViewModel;
import W.MutableState;
import W.MutableState2;
import X3.Unit;
import b4.Continuation2;
import d4.SuspendLambda;
import l4.ComposeFunction;
import w4.BuildersKt;
import w4.CoroutineScope;

/**
 * Starts a size computation in the captured scope while the flag is still false.
 */
public final class SizeRefreshCoroutine extends SuspendLambda implements ComposeFunction {
	public final MutableState2 flagState;
	public final MutableState2 itemsState;
	public final CoroutineScope scope;
	public final FileCategory source;
	public final PlayerViewModel store;

	public SizeRefreshCoroutine(CoroutineScope scope, MutableState2 flagState, FileCategory source, PlayerViewModel store, MutableState2 itemsState, Continuation2 completion) {
		super(2, completion);
		this.scope = scope;
		this.flagState = flagState;
		this.source = source;
		this.store = store;
		this.itemsState = itemsState;
	}

	@Override
	public final Continuation2 create(Object value, Continuation2 completion) {
		return new SizeRefreshCoroutine(this.scope, this.flagState, this.source, this.store, this.itemsState, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		SizeRefreshCoroutine coroutine = (SizeRefreshCoroutine)this.create((CoroutineScope)scope, (Continuation2)completion);
		coroutine.invokeSuspend(Unit.INSTANCE);
		return Unit.INSTANCE;
	}

	/**
	 * The flag is only read here, never set, so every run while it stays false launches another
	 * computation. The launch returns at once; this body does not wait for the totals.
	 */
	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineUtils.throwOnFailure(result);
		MutableState flag = this.flagState;
		boolean promptEnabled = FileListContent.promptEnabled;
		if(!((Boolean)flag.getValue()).booleanValue()) {
			BuildersKt.launch(this.scope, null, null, (ComposeFunction)(new StorageSizeCoroutine(this.source, this.store, this.itemsState, null)), 3);
		}

		return Unit.INSTANCE;
	}
}
