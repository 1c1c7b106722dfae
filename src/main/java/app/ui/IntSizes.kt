package app.ui

import androidx.compose.ui.unit.IntSize

/**
 * Reads an [IntSize] handed to Java code as a boxed object (Java cannot name the members of the
 * value class).
 */
object IntSizes {
    /** The width, the upper 32 bits of the packed size. */
    @JvmStatic
    fun widthOf(size: Any): Int = (size as IntSize).width
}
