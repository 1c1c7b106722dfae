package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities;

import app.ui.ActivityCallback;
import app.ui.ActivityTransitions;
import app.ui.FileListContent;
import app.ui.StorageDeleteDialogLambda;

import viewmodel.ViewModelHolder;

import componentmanager.ActivityComponentManager;

import generated.IGeneratedComponentOwner;

import extras.ViewModelExtras;

import collections.ListUtils;

import app.prefs.FileCategory;

import android.content.Intent;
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
public final class StorageDataActivity extends BaseActivity implements IGeneratedComponentOwner {
    public ViewModelHolder viewModelHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public StorageDataActivity() {
        addContextAvailableListener(new ActivityCallback(this, 14));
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
        initComponent(savedInstanceState);
        final int color = ColorUtils.toArgb(ColorPalette.surfaceColor);
        EdgeToEdge.enable(this, new SystemBarStyle(color, color, 2, SystemBarStyleDefaults.detectDarkMode));
        // promptEnabled is static, so setting it here affects every reader, not just this
        // instance.
        FileListContent.promptEnabled=true;
        Intent intent = getIntent();
        if (intent != null){
            FileCategory fileCategory = null;
            // Any exception while reading extras is printed and leaves fileCategory null, which
            // sends the activity to finish below.
            try{
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // A missing "MediaFileItemType" key reads as 0. The stored int is turned into
                    // a FileCategory, with ALL passed as the fallback.
                    fileCategory = ListUtils.fromOrdinal(extras.getInt("MediaFileItemType"), FileCategory.ALL);
                }


            } catch ( Exception e) {
                e.printStackTrace();

            }
            // The enter fade and the content are only set up when a category was read. The finish
            // path gets neither.
            if (fileCategory!=null) {
                if (Build.VERSION.SDK_INT >= 34) {
                    ActivityTransitions.enterFadeStorageData(StorageDataActivity.this);
                } else {
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                }
                ComposeHost.setContent(this, (new ContentBlock(-1168618628, new StorageDeleteDialogLambda(this,fileCategory,1), true)));

            }else {
                // Reached when the intent has no extras bundle or reading it threw.
                finish();
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ViewModelHolder holder = viewModelHolder;
        if (holder != null) {
            holder.extras = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The exit fade is applied only when the activity is really finishing, not when another
        // screen merely covers it.
        if (isFinishing()){
        if (Build.VERSION.SDK_INT >= 34) {
            ActivityTransitions.exitFadeStorageData(StorageDataActivity.this);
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
        if (getApplication() instanceof IGeneratedComponentOwner && (viewModelHolder = getComponentManager().getViewModelHolder()).needsExtras()) {
            viewModelHolder.extras = (ViewModelExtras) getDefaultViewModelCreationExtras();
        }
    }
}
