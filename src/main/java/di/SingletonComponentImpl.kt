package di

import android.content.Context
import app.cleanup.FeatureCleaner
import app.room.AppDatabase
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.model.room.MyDatabase
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Provider

/**
 * The application-wide component (Hilt's SingletonC), written by hand in place of the generated
 * one. It holds the single database, its DAO and the FeatureCleaner built on it, and builds the
 * activity-retained and service components below it.
 */
class SingletonComponentImpl(@JvmField val applicationContext: Context) : GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint {

    // Each provider is double-checked, so every binding is created once for the whole app.
    @JvmField
    val myDatabaseProvider: Provider<MyDatabase> = DoubleCheck.provider(SwitchingProvider<MyDatabase>(this, 0))

    @JvmField
    val appDatabaseProvider: Provider<AppDatabase> = DoubleCheck.provider(SwitchingProvider<AppDatabase>(this, 1))

    @JvmField
    val featureCleanerProvider: Provider<FeatureCleaner> = DoubleCheck.provider(SwitchingProvider<FeatureCleaner>(this, 2))

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        ActivityRetainedComponentImpl.Builder(this)

    override fun serviceComponentBuilder(): ServiceComponentBuilder =
        ServiceComponentImpl.Builder(this)

    /**
     * One provider class for every binding, chosen by id: 0 the database (MediaUtils.getDatabase,
     * which also fills MyDatabase.instance), 1 its DAO, 2 the FeatureCleaner on that DAO.
     */
    private class SwitchingProvider<T>(
        private val singletonComponent: SingletonComponentImpl,
        private val id: Int
    ) : Provider<T> {
        @Suppress("UNCHECKED_CAST")
        override fun get(): T = when (id) {
            0 -> MyDatabase.migrationHelper.getDatabase(singletonComponent.applicationContext)
            1 -> singletonComponent.myDatabaseProvider.get().storageDao()
            2 -> FeatureCleaner(singletonComponent.appDatabaseProvider.get())
            else -> throw AssertionError(id)
        } as T
    }
}
