package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities;

import app.ui.ActivityCallback;
import app.ui.ActivityTransitions;
import app.ui.SettingsContentComposable;

import viewmodel.ViewModelHolder;

import componentmanager.ActivityComponentManager;

import generated.IGeneratedComponentOwner;

import extras.ViewModelExtras;

import android.os.Build;
import android.os.Bundle;

import androidx.datastore.preferences.protobuf.j0_2;
import androidx.lifecycle.ViewModelProvider;

import systembars.EdgeToEdge;
import systembars.SystemBarStyle;
import systembars.SystemBarStyleDefaults;

import composable.ContentBlock;

import content.ComposeHost;

import base.BaseActivity;

import colors.ColorPalette;
import colors.ColorUtils;

/**
 * @noinspection ALL
 */
public final class SettingsActivity extends BaseActivity implements IGeneratedComponentOwner {
    public ViewModelHolder viewModelHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public SettingsActivity() {
        addContextAvailableListener(new ActivityCallback(this, 12));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return j0_2.I(this, super.getDefaultViewModelProviderFactory());
    }

    /** @noinspection deprecation*/
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // initComponent runs super.onCreate and hands extras to the holder before any content or
        // view model is created below.
        initComponent(savedInstanceState);
        // From API 34 the fade goes through ActivityTransitions. Older versions fall back to the
        // deprecated overridePendingTransition with the platform fade pair.
        if (Build.VERSION.SDK_INT >= 34) {
            ActivityTransitions.enterFadeSettings(SettingsActivity.this);
        } else {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        }

        // Both bar colours use the surface colour, so the edge-to-edge content runs under the
        // status and navigation bars without a visible seam.
        final int color = ColorUtils.toArgb(ColorPalette.surfaceColor);
        EdgeToEdge.enable(this, new SystemBarStyle(color, color, 2, SystemBarStyleDefaults.detectDarkMode));
        ComposeHost.setContent(this, (new ContentBlock(738823515, new SettingsContentComposable(SettingsActivity.this, 1), true)));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ViewModelHolder holder = viewModelHolder;
        // The holder is null when the application is not a component owner. Otherwise the extras
        // handed over in initComponent are dropped here.
        if (holder != null) {
            holder.extras = null;
        }
    }

    // Creates the component manager once, guarded by double-checked locking
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            Object lock;
            lock = componentManagerLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    // Hands the default creation extras to the holder when it asks for them
    public final void initComponent(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The assignment sits inside the condition. Because of short-circuiting, viewModelHolder
        // stays null unless the application is a component owner.
        if (getApplication() instanceof IGeneratedComponentOwner && (viewModelHolder = getComponentManager().getViewModelHolder()).needsExtras()) {
            viewModelHolder.extras = (ViewModelExtras) getDefaultViewModelCreationExtras();
        }
    }

}
