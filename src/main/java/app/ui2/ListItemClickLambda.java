/*
 * A callback tied to one list position. On each invoke it reads the String at index and passes it,
 * with the state holder, the context and the urls array, to OnboardingUtils.toggleSelection; the
 * Boolean argument is only unboxed.
 */
package app.ui2;

import android.content.Context;

import app.ui.onboarding.OnboardingUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

import java.util.List;

public final class ListItemClickLambda implements Function1 {
    public final List items;
    public final int index;
    public final MutableState launcher;
    public final String[] urls;
    public final Context context;

    public ListItemClickLambda(List items, int index, MutableState launcher, String[] urls, Context context) {
        this.items = items;
        this.index = index;
        this.launcher = launcher;
        this.urls = urls;
        this.context = context;
    }

    @Override // functions.Callback1
    public final Object invoke(Object p1) {
        ((Boolean) p1).booleanValue();
        // The element is read on every call, so a list changed after construction yields the
        // current element. A null argument already fails at the unboxing just before this line.
        String url = (String) items.get(index);
        OnboardingUtils.toggleSelection(launcher, context, url, urls);
        return Unit.INSTANCE;
    }
}
