package app.ui

/**
 * The per-index content-type lambda that the array form of `LazyListScope.items` builds around
 * its default `contentType = { null }`: it looks up the item at the index and gives its content
 * type, which is always null. The callers build it with the array, and a kind number left from
 * the lambda group it came from, which changes nothing.
 */
class IndexedNullLambda(
    @JvmField val items: Array<*>,
    @JvmField val kind: Int = 0,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is read as the original lambda does, so an index out of range still throws.
        items[index]
        return null
    }
}
