/*
 * Builds the full suggestion list from the bundled string array and the saved links, sorts it by
 * URL and hands it to the activity without a callback.
 */
package app.linker.suggestions

import com.calraren.linker.LinkSuggestionsActivity
import com.calraren.linker.R
import items.LinkItem
import model.LinkEntity

class LoadLinksJob(private val activity: LinkSuggestionsActivity) {
    suspend operator fun invoke() {
        val links = ArrayList<LinkItem>()

        val stockSuggestions = activity.resources.getStringArray(R.array.links)
        val savedSuggestions = activity.database.linkDao().getAll()

        // Stock entries are flagged true with a zero timestamp, while saved rows are flagged
        // false.
        links.addAll(
            stockSuggestions.map { url -> LinkItem(true, LinkEntity(url, 0L)) }
        )
        links.addAll(
            savedSuggestions.map { LinkItem(false, it) }
        )

        links.sortBy { it.entity.url }

        activity.loadSuggestions(links, null)
    }
}
