/*
 * Implements KeyType by holding key and type functions plus a BiasAlignment.
 */
package app.mapping

import content.BiasAlignment
import keys.KeyType

class KeyTypePair(
    override val key: (Any?) -> Any?,
    override val type: (Any?) -> Any?,
    val meta: BiasAlignment,
) : KeyType
