/*
 * Composable content for the secondary storage option screen, with index selecting the role. A
 * non-zero instance draws a RenderSurface whose content is a remembered index-0 instance, and the
 * index-0 instance draws the screen itself.
 */
package app.ui;

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.SecondaryStorageOptionActivity;

import app.dialog.ComposeUiKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import theme.RenderSurface;

public final class SecondaryStorageContent2 implements Function2<Object, Object, Object> {
	public final int index;
	public final SecondaryStorageOptionActivity activity;

	public SecondaryStorageContent2(SecondaryStorageOptionActivity activity, int index) {
		this.index = index;
		this.activity = activity;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		return this.invoke((Composer)composer, ((Number)changed).intValue());
	}

	public final Object invoke(Composer composer, int changed) {
		// When the low two bits of changed equal 2 and the composer reports skipping, the whole
		// group is skipped and nothing below runs.
		if((changed & 3) == 2) {
			ComposerImpl skipping = (ComposerImpl)composer;
			if(skipping.getSkipping()) {
				skipping.skipToGroupEnd();
				return Unit.INSTANCE;
			}
		}

		// Any index other than 0 wraps the index-0 content in the surface.
		if(this.index != 0) {
			RenderSurface.render(false, false, null, ComposableLambdaKt.rememberComposableLambda(-616792440, true, new SecondaryStorageContent2(this.activity, 0), composer, 54), composer, 3072, 7);
			return Unit.INSTANCE;
		}

		if(!ComposeUiKt.isTabletLayout(composer)) {
			// Orientation -1 is the unspecified value, so the system chooses the orientation. It
			// is set only when the layout is not a tablet layout.
			this.activity.setRequestedOrientation(-1);
		}

		SecondaryStorageOverviewKt.secondaryStorageScreen(0, composer);
		return Unit.INSTANCE;
	}
}
