/*
 * Holds the arguments for CacheComponents.AppInfoDialog and replays them when invoked as a
 * two-argument function with a Composer. Every stored field is passed through unchanged in
 * constructor order, so the call is the same on each invocation; only the flags are adjusted
 * before use.
 */
package app.ui;

import components.CacheComponents;
import core.Unit;
import functions.Action;
import functions.ComposeFunction;
import layout.ModifierSpec;
import app.prefs.CacheType;
import runtime.ComposeChangeFlags;
import runtime.Composer;
import app.storage2.FileSelectionViewModel;
import app.storage2.PlayerViewModel;

public final class ComposableCallAdapter implements ComposeFunction {
    public final String title;
    public final String subtitle;
    public final ModifierSpec modifier;
    public final Action onClick;
    public final FileSelectionViewModel icon;
    public final PlayerViewModel trailing;
    public final CacheType leading;
    public final long timestamp;
    public final int flags;
    /**
     * Parameter order matches the AppInfoDialog call in invoke, and the int i is kept as flags.
     */
    public ComposableCallAdapter(String str, String str2, ModifierSpec modifierSpec, Action action, FileSelectionViewModel fileSelectionViewModel, PlayerViewModel playerViewModel, CacheType cacheType, long j, int i) {
        this.title = str;
        this.subtitle = str2;
        this.modifier = modifierSpec;
        this.onClick = action;
        this.icon = fileSelectionViewModel;
        this.trailing = playerViewModel;
        this.leading = cacheType;
        this.timestamp = j;
        this.flags = i;
    }

    @Override // functions.ComposeFunction
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The stored flags get their lowest bit set before updateChangedFlags, e.g. flags 6
        // becomes 7 and flags 7 stays 7; the second invoke argument plays no part.
        int changed = ComposeChangeFlags.updateChangedFlags(this.flags | 1);
        CacheComponents.AppInfoDialog(this.title, this.subtitle, this.modifier, this.onClick, this.icon, this.trailing, this.leading, this.timestamp, composer, changed);
        return Unit.INSTANCE;
    }
}
