/*
 * Supplies the Hilt view-model factory with the three view models that take constructor arguments.
 * ActivityComponentImpl passes this Builder to the factory. The factory sets the SavedStateHandle
 * and the ViewModelLifecycle, builds a component, looks up the requested class in
 * getHiltViewModelMap and calls get on that class's provider. Every provider reads the
 * FeatureCleaner from the singleton component, so all view models built here share one cleaner,
 * while each view model object is new.
 */
package di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.storage2.PlayerViewModel
import app.storage2.ProviderViewModel
import app.storage2.RecycleBinViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/**
 * The component built for each Hilt view model (Hilt's ViewModelC). Its map gives the provider of
 * every view model that takes the FeatureCleaner; each get() builds a new view model.
 */
class ViewModelComponentImpl(
    @JvmField val singletonComponent: SingletonComponentImpl,
    @JvmField val activityRetainedComponent: ActivityRetainedComponentImpl,
    @JvmField val savedStateHandle: SavedStateHandle,
    @JvmField val viewModelLifecycle: ViewModelLifecycle
) : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * These are plain lambda providers with no caching, so two lookups give two
     * RecycleBinViewModel objects that share one FeatureCleaner.
     */
    @JvmField
    val recycleBinViewModelProvider: Provider<ViewModel> =
        Provider { RecycleBinViewModel(singletonComponent.featureCleanerProvider.get()) }

    @JvmField
    val providerViewModelProvider: Provider<ViewModel> =
        Provider { ProviderViewModel(singletonComponent.featureCleanerProvider.get()) }

    @JvmField
    val playerViewModelProvider: Provider<ViewModel> =
        Provider { PlayerViewModel(singletonComponent.featureCleanerProvider.get()) }

    /**
     * The keys must match getViewModelKeys in ActivityComponentImpl; a class listed there but
     * missing here has no provider to build it.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
        RecycleBinViewModel::class.java to recycleBinViewModelProvider,
        ProviderViewModel::class.java to providerViewModelProvider,
        PlayerViewModel::class.java to playerViewModelProvider
    )

    // No view model here uses assisted injection.
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    class Builder(
        private val singletonComponent: SingletonComponentImpl,
        private val activityRetainedComponent: ActivityRetainedComponentImpl
    ) : ViewModelComponentBuilder {
        private var savedStateHandle: SavedStateHandle? = null
        private var viewModelLifecycle: ViewModelLifecycle? = null

        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
            savedStateHandle = handle
            return this
        }

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
            this.viewModelLifecycle = viewModelLifecycle
            return this
        }

        // Both setters must run first; if either is missing, build throws IllegalStateException
        // with the matching message.
        override fun build(): ViewModelComponent = ViewModelComponentImpl(
            singletonComponent,
            activityRetainedComponent,
            checkNotNull(savedStateHandle) { "SavedStateHandle must be set" },
            checkNotNull(viewModelLifecycle) { "ViewModelLifecycle must be set" }
        )
    }
}
