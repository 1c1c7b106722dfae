package app.ui;

import android.content.Context;

import app.cache.ui.CoroutineUtils;
import app.prefs.FileCategory;
import app.storage2.FileSelectionViewModel;
import app.storage2.SortPrefsViewModel;
import W.MutableState2;
import X3.MediaResult;
import X3.Unit;
import b4.Continuation2;
import d4.SuspendLambda;
import l4.ComposeFunction;
import w4.CoroutineScope;

/**
 * Loads the source's files once, guarded by the flag.
 */
public final class FirstRunCoroutine extends SuspendLambda implements ComposeFunction {
	public final Context context;
	public final FileSelectionViewModel manager;
	public final MutableState2 flagState;
	public final FileCategory source;
	public final SortPrefsViewModel infoProvider;

	public FirstRunCoroutine(MutableState2 flagState, FileSelectionViewModel manager, Context context, FileCategory source, SortPrefsViewModel infoProvider, Continuation2 completion) {
		super(2, completion);
		this.flagState = flagState;
		this.manager = manager;
		this.context = context;
		this.source = source;
		this.infoProvider = infoProvider;
	}

	@Override
	public final Continuation2 create(Object value, Continuation2 completion) {
		return new FirstRunCoroutine(this.flagState, this.manager, this.context, this.source, this.infoProvider, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		FirstRunCoroutine coroutine = (FirstRunCoroutine)this.create((CoroutineScope)scope, (Continuation2)completion);
		coroutine.invokeSuspend(Unit.INSTANCE);
		return Unit.INSTANCE;
	}

	/**
	 * The flag is set only after loadFiles returns, so if loading throws it stays false and the
	 * next run tries again. The sort preference is read fresh on each attempt.
	 */
	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineUtils.throwOnFailure(result);
		MutableState2 flag = this.flagState;
		if(!(Boolean)flag.getValue()) {
			MediaResult sortPreference = this.infoProvider.loadSortPreference(this.context);
			this.manager.loadFiles(this.context, this.source, sortPreference);
			flag.setValue(Boolean.TRUE);
		}

		return Unit.INSTANCE;
	}
}
