/*
 * Function0 that checks whether RecycleBinNotificationJobService reports media processing. When it
 * does not, it schedules an AdDisplayTask on the main looper one second later and sets state to
 * true. Index 0 passes 1 to the task and any other index passes 4. While processing is reported,
 * nothing happens and state is left unchanged.
 */
package app.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.storage2.AdsViewModel;

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinNotificationJobService;

public final class RecycleBinNotifier implements Function0<Object> {
    public RecycleBinNotifier(MutableState state, AdsViewModel navigator, Activity activity, int index) {
        this.index = index;
        this.state = state;
        this.navigator = navigator;
        this.activity = activity;
    }

    public final int index;
    public final MutableState state;
    public final AdsViewModel navigator;
    public final Activity activity;

    @Override
    public Object invoke() {
        boolean value;

        switch (this.index) {
            case 0: {
                // isMediaProcessing() must hold a non-null Boolean, because it is cast and
                // unboxed.
                value = (Boolean) RecycleBinNotificationJobService.Companion.isMediaProcessing().getValue();
                if (!value) {
                    // A Handler on the main looper runs the task on the UI thread after 1000 ms.
                    // state is set to true at once, before the task runs.
                    new Handler(Looper.getMainLooper()).postDelayed(new AdDisplayTask(navigator, activity, 1), 1000L);
                    this.state.setValue(true);
                }
                return Unit.INSTANCE;
            }
        }

        value = (Boolean) RecycleBinNotificationJobService.Companion.isMediaProcessing().getValue();
        if (!value) {
            // Same as index 0 except the task receives 4 instead of 1.
            new Handler(Looper.getMainLooper()).postDelayed(new AdDisplayTask(navigator, activity, 4), 1000L);
            this.state.setValue(true);
        }
        return Unit.INSTANCE;
    }
}
