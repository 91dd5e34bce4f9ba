/*
 * Holds the attribute ids read for a calendar item: the four insets, then fill color, shape style
 * and overlay, today stroke color and width, and selected color.
 */
package attrs

import com.calraren.linker.R

object Styleables {
    // In ascending id order, as obtainStyledAttributes wants; DatabaseBuilder reads it by index.
    @JvmField
    val calendarItem = intArrayOf(
        android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom,
        R.attr.itemFillColor, R.attr.itemShapeAppearance, R.attr.itemShapeAppearanceOverlay,
        R.attr.itemTodayStrokeColor, R.attr.itemTodayStrokeWidth, R.attr.itemSelectedColor
    )
}
