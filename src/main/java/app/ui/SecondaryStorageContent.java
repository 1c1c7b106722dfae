/*
 * Composable content for SecondaryStorageDataActivity, picked by kind. The default kind renders
 * RenderSurface, whose body is a remembered instance of this class with kind 0. Kind 0 locks phone
 * layouts to portrait and draws UiHelpers.RecycleBinContent for the stored ScanConfig.
 */
package app.ui;

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.SecondaryStorageDataActivity;
import app.prefs.ScanConfig;
import app.dialog.ComposeUiKt;
import app.ui.helpers.UiHelpers;
import theme.RenderSurface;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SecondaryStorageContent implements Function2<Object, Object, Object> {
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
                Composer h = (Composer) composer1;
                // This is the same skip check used for MainActivity's content, so a skipped group
                // draws nothing.
                if ((((Number)flags1).intValue() & 3) == 2) {
                    if (((ComposerImpl) h).getSkipping()) {
                        ((ComposerImpl) h).skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // setRequestedOrientation(1) asks for portrait and is not called for tablet
                // layouts.
                if (! ComposeUiKt.isTabletLayout(h)) {
                    this.activity.setRequestedOrientation(1);
                }
                UiHelpers.RecycleBinContent(this.viewModel, h, 0);
                return Unit.INSTANCE;
            default:
                Composer h2 = (Composer) composer1;
                if ((((Number)flags1).intValue() & 3) == 2) {
                    if (((ComposerImpl) h2).getSkipping()) {
                        ((ComposerImpl) h2).skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The key -630547052 keeps the remembered lambda stable across recompositions; the
                // same activity and ScanConfig are handed to the kind 0 instance.
                RenderSurface.render(false, false, null, ComposableLambdaKt.rememberComposableLambda(-630547052, true, new SecondaryStorageContent(this.activity, this.viewModel, 0), h2, 54), h2, 3072, 7);
                return Unit.INSTANCE;
        }
    }
}
