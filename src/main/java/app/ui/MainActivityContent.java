package app.ui;

import app.dialog.ComposeUiKt;
import app.prefs.AppPreferences;
import app.prefs.AppUtils;
import app.storage2.CounterViewModel;
import app.ui.onboarding.OnboardingUtils;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.MainActivity;
import java.util.Objects;
import theme.RenderSurface;

/**
 * Kind 0 draws MainScreen. Any other kind applies the stored theme preference and renders a kind 0
 * instance as content.
 */
public final class MainActivityContent implements l4.e_2 {
    public final int kind;
    public final MainActivity activity;

    public MainActivityContent(MainActivity mainActivity, int f) {
        this.kind = f;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object composer1, Object flags1){
        X3.o_2 unit1 = X3.o_2.a;
        MainActivity mainActivity = this.activity;
        switch(kind) {
            case 0:
                W.k_2 h = (W.k_2) composer1;
                // When the low two bits of flags1 equal 2 and B() is true, R() is called and
                // nothing else is done.
                if ((((Number)flags1).intValue() & 3) == 2) {
                    if (((W.n_2) h).B()) {
                        ((W.n_2) h).R();
                        return unit1;
                    }
                }
                if (!ComposeUiKt.isTablet(h)) {
                    // Value 1 is portrait. Tablets keep their current orientation.
                    mainActivity.setRequestedOrientation(1);
                }
                ComposeUiKt.MainScreen(0, h);
                return unit1;
            default:
                W.k_2 h2 = (W.k_2) composer1;
                if ((((Number)flags1).intValue() & 3) == 2) {
                    if (((W.n_2) h2).B()) {
                        ((W.n_2) h2).R();
                        return unit1;
                    }
                }
                CounterViewModel counterViewModel = OnboardingUtils.getThemeModeViewModel(h2);
                app.flow.U_2 mutableStateFlow2 = AppUtils.connectionState;
                Integer num = AppPreferences.INSTANCE.getThemePreference(this.activity);
                app.flow.U_2 mutableStateFlow22 = counterViewModel.countFlow;
                // Throws NullPointerException if countFlow is null.
                Objects.requireNonNull(mutableStateFlow22);
                // Written before render is called, so countFlow already holds the preference when
                // rendering starts.
                mutableStateFlow22.h(null, num);
                RenderSurface.render(false, true, null, e0.i_2.d(-463202072, new MainActivityContent(mainActivity, 0), h2), h2, 3120, 5);
                return unit1;
        }
    }
}
