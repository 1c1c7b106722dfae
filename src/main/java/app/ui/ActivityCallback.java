package app.ui;

import android.app.Activity;
import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kinds 12, 14, 15 and 16 are the Hilt inject listeners of the settings, storage-data, temp-data
 * and trash-notice activities: once the context is available, the activity's component is built
 * (their members have nothing to inject). Kind 5 is a dialog's dismiss action: it closes the activity.
 */
public final class ActivityCallback implements OnContextAvailableListener, Function0 {
    public final Activity activity;
    public final int kind;

    public ActivityCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Every kind here is an inject listener; the activity is its own component manager.
        ((GeneratedComponentManager<?>) this.activity).generatedComponent();
    }

    @Override
    public final Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
