/*
 * Builds the per-service level of the component tree. SingletonComponentImpl hands out a Builder,
 * the service is set on it, and build yields a component holding both the singleton component and
 * that service.
 */
package di

import android.app.Service
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.internal.GeneratedComponent
import recyclebin.ServiceGeneratedComponent

/**
 * The per-service component (Hilt's ServiceC). Hilt_RecycleBinService reads the FeatureCleaner
 * from [singletonComponent] through it.
 */
class ServiceComponentImpl(
    @JvmField val singletonComponent: SingletonComponentImpl,
    @JvmField val service: Service
) : ServiceComponent, GeneratedComponent, ServiceGeneratedComponent {

    class Builder(private val singletonComponent: SingletonComponentImpl) : ServiceComponentBuilder {
        private var service: Service? = null

        override fun service(service: Service): ServiceComponentBuilder {
            this.service = service
            return this
        }

        /**
         * Throws IllegalStateException when service was never called before build.
         */
        override fun build(): ServiceComponent = ServiceComponentImpl(
            singletonComponent,
            checkNotNull(service) { "Service must be set" }
        )
    }
}
