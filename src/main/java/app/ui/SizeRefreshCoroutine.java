/*
 * Coroutine body that starts a storage size calculation for one category unless a shared flag says
 * to skip it. When flagState is false, it launches StorageSizeCoroutine in the given scope with
 * default start and no extra context. The size work then runs as a separate child job, and this
 * body returns without waiting for it. When the flag is true nothing is launched, and the flag
 * itself is never changed here.
 */
package app.ui;

import kotlin.ResultKt;
import app.prefs.FileCategory;
import app.storage2.PlayerViewModel;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class SizeRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final MutableState flagState;
	public final MutableState itemsState;
	public final CoroutineScope scope;
	public final FileCategory source;
	public final PlayerViewModel store;

	public SizeRefreshCoroutine(CoroutineScope scope, MutableState flagState, FileCategory source, PlayerViewModel store, MutableState itemsState, Continuation completion) {
		super(2, completion);
		this.scope = scope;
		this.flagState = flagState;
		this.source = source;
		this.store = store;
		this.itemsState = itemsState;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new SizeRefreshCoroutine(this.scope, this.flagState, this.source, this.store, this.itemsState, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		// Calling invokeSuspend directly is enough because the body only launches and never
		// suspends itself.
		SizeRefreshCoroutine coroutine = (SizeRefreshCoroutine)this.create((CoroutineScope)scope, (Continuation)completion);
		coroutine.invokeSuspend(Unit.INSTANCE);
		return Unit.INSTANCE;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		MutableState flag = this.flagState;
		boolean promptEnabled = FileListContent.promptEnabled;
		if(!((Boolean)flag.getValue()).booleanValue()) {
			// The null completion belongs only to this template instance. launch builds the
			// running copy through create with its own continuation.
			BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2)(new StorageSizeCoroutine(this.source, this.store, this.itemsState, null)));
		}

		return Unit.INSTANCE;
	}
}
