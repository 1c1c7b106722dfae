/*
 * Static one-line wrappers around Android framework calls on icons, views, view configuration,
 * menu items, broadcast receivers and foreground services, so callers reach them through one
 * class. Most methods forward their arguments unchanged and return the framework result;
 * registerReceiverCompat is the one that rewrites its inputs first.
 */
package autofill;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.autofill.AutofillId;

import permissions.ReceiverPermissions;

public abstract class ApiCompat {
    public static Icon createWithAdaptiveBitmap(Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }

    public static AutofillId autofillIdOf(View v) {
        return v.getAutofillId();
    }

    public static float getScaledHorizontalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHorizontalScrollFactor();
    }

    public static float getScaledVerticalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledVerticalScrollFactor();
    }

    /**
     * Returns what Context.registerReceiver returns: the first matching sticky Intent, or null.
     */
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler, int flags) {
        // Bit 4 with a null permission takes the permission from ReceiverPermissions and uses the
        // four-argument overload, so no flags reach the platform on this path.
        if ((flags & 4) != 0 && broadcastPermission == null) {
            return context.registerReceiver(receiver, filter, ReceiverPermissions.obtainAndCheckReceiverPermission(context), scheduler);
        }
        // Only bit 1 of flags is forwarded: flags 5 with permission "p" skips the branch above and
        // registers with 1, and flags 6 registers with 0.
        return context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags & 1);
    }

    /**
     * Unlike registerReceiverCompat, passes flags and permission through untouched.
     */
    public static Intent registerReceiverInternal(Context context, BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler, int flags) {
        return context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags);
    }

    /**
     * i2 is the modifier mask for the shortcut key, given to the two-argument MenuItem overload.
     */
    public static void setAlphabeticShortcut(MenuItem menuItem, char c, int i2) {
        menuItem.setAlphabeticShortcut(c, i2);
    }

    public static void setContentDescription(MenuItem menuItem, CharSequence charSequence) {
        menuItem.setContentDescription(charSequence);
    }

    public static void setIconTintList(MenuItem menuItem, ColorStateList colorStateList) {
        menuItem.setIconTintList(colorStateList);
    }

    public static void setIconTintMode(MenuItem menuItem, PorterDuff.Mode mode) {
        menuItem.setIconTintMode(mode);
    }

    public static void setNumericShortcut(MenuItem menuItem, char c, int i2) {
        menuItem.setNumericShortcut(c, i2);
    }

    public static void setTooltipText(MenuItem menuItem, CharSequence charSequence) {
        menuItem.setTooltipText(charSequence);
    }

    public static void startForegroundServiceCompat(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
