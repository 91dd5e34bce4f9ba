package app.linker.suggestions

import com.calraren.linker.LinkSuggestionsActivity

class FilterLinksJob(private val activity: LinkSuggestionsActivity, private val query: String) {
    suspend fun run() {
        val defaultFlags = LinkSuggestionsActivity.defaultFlags

        // Work on a copy, because the differ's current list is read-only.
        val links = activity.linkAdapter.asyncListDiffer.currentList.toMutableList()

        val matchingSuggestions = links.filter { it.entity.url.contains(query) }

        activity.loadSuggestions(matchingSuggestions, null)
    }
}
