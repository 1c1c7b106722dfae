/*
 * Coroutine body that loads one category's file list at most once per flag state. If the shared
 * flag is false, it reads the saved sort preference, loads files with it and then sets the flag
 * true, so later runs against the same flag do nothing. The flag is set only after loadFiles
 * returns, so an exception there leaves it false and a later run tries again.
 */
package app.ui;

import android.content.Context;

import kotlin.ResultKt;
import app.prefs.FileCategory;
import app.storage2.FileSelectionViewModel;
import app.storage2.SortPrefsViewModel;
import androidx.compose.runtime.MutableState;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FirstRunCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final Context context;
	public final FileSelectionViewModel manager;
	public final MutableState flagState;
	public final FileCategory source;
	public final SortPrefsViewModel infoProvider;

	public FirstRunCoroutine(MutableState flagState, FileSelectionViewModel manager, Context context, FileCategory source, SortPrefsViewModel infoProvider, Continuation completion) {
		super(2, completion);
		this.flagState = flagState;
		this.manager = manager;
		this.context = context;
		this.source = source;
		this.infoProvider = infoProvider;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new FirstRunCoroutine(this.flagState, this.manager, this.context, this.source, this.infoProvider, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		// create copies the captured fields onto a new instance bound to the given continuation.
		// invokeSuspend then finishes within this call because its body never suspends.
		FirstRunCoroutine coroutine = (FirstRunCoroutine)this.create((CoroutineScope)scope, (Continuation)completion);
		coroutine.invokeSuspend(Unit.INSTANCE);
		return Unit.INSTANCE;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// throwOnFailure rethrows if the resumed value is a failed Result. When started through
		// invoke the value is Unit, so it passes.
		ResultKt.throwOnFailure(result);
		MutableState flag = this.flagState;
		if(!(Boolean)flag.getValue()) {
			Pair sortPreference = this.infoProvider.loadSortPreference(this.context);
			this.manager.loadFiles(this.context, this.source, sortPreference);
			flag.setValue(Boolean.TRUE);
		}

		return Unit.INSTANCE;
	}
}
