/*
 * Serves both as a table of small initializers and as a reflective lookup of SQLiteDatabase
 * internals, chosen by kind. Kind 19 looks up the no-argument getThreadSession method on
 * SQLiteDatabase, and the static threadSessionMethod runs that lookup once. The default kind reads
 * that cached Method and searches its return type for a four-parameter beginTransaction. Both
 * lookups catch every Throwable, so these paths hand back a Method or null and never throw.
 */
package app.ui;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;

import colors.ColorPalette;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import theme.ColorTokens;
import theme.ThemeColors;
import app.files.MediaUtils;

import java.lang.reflect.Method;

/**
 * The result depends on `kind`. Most kinds return an initial state holder (mutableStateOf) holding
 * false, "" or true; kind 13 returns mutableIntStateOf(3). The other kinds return a plain constant, run side effects,
 * throw, or look up a SQLiteDatabase method by reflection.
 */
public final class ReflectionLookup implements Function0<Object> {
    /** The kind 19 lookup, run once on first use (read by the default kind). */
    private static final Lazy<Object> threadSessionMethod = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ReflectionLookup(19));

    /**
     * kind picks the branch in invoke; values above 19 or below 0 run the default beginTransaction
     * lookup.
     */
    public final int kind;
    public ReflectionLookup(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Starts null so a lookup that throws before assignment returns null.
        Method m = null;
        switch (this.kind) {
            case 0:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 1:
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            case 2:
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            case 3:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 4:
                boolean cleaning = RecycleBinService.isCleaning;
                MediaUtils.setThirdFlag(false);
                MediaUtils.clearSecondFlag();
                return Unit.INSTANCE;
            case 5:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 6:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 7:
                // Kind 7 returns a boxed constant, not a state holder.
                return Float.valueOf(1.0f);
            case 8:
                return SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
            case 9:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 10:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 11:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 12:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 13:
                return SnapshotIntStateKt.mutableIntStateOf(3);
            case 14:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 15:
                long color = ColorPalette.color;
                // Every color slot gets the palette color (unspecified) except the second and third,
                // which take the accent and highlight tokens both themes share there.
                return new ThemeColors(color, ColorTokens.accent, ColorTokens.highlight, color, color, color, color, color, color, color, color, color, color, color, color, color, color, color, color, color);
            case 16:
                // Kind 16 never returns; any caller invoking it gets this IllegalStateException.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 17:
                // Kinds 17 and 18 return plain constants: null and Boolean.TRUE.
                return null;
            case 18:
                return Boolean.TRUE;
            case 19:
                try {
                    // getDeclaredMethod with an empty parameter array matches only the no-argument
                    // overload and finds methods of any access level declared on SQLiteDatabase
                    // itself; setAccessible then lets the returned Method be invoked regardless of
                    // its modifier.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    declaredMethod.setAccessible(true);
                    m = declaredMethod;
                } catch (Throwable th) {
                    // lookup failed: null is returned
                }
                return m;
            default:
                try {
                    // The first getValue runs kind 19, and LazyThreadSafetyMode.NONE takes no
                    // lock; every later call reuses the stored result, including a stored null.
                    Method method = (Method) threadSessionMethod.getValue();
                    if (method != null) {
                        Class<?> returnType = method.getReturnType();
                        // The search is on the class that getThreadSession returns, not on
                        // SQLiteDatabase, with parameters (int, SQLiteTransactionListener, int,
                        // CancellationSignal) in that order.
                        m = returnType != null ? returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class) : null;
                    } else {
                        // Without a cached getThreadSession there is nothing to search, so the
                        // result is null.
                        m = null;
                    }
                } catch (Throwable th2) {
                    // lookup failed: null is returned
                }
                return m;
        }
    }
}
