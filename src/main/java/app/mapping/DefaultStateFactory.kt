/*
 * Each call returns a new LazyListState positioned at the first item with zero scroll offset.
 */
package app.mapping

import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.lazy.LazyListState as AnimationSpecProvider

class DefaultStateFactory(arity: Int) : Lambda<AnimationSpecProvider>(arity), () -> AnimationSpecProvider {
    override fun invoke(): AnimationSpecProvider {
        return AnimationSpecProvider(0, 0)
    }
}
