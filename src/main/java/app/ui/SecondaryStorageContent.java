package app.ui;

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.SecondaryStorageDataActivity;
import app.prefs.ScanConfig;
import app.dialog.ComposeUiKt;
import app.ui.helpers.UiHelpers;
import theme.RenderSurface;

/**
 * Kind 0 draws RecycleBinContent for the stored ScanConfig. Any other kind renders a kind 0
 * instance as content.
 */
public final class SecondaryStorageContent implements l4.e_2 {
    public final int kind;
    public final SecondaryStorageDataActivity activity;
    public final ScanConfig viewModel;

    public SecondaryStorageContent(SecondaryStorageDataActivity secondaryStorageDataActivity, ScanConfig scanConfig, int f) {
        this.kind = f;
        this.activity = secondaryStorageDataActivity;
        this.viewModel = scanConfig;
    }

    @Override
    public final Object invoke(Object composer1, Object flags1){
        switch(kind) {
            case 0:
                W.k_2 h = (W.k_2) composer1;
                // When the low two bits of flags1 equal 2 and B() is true, R() is called and
                // nothing is drawn.
                if ((((Number)flags1).intValue() & 3) == 2) {
                    if (((W.n_2) h).B()) {
                        ((W.n_2) h).R();
                        return X3.o_2.a;
                    }
                }
                if (! ComposeUiKt.isTabletLayout(h)) {
                    // Non-tablets are locked to portrait (value 1).
                    this.activity.setRequestedOrientation(1);
                }
                UiHelpers.RecycleBinContent(this.viewModel, h, 0);
                return X3.o_2.a;
            default:
                W.k_2 h2 = (W.k_2) composer1;
                if ((((Number)flags1).intValue() & 3) == 2) {
                    if (((W.n_2) h2).B()) {
                        ((W.n_2) h2).R();
                        return X3.o_2.a;
                    }
                }
                RenderSurface.render(false, false, null, e0.i_2.d(-630547052, new SecondaryStorageContent(this.activity, this.viewModel, 0), h2), h2, 3072, 7);
                return X3.o_2.a;
        }
    }
}
