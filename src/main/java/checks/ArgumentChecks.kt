/*
 * Static wrappers over require that Java can call; a failing check throws
 * IllegalArgumentException.
 */
package checks

object ArgumentChecks {
    @JvmStatic
    fun requireTrue(message: String, condition: Boolean) = require(condition) { message }

    @JvmStatic
    fun requireNonNegative(value: Int) = require(value >= 0) { "$value is negative" }
}
