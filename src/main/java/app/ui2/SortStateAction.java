/*
 * Applies a sort choice to shared Compose state when a menu entry is invoked. kind fixes both the
 * SortType and the Boolean flag. Most kinds pass the current Pair, the type, the flag and the
 * state itself to AnalyticsLogger.setSortOrder. Kinds 4, 15 and 17 instead store a new Pair
 * directly. Kind 25 and every kind outside 0 to 25 negate a stored Boolean.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import app.files.AnalyticsLogger;
import app.prefs.SortType;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One action class for many menu entries. kind selects which SortType and flag are applied to the
 * value in state. Kinds up to 24 expect state to hold a Pair, and kind 25 and above expect a
 * Boolean. A mismatched pairing throws ClassCastException.
 */
public final class SortStateAction implements Function0 {
    /**
     * Fixed at construction, so one instance always applies the same choice.
     */
    public final int kind;
    public final MutableState state;

    public SortStateAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Mapping: 0, 1, 18 and 19 give NAME with TRUE, and 2, 3, 20 and 21 give NAME with FALSE.
        // Kinds 5, 6, 22 and 23 give SIZE with TRUE, and 7, 8, 16 and 24 give SIZE with FALSE.
        // Kinds 9 and 10 give DATE with TRUE, 11 and 12 give DATE with FALSE, and 13 and 14 give
        // COUNT with TRUE. No kind pairs COUNT with FALSE.
        switch (this.kind) {
            case 0: {
                MutableState state = this.state;
                // The Pair is read before the call, and state is passed too, so setSortOrder
                // receives both the current value and its holder. A value that is not a Pair fails
                // at this cast.
                AnalyticsLogger.setSortOrder((Pair) state.getValue(), SortType.NAME, Boolean.TRUE, state);
                return Unit.INSTANCE;
            }
            case 1: {
                MutableState state = this.state;
                AnalyticsLogger.setSortOrder((Pair) state.getValue(), SortType.NAME, Boolean.TRUE, state);
                return Unit.INSTANCE;
            }
            case 2: {
                MutableState state = this.state;
                AnalyticsLogger.setSortOrder((Pair) state.getValue(), SortType.NAME, Boolean.FALSE, state);
                return Unit.INSTANCE;
            }
            case 3: {
                MutableState state = this.state;
                AnalyticsLogger.setSortOrder((Pair) state.getValue(), SortType.NAME, Boolean.FALSE, state);
                return Unit.INSTANCE;
            }
            case 4: {
                MutableState state = this.state;
                // This kind does not go through setSortOrder. It stores the pair, re-keyed
                // for NAME.
                state.setValue(new Pair(SortType.NAME, ((Pair) state.getValue()).getSecond()));
                return Unit.INSTANCE;
            }
            case 5: {
                MutableState state = this.state;
                AnalyticsLogger.setSortOrder((Pair) state.getValue(), SortType.SIZE, Boolean.TRUE, state);
                return Unit.INSTANCE;
            }
            case 6: {
                MutableState state = this.state;
                AnalyticsLogger.setSortOrder((Pair) state.getValue(), SortType.SIZE, Boolean.TRUE, state);
                return Unit.INSTANCE;
            }
            case 7: {
                MutableState state = this.state;
                AnalyticsLogger.setSortOrder((Pair) state.getValue(), SortType.SIZE, Boolean.FALSE, state);
                return Unit.INSTANCE;
            }
            case 8: {
                MutableState state = this.state;
                AnalyticsLogger.setSortOrder((Pair) state.getValue(), SortType.SIZE, Boolean.FALSE, state);
                return Unit.INSTANCE;
            }
            case 9: {
                MutableState state = this.state;
                AnalyticsLogger.setSortOrder((Pair) state.getValue(), SortType.DATE, Boolean.TRUE, state);
                return Unit.INSTANCE;
            }
            case 10: {
                MutableState state = this.state;
                AnalyticsLogger.setSortOrder((Pair) state.getValue(), SortType.DATE, Boolean.TRUE, state);
                return Unit.INSTANCE;
            }
            case 11: {
                MutableState state = this.state;
                AnalyticsLogger.setSortOrder((Pair) state.getValue(), SortType.DATE, Boolean.FALSE, state);
                return Unit.INSTANCE;
            }
            case 12: {
                MutableState state = this.state;
                AnalyticsLogger.setSortOrder((Pair) state.getValue(), SortType.DATE, Boolean.FALSE, state);
                return Unit.INSTANCE;
            }
            case 13: {
                MutableState state = this.state;
                AnalyticsLogger.setSortOrder((Pair) state.getValue(), SortType.COUNT, Boolean.TRUE, state);
                return Unit.INSTANCE;
            }
            case 14: {
                MutableState state = this.state;
                AnalyticsLogger.setSortOrder((Pair) state.getValue(), SortType.COUNT, Boolean.TRUE, state);
                return Unit.INSTANCE;
            }
            case 15: {
                MutableState state = this.state;
                // Same as kind 4, for example Pair(SIZE, true) becomes Pair(NAME, true). Only the
                // first element is replaced, the second is kept, and no flag is involved.
                state.setValue(new Pair(SortType.NAME, ((Pair) state.getValue()).getSecond()));
                return Unit.INSTANCE;
            }
            case 16: {
                MutableState state = this.state;
                AnalyticsLogger.setSortOrder((Pair) state.getValue(), SortType.SIZE, Boolean.FALSE, state);
                return Unit.INSTANCE;
            }
            case 17: {
                MutableState state = this.state;
                // The only kind that stores the pair with its key set to SIZE.
                state.setValue(new Pair(SortType.SIZE, ((Pair) state.getValue()).getSecond()));
                return Unit.INSTANCE;
            }
            case 18: {
                MutableState state = this.state;
                AnalyticsLogger.setSortOrder((Pair) state.getValue(), SortType.NAME, Boolean.TRUE, state);
                return Unit.INSTANCE;
            }
            case 19: {
                MutableState state = this.state;
                AnalyticsLogger.setSortOrder((Pair) state.getValue(), SortType.NAME, Boolean.TRUE, state);
                return Unit.INSTANCE;
            }
            case 20: {
                MutableState state = this.state;
                AnalyticsLogger.setSortOrder((Pair) state.getValue(), SortType.NAME, Boolean.FALSE, state);
                return Unit.INSTANCE;
            }
            case 21: {
                MutableState state = this.state;
                AnalyticsLogger.setSortOrder((Pair) state.getValue(), SortType.NAME, Boolean.FALSE, state);
                return Unit.INSTANCE;
            }
            case 22: {
                MutableState state = this.state;
                AnalyticsLogger.setSortOrder((Pair) state.getValue(), SortType.SIZE, Boolean.TRUE, state);
                return Unit.INSTANCE;
            }
            case 23: {
                MutableState state = this.state;
                AnalyticsLogger.setSortOrder((Pair) state.getValue(), SortType.SIZE, Boolean.TRUE, state);
                return Unit.INSTANCE;
            }
            case 24: {
                MutableState state = this.state;
                AnalyticsLogger.setSortOrder((Pair) state.getValue(), SortType.SIZE, Boolean.FALSE, state);
                return Unit.INSTANCE;
            }
            case 25: {
                MutableState state = this.state;
                // Negates the stored Boolean, so true becomes false and the next call restores
                // true. A null value throws NullPointerException on unboxing.
                state.setValue(!((Boolean) state.getValue()).booleanValue());
                return Unit.INSTANCE;
            }
            default: {
                MutableState state = this.state;
                // Negative kinds and kinds above 25 land here and behave exactly like 25.
                state.setValue(!((Boolean) state.getValue()).booleanValue());
                return Unit.INSTANCE;
            }
        }
    }
}
