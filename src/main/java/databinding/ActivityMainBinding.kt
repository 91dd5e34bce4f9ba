/*
 * Inflates the main layout and keeps its root, link field and button for MainActivity.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import com.calraren.linker.R

class ActivityMainBinding(val root: View, val link: AutoCompleteTextView, val button: Button) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            // With no parent, the layout_ attributes of the root element are ignored at inflation.
            val root = inflater.inflate(R.layout.activity_main, null)
            return ActivityMainBinding(root, root.findViewById(R.id.link)!!, root.findViewById(R.id.button)!!)
        }
    }
}
