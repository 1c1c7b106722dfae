/*
 * Coroutine body that totals the sizes of the current file items for one category and records the
 * total twice on the store, first through playItem and then through pauseItem. The category comes
 * from MediaUtils.fileTypeByName with the source, and if it resolves to null nothing is recorded.
 * itemsState is read as a List of FileItem and fetched again before the second sum, so both totals
 * match unless the state changes in between. For example, items of 1024 and 2048 give 3072 to both
 * calls, and an empty list gives 0 to both.
 */
package app.ui;

import kotlin.ResultKt;
import app.files.MediaUtils;
import app.prefs.FileCategory;
import app.storage.model.FileItem;
import app.storage.model.StorageCategory;
import app.storage2.PlayerViewModel;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService;

import java.util.Iterator;
import java.util.List;

public final class StorageSizeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final MutableState itemsState;
	public final FileCategory source;
	public final PlayerViewModel sizeStore;

	public StorageSizeCoroutine(FileCategory source, PlayerViewModel sizeStore, MutableState itemsState, Continuation completion) {
		super(2, completion);
		this.source = source;
		this.sizeStore = sizeStore;
		this.itemsState = itemsState;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new StorageSizeCoroutine(this.source, this.sizeStore, this.itemsState, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		StorageSizeCoroutine coroutine = (StorageSizeCoroutine)this.create((CoroutineScope)scope, (Continuation)completion);
		coroutine.invokeSuspend(Unit.INSTANCE);
		return Unit.INSTANCE;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		boolean cleaning = RecycleBinService.isCleaning;
		StorageCategory category = MediaUtils.fileTypeByName(null, this.source, null, null, 121);
		if(category != null) {
			long pauseTotal = 0L;
			boolean promptEnabled = FileListContent.promptEnabled;
			MutableState items = this.itemsState;
			Iterator iterator = ((List)items.getValue()).iterator();

			long playTotal;
			// The loop body is empty because the addition sits in the update clause: each pass
			// adds the next item's size to playTotal.
			for(playTotal = 0L; iterator.hasNext(); playTotal += ((FileItem)iterator.next()).size) {
			}

			this.sizeStore.playItem(category, playTotal);
			iterator = ((List)items.getValue()).iterator();

			while(iterator.hasNext()) {
				pauseTotal += ((FileItem)iterator.next()).size;
			}

			this.sizeStore.pauseItem(category, pauseTotal);
		}

		return Unit.INSTANCE;
	}
}
