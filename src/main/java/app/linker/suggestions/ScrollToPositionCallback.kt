/*
 * A () -> Unit callback that, when invoked, scrolls the activity's RecyclerView to row index.
 */
package app.linker.suggestions

import com.calraren.linker.LinkSuggestionsActivity

class ScrollToPositionCallback(private val activity: LinkSuggestionsActivity, private val index: Int) : () -> Unit {
    override fun invoke() {
        activity.binding.recyclerView.scrollToPosition(index)
    }
}
