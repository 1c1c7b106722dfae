/*
 * Acts as an invisible step that a notification tap passes through. onCreate completes Hilt setup.
 * When MainActivity reports being in the background, it sets the static click flag and starts
 * SplashActivity. On every path it finishes at once without setting any content. The other members
 * repeat the lazy component creation and holder cleanup used by the other activities.
 */
package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities;

import app.ui.ActivityCallback;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

/**
 * @noinspection ALL
 */
public final class TrashAvailableIntentHandlerActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Because it is static, the flag outlives this short-lived instance; this class only ever sets
     * it to true.
     */
    public static boolean isUpComingDeletionNotificationClicked = false;
    public SavedStateHandleHolder viewModelHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public TrashAvailableIntentHandlerActivity() {
        addOnContextAvailableListener(new ActivityCallback(this, 16));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        initComponent(savedInstanceState);
        // When the main screen is not in the background, nothing is launched and the tap simply
        // closes this activity.
        if (MainActivity.isInBackground) {
            isUpComingDeletionNotificationClicked = true;
            Intent intent1 = new Intent(TrashAvailableIntentHandlerActivity.this, SplashActivity.class);
            startActivity(intent1);
        }
        // Runs on both paths, so this activity never stays on screen.
        finish();

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = viewModelHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    // Creates the component manager once, guarded by double-checked locking
    public final ActivityComponentManager getComponentManager() {
        // The field is volatile, so a thread that sees it non-null outside the lock also sees a
        // fully built manager.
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
        if (getApplication() instanceof GeneratedComponentManager && (viewModelHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

}
