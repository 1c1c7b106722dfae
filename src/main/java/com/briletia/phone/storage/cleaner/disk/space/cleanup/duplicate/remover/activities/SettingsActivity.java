package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities;

import app.ui.ActivityCallback;
import app.ui.SettingsContentComposable;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;

import androidx.activity.compose.ComponentActivityKt;

import base.BaseActivity;

import colors.ColorPalette;

/**
 * @noinspection ALL
 */
public final class SettingsActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder viewModelHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public SettingsActivity() {
        addOnContextAvailableListener(new ActivityCallback(this, 12));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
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
            // ActivityTransitions.enterFadeSettings, which waits with the screens it names.
            overrideActivityTransition(0, android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        }

        // Both bar colours use the surface colour, so the edge-to-edge content runs under the
        // status and navigation bars without a visible seam.
        // An sRGB Compose colour keeps its ARGB int in the upper 32 bits (Color.toArgb).
        final int color = (int) (ColorPalette.surfaceColor >>> 32);
        EdgeToEdge.enable(this, SystemBarStyle.dark(color));
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(738823515, true, new SettingsContentComposable(SettingsActivity.this, 1)));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = viewModelHolder;
        // The holder is null when the application is not a component owner. Otherwise the extras
        // handed over in initComponent are dropped here.
        if (holder != null) {
            holder.clear();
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
        if (getApplication() instanceof GeneratedComponentManager && (viewModelHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

}
