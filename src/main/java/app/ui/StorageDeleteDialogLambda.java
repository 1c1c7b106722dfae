/*
 * Composable content for the storage data screen of one FileCategory, in two variants. Any variant
 * other than 0 wraps a variant 0 instance in a remembered composable lambda and draws it through
 * RenderSurface.render. Variant 0 then shows FileListContent.FileListScreen for the category. Both
 * skip their body when the composer reports no change.
 */
package app.ui;

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.StorageDataActivity;

import kotlin.Unit;
import app.dialog.ComposeUiKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.prefs.FileCategory;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import theme.RenderSurface;

public final class StorageDeleteDialogLambda implements Function2 {
    public final int variant;
    public final StorageDataActivity activity;
    public final FileCategory category;

    public StorageDeleteDialogLambda(StorageDataActivity storageDataActivity, FileCategory fileCategory, int n) {
        this.variant = n;
        this.activity = storageDataActivity;
        this.category = fileCategory;
    }

    @Override
    public final Object invoke(Object obj, Object intValue) {
        ComposerImpl composerImpl;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) intValue).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Non-tablet layouts are held in portrait, since 1 is
                    // SCREEN_ORIENTATION_PORTRAIT; on a tablet layout the orientation is left as
                    // it is.
                    if (!ComposeUiKt.isTabletLayout(composer)) {
                        this.activity.setRequestedOrientation(1);
                    }
                    FileListContent.FileListScreen(this.category, composer, 0);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                // This condition is the negation of variant 0's skip test, so the branches are
                // swapped but the behavior is the same.
                if ((((Number) intValue).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    StorageDeleteDialogLambda storageDeleteDialogLambda = new StorageDeleteDialogLambda(this.activity, this.category, 0);
                    RenderSurface.render(false, false, null, ComposableLambdaKt.rememberComposableLambda(-1262297079, true, storageDeleteDialogLambda, composer2, 54), composer2, 3072, 7);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
