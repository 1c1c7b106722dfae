/*
 * Dispatches a two-argument call on a fixed integer variant. Variants 0 to 2 and 4 to 11 each call
 * one composable with arg1 as the Composer and flags from updateChangedFlags(1), then return Unit.
 * Variant 3 returns arg2 as a String, and variants 12 and 13 compare two FileItems by count.
 * Variant 14 appends a coroutine context element to a comma-separated string, and every other
 * variant merges an element into a coroutine context.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.datastore.preferences.protobuf.j0_2
import app.cache.ui.cacheList
import app.cache.ui.cacheMain
import app.cache.ui.cacheOptions
import app.cache.ui.intro
import app.dialog.showDismissable
import app.home.loading
import app.home.mainScreen
import app.permissions.permissionScreen
import app.storage.compose.secondaryStorage
import app.storage.model.FileItem
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The variant given at construction decides the branch of every invoke call; the composable
 * branches ignore arg2.
 */
class ActionLambdas(private val variant: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is dropped; only variant is kept.
     */
    constructor(ignored: Int, variant: Int) : this(variant)

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (variant) {
            0 -> {
                // arg1 must be a Composer, otherwise the cast throws ClassCastException before
                // anything is drawn.
                cacheOptions(updateChangedFlags(1), arg1 as Composer)
                Unit
            }

            1 -> {
                cacheList(updateChangedFlags(1), arg1 as Composer)
                Unit
            }

            2 -> {
                j0_2.h(updateChangedFlags(1), arg1 as Composer)
                Unit
            }

            // arg1 is ignored here; a non-String arg2 throws on the cast.
            3 -> arg2 as String

            4 -> {
                mainScreen(updateChangedFlags(1), arg1 as Composer)
                Unit
            }

            5 -> {
                permissionScreen(updateChangedFlags(1), arg1 as Composer)
                Unit
            }

            6 -> {
                secondaryStorage(updateChangedFlags(1), arg1 as Composer)
                Unit
            }

            7 -> {
                FileRow(updateChangedFlags(1), arg1 as Composer)
                Unit
            }

            8 -> {
                cacheMain(updateChangedFlags(1), arg1 as Composer)
                Unit
            }

            9 -> {
                intro(updateChangedFlags(1), arg1 as Composer)
                Unit
            }

            10 -> {
                showDismissable(updateChangedFlags(1), arg1 as Composer)
                Unit
            }

            11 -> {
                loading(updateChangedFlags(1), arg1 as Composer)
                Unit
            }

            // Ascending order
            12 -> (arg1 as FileItem).count - (arg2 as FileItem).count

            // Descending order
            13 -> (arg2 as FileItem).count - (arg1 as FileItem).count

            14 -> {
                val acc = arg1 as String
                val element = arg2 as CoroutineContext.Element
                // Fold step for joining elements: from "" and element A it gives "A", then with B
                // it gives "A, B".
                if (acc.length == 0) element.toString() else "$acc, $element"
            }

            else -> {
                // Adds the element to the context, keeping the continuation interceptor last
                val acc = arg1 as CoroutineContext
                val element = arg2 as CoroutineContext.Element
                // Dropping any element with the same key first makes the new element replace an
                // old one instead of sitting beside it.
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        // With no interceptor in the rest of the context, the element simply goes
                        // on the right end.
                        CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            // Example: acc holds a Job and an interceptor D, and element is N;
                            // left is the Job, so the result is ((Job, N), D), with D still last.
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }
        }
    }
}
