/*
 * Two-argument function object that builds a SemaphoreSegment from an id and the previous segment,
 * passing 0 as the third constructor argument.
 */
package app.concurrent

import kotlin.jvm.internal.FunctionReferenceImpl

internal object SegmentCreatorA : FunctionReferenceImpl(
    2,
    ConcurrencyLimiterFactory::class.java,
    "createSegment",
    "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
    1
), Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        // touches the holder class so its statics are initialized
        ConcurrencyLimiterFactory.initial
        // Each call creates a new segment, and nothing is cached, so repeated ids give distinct
        // objects.
        return SemaphoreSegment(id, prev, 0)
    }
}
