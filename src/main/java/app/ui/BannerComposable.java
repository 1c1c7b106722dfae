/*
 * Adapts a stored set of row arguments to the two-argument compose callback: invoke checks the
 * type of the changed value, then forwards every captured field, plus the composer and a fixed
 * change mask, to FileListContent.FileItemRowWithSelection.
 */
package app.ui;

import android.content.Context;

import base.UnitValue;
import functions.Action;
import functions.ComposeFunction;
import app.storage.model.FileItem;
import app.prefs.FileCategory;
import runtime.ComposeChangeFlags;
import runtime.Composer;
import styles.ModifierSpec;

public final class BannerComposable implements ComposeFunction {
    public final Context context;
    public final ModifierSpec prefs;
    public final float paddingStart;
    public final float paddingEnd;
    public final FileItem item;
    public final boolean enabled;
    public final FileCategory theme;
    public final Action onClick;
    public final Action onLongClick;
    /**
     * Forwarded unchanged as the final argument of FileItemRowWithSelection on every invoke.
     */
    public final int flags;

    public BannerComposable(Context context, ModifierSpec prefs, float paddingStart, float paddingEnd, FileItem item, boolean enabled, FileCategory theme, Action onClick, Action onLongClick, int changedFlags, int flags) {
        this.context = context;
        this.prefs = prefs;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.item = item;
        this.enabled = enabled;
        this.theme = theme;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.flags = flags;
    }

    @Override  // functions.ComposeFunction
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer)changedArg).getClass();
        FileListContent.FileItemRowWithSelection(this.context, this.prefs, this.paddingStart, this.paddingEnd, this.item, this.enabled, this.theme, this.onClick, this.onLongClick, ((Composer)composerArg), ComposeChangeFlags.bitsFor(3457), this.flags);
        // The callback yields no value of its own, so the shared unit singleton is returned on
        // each call.
        return UnitValue.INSTANCE;
    }
}
