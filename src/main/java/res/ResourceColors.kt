/*
 * Reads one TypedArray entry as a ColorStateList.
 */
package res

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import androidx.appcompat.content.res.AppCompatResources

object ResourceColors {
    @JvmStatic
    fun getColorStateList(context: Context, attributes: TypedArray, index: Int): ColorStateList? {
        val resourceId = attributes.getResourceId(index, 0)
        // A resource reference is loaded through AppCompatResources; a literal color uses the
        // TypedArray's own value, and an unset attribute gives null.
        return if (resourceId != 0) AppCompatResources.getColorStateList(context, resourceId) else attributes.getColorStateList(index)
    }
}
