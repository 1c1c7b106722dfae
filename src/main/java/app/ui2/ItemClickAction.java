/*
 * Click action that looks up the item at index in items when it is invoked, not when it is built.
 * It then passes that item, with state, context and options, to OnboardingUtils.toggleSelection.
 */
package app.ui2;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.ui.onboarding.OnboardingUtils;

public final class ItemClickAction implements Function0 {
    public final List items;
    public final int index;
    public final MutableState state;
    public final String[] options;
    public final Context context;

    public ItemClickAction(List items, int index, MutableState state, String[] options, Context context) {
        this.items = items;
        this.index = index;
        this.state = state;
        this.options = options;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // The lookup happens at call time, so it returns whatever the list holds at that index
        // then. An index out of range throws IndexOutOfBoundsException, and a non-String entry
        // throws ClassCastException.
        String item = (String) items.get(index);
        String[] options = this.options;
        Context context = this.context;
        OnboardingUtils.toggleSelection(state, context, item, options);
        return Unit.INSTANCE;
    }
}
