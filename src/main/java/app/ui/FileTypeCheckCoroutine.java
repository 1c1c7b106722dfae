/*
 * Coroutine body that decides whether a TempFileItem counts as a cache file and writes the answer
 * as a Boolean into the MutableValue given as the coroutine's receiver. create stores that
 * receiver in value, and invoke casts it and runs invokeSuspend at once. The checks run in order
 * and stop at the first match, and every path writes exactly one value before returning.
 */
package app.ui;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import app.continuations.Continuation2;
import app.core.Unit;
import app.coroutines.SuspendLambda;
import app.data.DataSource;
import app.functions.ComposeFunction;
import app.prefs.CacheType;
import app.runtime.MutableValue;
import app.storage.CacheUtilsKt;
import app.storage.model.TempFileItem;
import app.text.StringUtils;

public final class FileTypeCheckCoroutine extends SuspendLambda implements ComposeFunction {
    /**
     * Only create sets this field; it holds the MutableValue that receives the result.
     */
    public Object value;
    public final DataSource dataSource;
    public final TempFileItem item;

    public FileTypeCheckCoroutine(DataSource dataSource, TempFileItem tempFileItem, Continuation2 continuation2) {
        super(2, continuation2);
        this.dataSource = dataSource;
        this.item = tempFileItem;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        FileTypeCheckCoroutine fileTypeCheckCoroutine = new FileTypeCheckCoroutine(this.dataSource, this.item, continuation2);
        fileTypeCheckCoroutine.value = obj;
        return fileTypeCheckCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FileTypeCheckCoroutine) create((MutableValue) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        app.cache.ui.CoroutineUtils.throwOnFailure(p0);
        MutableValue mutableValue = (MutableValue) this.value;
        // True for thumbnails and images, app caches, APKs and other cache files with a listed suffix
        if (this.dataSource != null) {
            CacheType cacheType = this.item.type;
            CacheType cacheType2 = CacheType.THUMBNAIL;
            TempFileItem tempFileItem = this.item;
            // Image suffixes are tested on the title, not the path, and for any type, so an
            // OTHER_CACHE item titled photo.png is reported true before the type checks below run.
            if (cacheType == cacheType2 || StringUtils.endsWithIgnoreCase(tempFileItem.title, ".jpg", true) || StringUtils.endsWithIgnoreCase(tempFileItem.title, ".jpeg", true) || StringUtils.endsWithIgnoreCase(tempFileItem.title, ".png", true)) {
                mutableValue.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            CacheType cacheType3 = this.item.type;
            CacheType cacheType4 = CacheType.APPS_CACHE;
            if (cacheType3 == cacheType4) {
                mutableValue.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            CacheType cacheType5 = CacheType.OTHER_CACHE;
            // APK detection looks at the path rather than the title, and only for OTHER_CACHE
            // items.
            if (cacheType3 == cacheType5 && StringUtils.endsWithIgnoreCase(this.item.path, ".apk", true)) {
                mutableValue.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            if (this.item.type == cacheType5) {
                Set set = CacheUtilsKt.junkSuffixes;
                Iterable iterable = CacheUtilsKt.junkSuffixes;
                boolean z2 = iterable instanceof Collection;
                TempFileItem tempFileItem2 = this.item;
                // The loop runs only when junkSuffixes has entries. The first suffix the path ends
                // with stops it with true; going through every suffix without a match writes
                // false.
                if (!z2 || !((Collection) iterable).isEmpty()) {
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        if (StringUtils.endsWithIgnoreCase(tempFileItem2.path, (String) it.next(), true)) {
                            mutableValue.setValue(Boolean.TRUE);
                            return Unit.INSTANCE;
                        }
                    }
                    mutableValue.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            }
        }
        // Reached when the DataSource is null; when the type is neither thumbnail, app cache nor
        // other cache and the title has no image suffix; or when the suffix set is an empty
        // Collection.
        mutableValue.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
