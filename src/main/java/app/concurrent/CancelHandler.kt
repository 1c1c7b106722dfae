/*
 * Callback that ignores its cause and resumes the owning Semaphore with null; for any kind other
 * than 0 it first nulls the owner's field reached through Semaphore.referenceUpdater.
 */
package app.concurrent

import kotlin.jvm.internal.Lambda
import callback.Callback1

internal class CancelHandler(
  val owner: Semaphore,
  val waiter: SemaphoreWaiter,
  val kind: Int
) : Lambda<Unit>(1), Callback1 {
    override fun invoke(cause: Throwable?) = when(kind) {
        0 -> waiter.let { owner.resume(null) }
        else -> {
            // clear the reference held through the updater before resuming
            Semaphore.referenceUpdater.set(owner, null)
            waiter.let { owner.resume(null) }
        }
    }
}
