package app.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs a composable block on a composer passed in by hand. The app's composables are written in the
 * compiled form (the Composer and the changed flags are explicit parameters), and that form calls
 * library composables this way: a composable lambda is, once compiled, a function of
 * (Composer, changed flags), so it is invoked with the caller's composer and no changed bits.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.call(block: @Composable () -> T): T = (block as (Composer, Int) -> T).invoke(this, 0)
