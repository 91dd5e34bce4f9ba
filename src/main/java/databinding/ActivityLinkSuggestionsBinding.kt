/*
 * Inflates the suggestions layout and keeps its root, RecyclerView and button for the activity.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.calraren.linker.R

class ActivityLinkSuggestionsBinding(val root: View, val recyclerView: RecyclerView, val button: Button) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityLinkSuggestionsBinding {
            val root = inflater.inflate(R.layout.activity_link_suggestions, null)
            // The !! makes a layout that lacks either id fail right here with a
            // NullPointerException.
            return ActivityLinkSuggestionsBinding(root, root.findViewById(R.id.recyclerView)!!, root.findViewById(R.id.button)!!)
        }
    }
}
