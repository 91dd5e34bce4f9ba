/*
 * Keeps the items in the adapter's current list whose URL contains the query (case-sensitive) and
 * shows them; because it starts from what is already shown, earlier filtering carries over.
 */
package app.linker.suggestions

import com.calraren.linker.LinkSuggestionsActivity

class FilterLinksJob(private val activity: LinkSuggestionsActivity, private val query: String) {
    suspend fun run() {
        val links = activity.linkAdapter.asyncListDiffer.currentList

        val matchingSuggestions = links.filter { it.entity.url.contains(query) }

        activity.loadSuggestions(matchingSuggestions, null)
    }
}
