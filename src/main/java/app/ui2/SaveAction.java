package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import app.prefs.SortType;
import app.support.UiHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import theme.ThemeColors;

/**
 * Row content that draws the icon only when the current SortType matches this row's. Kinds 0 and 4
 * match NAME, 1 and any unknown kind match SIZE, 2 matches DATE, and 3 matches COUNT.
 */
public final class SaveAction implements Function2 {
    public final int kind;
    public final ThemeColors saver;
    public final MutableState state;

    public SaveAction(ThemeColors saver, MutableState state, int kind) {
        this.kind = kind;
        this.saver = saver;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer current = (Composer) composer;
                // Compose skip test. When the low two bits equal 2 and the composer is skipping,
                // skipToGroupEnd keeps the previous output instead of running the body again.
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) current).getSkipping()) {
                    // state must hold an X3.h_2. Its field c is compared to the enum constant by
                    // identity, so rows that do not match emit nothing.
                    if (((X3.h_2) this.state.getValue()).c == SortType.NAME) {
                        // Every case draws the same icon, label, size and color, and only the
                        // compared SortType differs. A change to the icon has to be made in all
                        // six cases.
                        S.l0_2.b(UiHelper.loadVectorResource(2131230943, current), "Save", androidx.compose.foundation.layout.c_2.l(i0.m_2.a, 25), this.saver.color, current, 432, 0);
                    }
                } else {
                    ((ComposerImpl) current).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer current = (Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) current).getSkipping()) {
                    if (((X3.h_2) this.state.getValue()).c == SortType.SIZE) {
                        S.l0_2.b(UiHelper.loadVectorResource(2131230943, current), "Save", androidx.compose.foundation.layout.c_2.l(i0.m_2.a, 25), this.saver.color, current, 432, 0);
                    }
                } else {
                    ((ComposerImpl) current).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer current = (Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) current).getSkipping()) {
                    if (((X3.h_2) this.state.getValue()).c == SortType.DATE) {
                        S.l0_2.b(UiHelper.loadVectorResource(2131230943, current), "Save", androidx.compose.foundation.layout.c_2.l(i0.m_2.a, 25), this.saver.color, current, 432, 0);
                    }
                } else {
                    ((ComposerImpl) current).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer current = (Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) current).getSkipping()) {
                    if (((X3.h_2) this.state.getValue()).c == SortType.COUNT) {
                        S.l0_2.b(UiHelper.loadVectorResource(2131230943, current), "Save", androidx.compose.foundation.layout.c_2.l(i0.m_2.a, 25), this.saver.color, current, 432, 0);
                    }
                } else {
                    ((ComposerImpl) current).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer current = (Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) current).getSkipping()) {
                    if (((X3.h_2) this.state.getValue()).c == SortType.NAME) {
                        S.l0_2.b(UiHelper.loadVectorResource(2131230943, current), "Save", androidx.compose.foundation.layout.c_2.l(i0.m_2.a, 25), this.saver.color, current, 432, 0);
                    }
                } else {
                    ((ComposerImpl) current).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer current = (Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) current).getSkipping()) {
                    if (((X3.h_2) this.state.getValue()).c == SortType.SIZE) {
                        S.l0_2.b(UiHelper.loadVectorResource(2131230943, current), "Save", androidx.compose.foundation.layout.c_2.l(i0.m_2.a, 25), this.saver.color, current, 432, 0);
                    }
                } else {
                    ((ComposerImpl) current).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
