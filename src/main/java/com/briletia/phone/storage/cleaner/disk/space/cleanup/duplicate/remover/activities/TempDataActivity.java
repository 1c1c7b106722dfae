/*
 * Opens a screen for one cache type that the launching intent names in its integer "TempType"
 * extra. onCreate completes Hilt setup first, then fades in, colours the system bars and turns the
 * extra into a CacheType. With that type it composes TempDataScreenLauncher; without one it
 * finishes. On API 34 and above, ActivityTransitions runs the enter and exit fades, while older
 * versions use overridePendingTransition. Component creation, the view-model factory and the
 * holder cleanup in onDestroy follow the same pattern as the other activities.
 */
package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities;

import app.ui.ActivityCallback;
import app.ui.ActivityTransitions;
import app.ui.TempDataScreenLauncher;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import collections.ListUtils;

import app.prefs.CacheType;

import kotlin.jvm.functions.Function2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.activity.compose.ComponentActivityKt;

import base.BaseActivity;

import colors.ColorPalette;

/**
 * @noinspection ALL
 */
public final class TempDataActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Stays null unless the application is a Hilt component manager, so onDestroy checks it before
     * clearing.
     */
    public SavedStateHandleHolder viewModelHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public TempDataActivity() {
        addOnContextAvailableListener(new ActivityCallback(this, 15));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes view-model creation through Hilt's activity factory, falling back on the platform
        // factory passed in.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** @noinspection deprecation*/
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Calls super.onCreate internally, so it has to run before any window or content setup.
        initComponent(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 34) {
            // Unlike the transition set below, this fade is played before the intent is checked,
            // so it also plays when the activity ends up finishing at once.
            ActivityTransitions.enterFadeTempData(TempDataActivity.this);
        } else {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        // A packed sRGB Compose colour holds its ARGB int in the upper 32 bits (Color.toArgb).
        final int color = (int) (ColorPalette.surfaceColor >>> 32);
        EdgeToEdge.enable(this, SystemBarStyle.Companion.auto(color, color));


        Intent intent = getIntent();
        if (intent !=null) {
            CacheType fileCategory=null;
            try{
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // A missing "TempType" key reads as 0, which is still handed to fromOrdinal,
                    // with CacheType.DEFAULT as the fallback.
                    fileCategory = ListUtils.fromOrdinal(extras.getInt("TempType"), CacheType.DEFAULT);
                }

            } catch ( Exception e) {
                // A failure here leaves fileCategory null, which leads to finish below.
                e.printStackTrace();

            }
            if (fileCategory!=null) {
                // The resolved cache type and this activity go to TempDataScreenLauncher, which
                // supplies the composable content.
                ComponentActivityKt.setContent(TempDataActivity.this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(452038770, true, new TempDataScreenLauncher(this,fileCategory,1)));

            }else {
                finish();
            }
        }


    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = viewModelHolder;
        if (holder != null) {
            holder.clear();
        }
    }


    @Override
    public final void onPause() {
        super.onPause();

        // The check keeps the exit fade for real exits rather than pauses caused by another screen
        // covering this one.
        if (isFinishing()) {
            if (Build.VERSION.SDK_INT >= 34) {
                ActivityTransitions.exitFadeTempData(TempDataActivity.this);
            } else {
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            }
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
        // The holder is taken from the component manager only for a Hilt application, and creation
        // extras are set only while the holder reports itself invalid.
        if (getApplication() instanceof GeneratedComponentManager && (viewModelHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }


}
