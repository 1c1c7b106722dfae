/*
 * Handles a checkbox change for one item of a multi-select list held in state. It copies the
 * current collection and adds or removes the item according to the new checked value. It refuses a
 * change that would make the list as long as options, and then writes the result back to state.
 */
package app.ui2;

import android.content.Context;
import android.widget.Toast;
import androidx.compose.runtime.MutableState;
import java.util.ArrayList;
import java.util.Collection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R;

public final class TextItemLambda implements Function1 {
    public final MutableState state;
    public final String item;
    public final String[] options;
    public final Context context;

    public TextItemLambda(MutableState state, Context context, String item, String[] options) {
        this.state = state;
        this.item = item;
        this.options = options;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Boolean argument throws ClassCastException, and a null one throws
        // NullPointerException.
        boolean checked = ((Boolean) obj).booleanValue();
        MutableState state = this.state;
        // Working on a copy leaves the collection in state untouched until setValue, and it hands
        // state a new object each time.
        ArrayList list = new ArrayList((Collection) state.getValue());
        String item = this.item;
        if (checked) {
            list.add(item);
        } else {
            // remove drops only the first equal entry and does nothing if the item is absent,
            // while add appends even when the item is already present.
            list.remove(item);
        }
        // Every option selected is not allowed: undo and tell the user.
        if (list.size() == this.options.length) {
            // Example: options has 3 entries and state holds [a, b]. Checking c gives size 3, so c
            // is removed again, the toast is shown, and [a, b] is stored.
            list.remove(item);
            Context context = this.context;
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context, context.getString(R.string.files_keep_one_type), 0).show();
        }
        // State is written even when the change was undone, with an equal but new list.
        state.setValue(list);
        return Unit.INSTANCE;
    }
}
