/*
 * Base class for RecycleBinService that injects its dependency from Hilt. generatedComponent
 * builds the service component manager once, under a lock. onCreate uses that component to set the
 * subclass's recycleBinDao field from the singleton component's provider, and it does so before
 * calling super.onCreate.
 */
package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services;

import di.ServiceComponentImpl;

import app.cleanup.FeatureCleaner;

import recyclebin.ServiceGeneratedComponent;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.lifecycle.LifecycleService;

public abstract class Hilt_RecycleBinService extends LifecycleService implements GeneratedComponentManager<Object> {
    public Hilt_RecycleBinService() {
    }

    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    // Creates the component manager once, guarded by double-checked locking
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The injected flag keeps the provider lookup from running more than once for this
        // instance.
        if (!injected) {
            injected = true;
            // Casts this to RecycleBinService, so only that subclass can use this base without a
            // ClassCastException.
            ServiceGeneratedComponent component = (ServiceGeneratedComponent) generatedComponent();
            ((RecycleBinService) this).recycleBinDao = (FeatureCleaner) ((ServiceComponentImpl) component).singletonComponent.featureCleanerProvider.get();
        }

        super.onCreate();
    }
}
