/*
 * Stores the resumed result, marks suspendFlags with its sign bit, and re-enters
 * StorageSizeLoader.load with itself.
 */
package app.storage

internal class ResumeContinuation(
    val count: StorageSizeLoader,
    completion: d4.c_2
) : d4.c_2(completion) {
    var coroutineRef: kotlin.jvm.internal.w_2? = null
    var result: Any? = null
    var suspendFlags = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the top bit and leaves any lower flag bits as they were.
        this.suspendFlags = this.suspendFlags or Int.MIN_VALUE
        // Indicate that this is a resumed call
        return count.load(null, this)
    }
}
