/*
 * Deletes the link's row by id, removes that item from a copy of the adapter's list, re-sorts the
 * list by URL and passes it to the activity with a refresh callback.
 */
package app.linker.suggestions

import com.calraren.linker.LinkSuggestionsActivity
import items.LinkItem

class RemoveLinkJob(private val activity: LinkSuggestionsActivity, private val link: LinkItem) {
    suspend operator fun invoke() {
        val db = activity.database
        val linkDao = db.linkDao()

        linkDao.deleteById(link.entity.id)

        val links = activity.linkAdapter.asyncListDiffer.currentList.toMutableList()
        links.remove(link)

        links.sortBy { it.entity.url }

        activity.loadSuggestions(links, RefreshAdapterCallback(activity, 2))
    }
}
