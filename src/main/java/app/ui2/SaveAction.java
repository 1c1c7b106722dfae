/*
 * Draws a check icon on a sort row only when the SortType held in shared state matches the type
 * this instance tests. kind picks that type: 0 and 4 test NAME, 2 tests DATE and 3 tests COUNT.
 * Kind 1 and any kind outside 0 to 4 test SIZE. Each branch applies Compose's skip check before
 * reading state, then emits a 25 dp icon tinted with saver's accent color, or nothing.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import app.prefs.SortType;
import app.support.UiHelper;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import theme.ThemeColors;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R;

public final class SaveAction implements Function2 {
    public final int kind;
    /**
     * Only the accent color is read from it, on each draw.
     */
    public final ThemeColors saver;
    /**
     * Read but never written here; its first element alone decides whether the icon appears.
     */
    public final MutableState state;

    public SaveAction(ThemeColors saver, MutableState state, int kind) {
        this.kind = kind;
        this.saver = saver;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Example: with state holding Pair(DATE, x), only kind 2 draws. With Pair(SIZE, x), kind 1
        // and every default kind draw.
        switch (this.kind) {
            case 0: {
                Composer current = (Composer) composer;
                // When the low two bits of changed equal 2 and the composer reports it can skip,
                // this branch jumps to the group end and emits nothing. Any other bit value runs
                // the body.
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) current).getSkipping()) {
                    // state must hold a kotlin.Pair. Its first is compared to the enum constant by
                    // identity, so rows that do not match emit nothing.
                    if (((Pair) this.state.getValue()).getFirst() == SortType.NAME) {
                        // The icon uses the sort_selected_check vector with content description
                        // "Save" and a 25 dp size. The literal 432 is passed as this call's
                        // changed flags.
                        ComposeCalls.tintedIcon(UiHelper.vectorResource(R.drawable.sort_selected_check, current), "Save", ComposeCalls.sizeDp(Modifier.Companion, 25), this.saver.getAccentColor(), current, 432);
                    }
                } else {
                    ((ComposerImpl) current).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer current = (Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) current).getSkipping()) {
                    if (((Pair) this.state.getValue()).getFirst() == SortType.SIZE) {
                        ComposeCalls.tintedIcon(UiHelper.vectorResource(R.drawable.sort_selected_check, current), "Save", ComposeCalls.sizeDp(Modifier.Companion, 25), this.saver.getAccentColor(), current, 432);
                    }
                } else {
                    ((ComposerImpl) current).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer current = (Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) current).getSkipping()) {
                    if (((Pair) this.state.getValue()).getFirst() == SortType.DATE) {
                        ComposeCalls.tintedIcon(UiHelper.vectorResource(R.drawable.sort_selected_check, current), "Save", ComposeCalls.sizeDp(Modifier.Companion, 25), this.saver.getAccentColor(), current, 432);
                    }
                } else {
                    ((ComposerImpl) current).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer current = (Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) current).getSkipping()) {
                    if (((Pair) this.state.getValue()).getFirst() == SortType.COUNT) {
                        ComposeCalls.tintedIcon(UiHelper.vectorResource(R.drawable.sort_selected_check, current), "Save", ComposeCalls.sizeDp(Modifier.Companion, 25), this.saver.getAccentColor(), current, 432);
                    }
                } else {
                    ((ComposerImpl) current).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer current = (Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) current).getSkipping()) {
                    // Kind 4 repeats kind 0's NAME test, so both draw the check for the same
                    // state.
                    if (((Pair) this.state.getValue()).getFirst() == SortType.NAME) {
                        ComposeCalls.tintedIcon(UiHelper.vectorResource(R.drawable.sort_selected_check, current), "Save", ComposeCalls.sizeDp(Modifier.Companion, 25), this.saver.getAccentColor(), current, 432);
                    }
                } else {
                    ((ComposerImpl) current).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer current = (Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) current).getSkipping()) {
                    // Default covers kind 5, negatives and every larger value, all testing SIZE
                    // like kind 1.
                    if (((Pair) this.state.getValue()).getFirst() == SortType.SIZE) {
                        ComposeCalls.tintedIcon(UiHelper.vectorResource(R.drawable.sort_selected_check, current), "Save", ComposeCalls.sizeDp(Modifier.Companion, 25), this.saver.getAccentColor(), current, 432);
                    }
                } else {
                    ((ComposerImpl) current).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
