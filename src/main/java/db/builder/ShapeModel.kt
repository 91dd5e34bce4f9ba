/*
 * Reads a corner size in pixels from style resources, which builder wraps in a FixedCorner or
 * replaces with the caller's default.
 */
package db.builder

import android.content.Context
import com.calraren.linker.R

class FixedCorner(val size: Int)

class ShapeModel(val corner: FixedCorner) {
    companion object {
        // The overlay's corner size wins over the shape style's.
        @JvmStatic
        fun builder(context: Context, shapeStyle: Int, overlayStyle: Int, defaultCorner: FixedCorner): FixedCorner {
            val size = cornerSize(context, overlayStyle) ?: cornerSize(context, shapeStyle)
            // When both styles are 0, the same defaultCorner object is returned, not a copy.
            return if (size != null) FixedCorner(size) else defaultCorner
        }

        private fun cornerSize(context: Context, style: Int): Int? {
            if (style == 0) return null
            val attributes = context.obtainStyledAttributes(style, intArrayOf(R.attr.cornerSize))
            // A style without cornerSize gives null, so builder falls through to the next source;
            // a style of 0 never reaches obtainStyledAttributes.
            val size = if (attributes.hasValue(0)) attributes.getDimensionPixelSize(0, 0) else null
            attributes.recycle()
            return size
        }
    }
}
