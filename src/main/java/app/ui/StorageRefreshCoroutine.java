/*
 * Coroutine body that reloads a category's file list from scratch. It first resets the manager's
 * state, then reads the saved sort preference and loads files with it. There is no flag, so every
 * run repeats the full reset and load. The steps always run in this order within one call, since
 * the body never suspends.
 */
package app.ui;

import android.content.Context;

import kotlin.ResultKt;
import app.prefs.FileCategory;
import app.storage2.FileSelectionViewModel;
import app.storage2.SortPrefsViewModel;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StorageRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final FileSelectionViewModel manager;
	public final Context context;
	public final FileCategory source;
	public final SortPrefsViewModel infoProvider;

	public StorageRefreshCoroutine(FileSelectionViewModel manager, Context context, FileCategory source, SortPrefsViewModel infoProvider, Continuation completion) {
		super(2, completion);
		this.manager = manager;
		this.context = context;
		this.source = source;
		this.infoProvider = infoProvider;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new StorageRefreshCoroutine(this.manager, this.context, this.source, this.infoProvider, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		StorageRefreshCoroutine coroutine = (StorageRefreshCoroutine)this.create((CoroutineScope)scope, (Continuation)completion);
		coroutine.invokeSuspend(Unit.INSTANCE);
		return Unit.INSTANCE;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// throwOnFailure rethrows if the resumed value is a failed Result. Started through invoke
		// the value is Unit, so it passes.
		ResultKt.throwOnFailure(result);
		this.manager.resetState();
		Pair sortPreference = this.infoProvider.loadSortPreference(this.context);
		this.manager.loadFiles(this.context, this.source, sortPreference);
		return Unit.INSTANCE;
	}
}
