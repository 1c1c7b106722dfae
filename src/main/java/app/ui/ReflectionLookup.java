package app.ui;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.compose.runtime.d_2;

import colors.ColorPalette;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService;

import core.LazyValueHolder;
import core.Unit;
import db.ReflectionCache;
import functions.Action;
import locals.ExternalHolder;
import runtime.CompositionLocalValue;
import theme.ColorTokens;
import theme.ThemeColors;
import app.files.MediaUtils;

import java.lang.reflect.Method;

/**
 * The result depends on `kind`. Most kinds return an initial state holder from d_2 holding false,
 * "" or true; kind 13 calls d_2.f(3). The other kinds return a plain constant, run side effects,
 * throw, or look up a SQLiteDatabase method by reflection.
 */
public final class ReflectionLookup implements Action {
    public final int kind;
    public ReflectionLookup(int i) {
        this.kind = i;
    }

    @Override // functions.Action
    public final Object invoke() {
        Method m = null;
        switch (this.kind) {
            case 0:
                return d_2.i(Boolean.FALSE);
            case 1:
                return d_2.i("");
            case 2:
                return d_2.i("");
            case 3:
                return d_2.i(Boolean.FALSE);
            case 4:
                boolean cleaning = RecycleBinService.isCleaning;
                // This branch clears the media flags and returns Unit rather than a state holder.
                // DefaultValueSupplier kinds 6 and 23 do the same.
                MediaUtils.setThirdFlag(false);
                MediaUtils.clearSecondFlag();
                return Unit.INSTANCE;
            case 5:
                return d_2.i(Boolean.FALSE);
            case 6:
                return d_2.i(Boolean.FALSE);
            case 7:
                return Float.valueOf(1.0f);
            case 8:
                return d_2.i(Boolean.TRUE);
            case 9:
                return d_2.i(Boolean.FALSE);
            case 10:
                return d_2.i(Boolean.FALSE);
            case 11:
                return d_2.i(Boolean.FALSE);
            case 12:
                return d_2.i(Boolean.FALSE);
            case 13:
                return d_2.f(3);
            case 14:
                return d_2.i(Boolean.FALSE);
            case 15:
                long color = ColorPalette.color;
                // Every color slot gets the palette color except the second and third, which take
                // the secondary and primaryVariant tokens.
                return new ThemeColors(color, ColorTokens.secondary, ColorTokens.primaryVariant, color, color, color, color, color, color, color, color, color, color, color, color, color, color, color, color, color);
            case 16:
                // This branch always throws. Reaching it means no LocalLifecycleOwner value was
                // supplied.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 17:
                CompositionLocalValue externalHolder = ExternalHolder.holder;
                // The holder is read, but the branch always returns null.
                return null;
            case 18:
                return Boolean.TRUE;
            case 19:
                try {
                    // getThreadSession is not public, so setAccessible is needed before it can be
                    // called. Any Throwable from the lookup or the access change leaves `m` null,
                    // so callers must handle a null Method.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    declaredMethod.setAccessible(true);
                    m = declaredMethod;
                } catch (Throwable th) {
                    // lookup failed: null is returned
                }
                return m;
            default:
                try {
                    // Reading the cached method may create it on first access. beginTransaction is
                    // then looked up on that method's return type with the parameters (int,
                    // SQLiteTransactionListener, int, CancellationSignal). The result is null if
                    // the cached method is null, its return type is null, or anything throws.
                    Method method = (Method) ((LazyValueHolder) ReflectionCache.cachedMethod).getValue();
                    if (method != null) {
                        Class<?> returnType = method.getReturnType();
                        m = returnType != null ? returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class) : null;
                    } else {
                        m = null;
                    }
                } catch (Throwable th2) {
                    // lookup failed: null is returned
                }
                return m;
        }
    }
}
