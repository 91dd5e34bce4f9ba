/*
 * Pairs a numeric font weight with an italic flag; tests read it through DatabaseBuilder.
 */
package font

class FontEntry(val weight: Int, val italic: Boolean)
