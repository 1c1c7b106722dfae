package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover

import android.app.Application
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import di.SingletonComponentImpl

/**
 * The application. The Hilt part (Hilt's generated Hilt_ application) is written inline: it owns
 * the singleton component that the activities' and the service's component managers find through
 * getApplication().
 */
class StorageCleanerApp : Application(), GeneratedComponentManager<Any> {

    // The supplier runs once, on the first generatedComponent() call.
    @JvmField
    val componentManager = ApplicationComponentManager { SingletonComponentImpl(this@StorageCleanerApp) }

    @JvmField
    var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        // As in Hilt, the singleton component is built before the application's own onCreate
        // work; the application has no fields to inject.
        if (!injected) {
            injected = true
            generatedComponent()
        }
        super.onCreate()
    }
}
