/*
 * Zero-argument function whose fixed variant picks what invoke returns: either a fresh Compose
 * snapshot state, or Unit after clearing flags in MediaUtils. Each call builds a new state object,
 * so a caller that wants one shared state must keep the result. The structural equality policy
 * makes writing an equal value count as no change, so setting false on a state that already holds
 * false triggers no update.
 */
package app.ui;

import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.Unit;
import app.files.MediaUtils;
import kotlin.jvm.functions.Function0;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.GDPRActivity;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService;

/**
 * This supplies defaults by variant. Most variants return mutableStateOf(Boolean.FALSE). Variant 4 passes
 * an empty string and variant 23 passes 3. Variants 0 and 10 return Unit with no effect.
 */
public final class DefaultValueProvider implements Function0 {
    /**
     * Set once in the constructor, so every invoke on the same instance takes the same branch. A
     * number with no case of its own, including a negative one or one above 28, falls to the
     * default false state.
     */
    public final int variant;

    public DefaultValueProvider(int n) {
        this.variant = n;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                // Cases 1 to 3, 5, 7 to 9, 11 to 13, 15 to 22 and 24 to 26 all build this same
                // boolean false state; only the variant number tells them apart.
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 2:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 3:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 4:
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            case 5:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 6:
                boolean z = RecycleBinService.isCleaning;
                // The third flag is set to false before the second flag is cleared; variant 6 is
                // the only case that touches the third flag.
                MediaUtils.setThirdFlag(false);
                MediaUtils.clearSecondFlag();
                return Unit.INSTANCE;
            case 7:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 8:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 9:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 10:
                int startCount = GDPRActivity.startCount;
                return Unit.INSTANCE;
            case 11:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 12:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 13:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 14:
                boolean z2 = RecycleBinService.isCleaning;
                // Variants 14, 27 and 28 share this single step: they clear the second flag and,
                // unlike variant 6, leave the third flag as it is.
                MediaUtils.clearSecondFlag();
                return Unit.INSTANCE;
            case 15:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 16:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 17:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 18:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 19:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 20:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 21:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 22:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 23:
                // This is the only variant that makes an int state, starting at 3, instead of a
                // boolean one.
                return SnapshotIntStateKt.mutableIntStateOf(3);
            case 24:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 25:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 26:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 27:
                boolean z3 = RecycleBinService.isCleaning;
                MediaUtils.clearSecondFlag();
                return Unit.INSTANCE;
            case 28:
                boolean z4 = RecycleBinService.isCleaning;
                MediaUtils.clearSecondFlag();
                return Unit.INSTANCE;
            default:
                // Fallback for any variant without a case; it gives the same boolean false state
                // as the listed boolean cases.
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
