/*
 * Draws a native ad's icon as an image described as "Icon", unless the incoming bits allow
 * skipping. It reads the icon drawable and resolves an image loader spec, taken from the
 * composition local or else from a process-wide default. It remembers a painter for that drawable
 * inside its own group, then renders the painter after the group is closed.
 */
package ads;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.storage.compose.ImageLoaderBuilder;

import callbacks.ComposeFunction;

import com.google.android.gms.ads.nativead.NativeAd;

import core.Unit;

import image.ImageComposables;

import layout.ScaleMode;
import layout.ScaleModes;

import loader.ModifierSpec;
import loader.ModifierSpecDefaults;

import painter.ImageLoaderLocals;
import painter.ImagePainter;
import painter.ImageTransform;
import painter.Painters;

import runtime.Composer;
import runtime.ComposerImpl;

import ui.Modifier;
import ui.ModifierChain;

public final class NativeAdIconComposable implements ComposeFunction {
    public final NativeAd nativeAd;

    public NativeAdIconComposable(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ComposerImpl composerImpl;
        // Nothing changed and the composer allows skipping: skip the group
        if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ModifierChain iconModifier = androidx.compose.foundation.layout.c_2.c(Modifier.companion, 1.0F);
            NativeAd.Image icon = this.nativeAd.getIcon();
            // An ad without an icon gives a null drawable, which is still handed to the painter.
            Drawable drawable = icon != null ? icon.getDrawable() : null;
            ComposerImpl groupComposer = (ComposerImpl) composer;
            // startGroup here and endGroup after the painter must stay paired, and the image call
            // comes only after the group is closed.
            groupComposer.startGroup(236159766);
            ImageTransform tintTarget = ImageTransform.DEFAULT;
            ScaleMode placement = ScaleModes.DEFAULT;
            // A spec provided through the composition wins, and the shared default is consulted
            // only when none is provided.
            ModifierSpec state = (ModifierSpec) groupComposer.consume(ImageLoaderLocals.current);
            if (state == null) {
                Context context = (Context) groupComposer.consume(AndroidCompositionLocals_androidKt.b);
                // Fall back to the shared instance, created once under the lock
                state = ModifierSpecDefaults.instance;
                if (state == null) {
                    synchronized (ModifierSpecDefaults.lock) {
                        state = ModifierSpecDefaults.instance;
                        // Checked again inside the lock because another thread may have stored an
                        // instance after the first check. Without the second check, two builders
                        // could run and overwrite each other.
                        if (state == null) {
                            context.getApplicationContext();
                            state = new ImageLoaderBuilder(context).build();
                            ModifierSpecDefaults.instance = state;
                        }
                    }
                }
            }
            ImagePainter painter = Painters.remember(drawable, state, tintTarget, placement, 1, groupComposer, 0);
            groupComposer.endGroup(false);
            ImageComposables.image(painter, "Icon", iconModifier, null, null, 0.0F, composer, 432, 120);
        }
        return Unit.INSTANCE;
    }
}
