/*
 * Composable content for MainActivity, picked by kind. The default kind loads the saved theme
 * preference into the theme view model and renders RenderSurface, whose body is a remembered
 * instance of this class with kind 0. Kind 0 locks phone layouts to portrait and draws MainScreen.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.dialog.ComposeUiKt;
import app.prefs.AppPreferences;
import app.prefs.AppUtils;
import app.storage2.CounterViewModel;
import app.ui.onboarding.OnboardingUtils;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.MainActivity;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import theme.RenderSurface;

public final class MainActivityContent implements Function2<Object, Object, Object> {
    public final int kind;
    public final MainActivity activity;

    public MainActivityContent(MainActivity mainActivity, int f) {
        this.kind = f;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object composer1, Object flags1){
        Unit unit1 = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch(kind) {
            case 0:
                Composer h = (Composer) composer1;
                // When the low two bits of flags1 equal 2 and the composer is skipping, the group
                // is skipped and nothing else is done.
                if ((((Number)flags1).intValue() & 3) == 2) {
                    if (((ComposerImpl) h).getSkipping()) {
                        ((ComposerImpl) h).skipToGroupEnd();
                        return unit1;
                    }
                }
                // Orientation 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                // setRequestedOrientation is not called for tablet layouts.
                if (!ComposeUiKt.isTabletLayout(h)) {
                    mainActivity.setRequestedOrientation(1);
                }
                ComposeUiKt.MainScreen(h, 0);
                return unit1;
            // Runs the same skip check as kind 0 before doing any work.
            default:
                Composer h2 = (Composer) composer1;
                if ((((Number)flags1).intValue() & 3) == 2) {
                    if (((ComposerImpl) h2).getSkipping()) {
                        ((ComposerImpl) h2).skipToGroupEnd();
                        return unit1;
                    }
                }
                CounterViewModel counterViewModel = OnboardingUtils.getThemeModeViewModel(h2);
                MutableStateFlow mutableStateFlow2 = AppUtils.INSTANCE.getConnectionState();
                // The theme preference is read from AppPreferences on each run of this branch and
                // written into countFlow, so countFlow holds the stored value by the time
                // RenderSurface.render is called.
                Integer num = AppPreferences.INSTANCE.getThemePreference(this.activity);
                MutableStateFlow mutableStateFlow22 = counterViewModel.countFlow;
                Objects.requireNonNull(mutableStateFlow22);
                mutableStateFlow22.setValue(num);
                // rememberComposableLambda with the fixed key -463202072 lets Compose keep the
                // same lambda across recompositions; the wrapped MainActivityContent with kind 0
                // supplies the screen body.
                RenderSurface.render(false, true, null, ComposableLambdaKt.rememberComposableLambda(-463202072, true, new MainActivityContent(mainActivity, 0), h2, 54), h2, 3120, 5);
                return unit1;
        }
    }
}
