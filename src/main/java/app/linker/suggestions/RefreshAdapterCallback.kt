/*
 * A () -> Unit, usable as a plain callback; it keeps the activity so it can reach linkAdapter when
 * invoked.
 */
package app.linker.suggestions

import com.calraren.linker.LinkSuggestionsActivity

/**
 * Has the adapter bind its first count rows again.
 */
class RefreshAdapterCallback(private val activity: LinkSuggestionsActivity, private val count: Int) : () -> Unit {
    override fun invoke() {
        activity.linkAdapter.notifyItemRangeChanged(0, count)
    }
}
