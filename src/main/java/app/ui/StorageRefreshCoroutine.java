package app.ui;

import android.content.Context;

import app.cache.ui.CoroutineUtils;
import app.prefs.FileCategory;
import app.storage2.FileSelectionViewModel;
import app.storage2.SortPrefsViewModel;
import X3.MediaResult;
import X3.Unit;
import b4.Continuation2;
import d4.SuspendLambda;
import l4.ComposeFunction;
import w4.CoroutineScope;

/**
 * Unconditional reload of the source's files, unlike the flag-guarded first run.
 */
public final class StorageRefreshCoroutine extends SuspendLambda implements ComposeFunction {
	public final FileSelectionViewModel manager;
	public final Context context;
	public final FileCategory source;
	public final SortPrefsViewModel infoProvider;

	public StorageRefreshCoroutine(FileSelectionViewModel manager, Context context, FileCategory source, SortPrefsViewModel infoProvider, Continuation2 completion) {
		super(2, completion);
		this.manager = manager;
		this.context = context;
		this.source = source;
		this.infoProvider = infoProvider;
	}

	@Override
	public final Continuation2 create(Object value, Continuation2 completion) {
		return new StorageRefreshCoroutine(this.manager, this.context, this.source, this.infoProvider, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		StorageRefreshCoroutine coroutine = (StorageRefreshCoroutine)this.create((CoroutineScope)scope, (Continuation2)completion);
		coroutine.invokeSuspend(Unit.INSTANCE);
		return Unit.INSTANCE;
	}

	/**
	 * State is reset before the load so the new results start from a cleared manager. The sort
	 * preference is re-read, so a changed preference applies on this reload.
	 */
	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineUtils.throwOnFailure(result);
		this.manager.resetState();
		MediaResult sortPreference = this.infoProvider.loadSortPreference(this.context);
		this.manager.loadFiles(this.context, this.source, sortPreference);
		return Unit.INSTANCE;
	}
}
