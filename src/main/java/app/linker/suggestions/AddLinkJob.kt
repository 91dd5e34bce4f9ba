/*
 * Saves a new link stamped with the current time, adds it to a copy of the adapter's list, sorts
 * the list by URL and passes it to the activity with the new item's position.
 */
package app.linker.suggestions

import com.calraren.linker.LinkSuggestionsActivity
import items.LinkItem
import model.LinkEntity

class AddLinkJob(private val activity: LinkSuggestionsActivity, private val url: String) {
    suspend operator fun invoke() {
        val item = LinkEntity(url, System.currentTimeMillis())

        val db = activity.database
        val linkDao = db.linkDao()

        // The insert returns the generated row ids
        item.id = linkDao.insert(item)[0]
        val newItem = LinkItem(false, item)

        val links = activity.linkAdapter.asyncListDiffer.currentList.toMutableList()
        links.add(newItem)

        links.sortBy { it.entity.url }

        // Looked up after sorting, so the position matches the sorted order.
        val index = links.indexOf(newItem)
        activity.loadSuggestions(links, ScrollToPositionCallback(activity, index))
    }
}
