/*
 * Declares BorderSpec, an empty class with no fields or methods.
 */
package border

class BorderSpec
