/*
 * Builds the activity-retained level of the hand-written Hilt component tree.
 * SingletonComponentImpl creates its Builder, Hilt sets the SavedStateHandleHolder, and build
 * returns this component, which then creates the activity builders beneath it. The singleton
 * component and the holder are fixed at construction. Each activity builder receives this
 * component itself, so view-model components built lower down can reach it. The lifecycle is
 * created once, with the component, and the same object is returned to every caller.
 */
package di

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent

/**
 * The component that outlives configuration changes (Hilt's ActivityRetainedC). Hilt keeps it in a
 * ViewModel of the activity and clears its lifecycle when that ViewModel is cleared.
 */
class ActivityRetainedComponentImpl(
    @JvmField val singletonComponent: SingletonComponentImpl,
    @JvmField val savedStateHandleHolder: SavedStateHandleHolder
) : ActivityRetainedComponent, GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    // One lifecycle per retained component.
    @JvmField
    val activityRetainedLifecycle: ActivityRetainedLifecycle =
        ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()

    /**
     * Each call returns a new builder, so every activity instance gets its own
     * ActivityComponentImpl over this one retained component.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder =
        ActivityComponentImpl.Builder(singletonComponent, this)

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = activityRetainedLifecycle

    class Builder(private val singletonComponent: SingletonComponentImpl) : ActivityRetainedComponentBuilder {
        private var savedStateHandleHolder: SavedStateHandleHolder? = null

        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
            savedStateHandleHolder = holder
            return this
        }

        /**
         * build throws IllegalStateException if savedStateHandleHolder was not called first.
         */
        override fun build(): ActivityRetainedComponent = ActivityRetainedComponentImpl(
            singletonComponent,
            checkNotNull(savedStateHandleHolder) { "SavedStateHandleHolder must be set" }
        )
    }
}
