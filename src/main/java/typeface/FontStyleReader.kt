/*
 * Reads a weight and an italic flag from an untyped font value.
 */
package typeface

interface FontStyleReader {
    fun getWeight(value: Any?): Int

    fun isItalic(value: Any?): Boolean
}
