package di

import android.app.Activity
import app.storage2.PlayerViewModel
import app.storage2.ProviderViewModel
import app.storage2.RecycleBinViewModel
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.internal.GeneratedComponent

/**
 * The per-activity component (Hilt's ActivityC). Its entry point gives
 * DefaultViewModelFactories.getActivityFactory the Hilt view-model factory: the classes in
 * [getViewModelKeys] are built through the view-model component, any other class by the
 * activity's default factory.
 */
class ActivityComponentImpl(
    @JvmField val singletonComponent: SingletonComponentImpl,
    @JvmField val activityRetainedComponent: ActivityRetainedComponentImpl,
    @JvmField val activity: Activity
) : ActivityComponent, GeneratedComponent, DefaultViewModelFactories.ActivityEntryPoint {

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            getViewModelKeys(),
            ViewModelComponentImpl.Builder(singletonComponent, activityRetainedComponent)
        )

    /**
     * The view models that take constructor arguments; the same classes as the map of
     * ViewModelComponentImpl.
     */
    fun getViewModelKeys(): Map<Class<*>, Boolean> = mapOf(
        RecycleBinViewModel::class.java to true,
        ProviderViewModel::class.java to true,
        PlayerViewModel::class.java to true
    )

    class Builder(
        private val singletonComponent: SingletonComponentImpl,
        private val activityRetainedComponent: ActivityRetainedComponentImpl
    ) : ActivityComponentBuilder {
        private var activity: Activity? = null

        override fun activity(activity: Activity): ActivityComponentBuilder {
            this.activity = activity
            return this
        }

        override fun build(): ActivityComponent = ActivityComponentImpl(
            singletonComponent,
            activityRetainedComponent,
            checkNotNull(activity) { "Activity must be set" }
        )
    }
}
