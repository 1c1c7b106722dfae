/*
 * Shows a screen for one file category chosen by the launching intent. onCreate first runs Hilt
 * setup through initComponent, then draws edge to edge in the surface colour and reads the integer
 * "MediaFileItemType" extra into a FileCategory. With a category it fades in and composes
 * StorageDeleteDialogLambda for it; without one it finishes. getComponentManager builds the
 * component manager lazily and is shared by generatedComponent and initComponent. onPause plays a
 * fade only when the activity is finishing, and onDestroy clears the saved-state holder.
 */
package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities;

import app.ui.ActivityCallback;
import app.ui.FileListContent;
import app.ui.StorageDeleteDialogLambda;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import collections.ListUtils;
import kotlin.jvm.functions.Function2;

import app.prefs.FileCategory;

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
public final class StorageDataActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Only initComponent sets this, and only when the application is a Hilt component manager;
     * otherwise it stays null, which is why onDestroy checks it.
     */
    public SavedStateHandleHolder viewModelHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public StorageDataActivity() {
        addOnContextAvailableListener(new ActivityCallback(this, 14));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform factory so view models requested by this activity go through Hilt's
        // activity factory, which can inject them.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** @noinspection deprecation*/
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must come first because it calls super.onCreate, which everything below depends on.
        initComponent(savedInstanceState);
        final int color = android.graphics.Color.toArgb(ColorPalette.surfaceColor);
        // Both the light and the dark argument get the same surface colour, so the bars look the
        // same whichever theme the system uses.
        EdgeToEdge.enable(this, SystemBarStyle.auto(color, color));
        // This static flag on FileListContent is set before setContent, so it is already in place
        // when the content first composes.
        FileListContent.promptEnabled=true;
        Intent intent = getIntent();
        if (intent != null){
            FileCategory fileCategory = null;
            try{
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // Bundle.getInt returns 0 for an absent key, so a missing extra still reaches
                    // fromOrdinal as 0, with FileCategory.ALL as the fallback.
                    fileCategory = ListUtils.fromOrdinal(extras.getInt("MediaFileItemType"), FileCategory.ALL);
                }


            } catch ( Exception e) {
                // If reading the extras fails, fileCategory stays null and the activity finishes
                // below.
                e.printStackTrace();

            }
            // A null here means the intent carried no extras or reading them threw.
            if (fileCategory!=null) {
                if (Build.VERSION.SDK_INT >= 34) {
                    overrideActivityTransition(0, android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                }
                // Content is composed only on this path, and the category read above is handed to
                // StorageDeleteDialogLambda together with this activity.
                ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1168618628, true, new StorageDeleteDialogLambda(this,fileCategory,1)));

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
        // The fade plays only when the activity is really going away, not when another screen
        // merely covers it. Type 1 is the close transition for overrideActivityTransition on API
        // 34 and above.
        if (isFinishing()){
        if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(1, android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            //noinspection deprecation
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
        // The assignment sits inside the condition, so viewModelHolder is filled only after the
        // application check passes, and extras are set only when that holder reports itself
        // invalid.
        if (getApplication() instanceof GeneratedComponentManager && (viewModelHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }
}
