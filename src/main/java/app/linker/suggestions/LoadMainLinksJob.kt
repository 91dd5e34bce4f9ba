/*
 * Collects the bundled and saved link URLs as plain strings, sorts them alphabetically and
 * delivers them to the main activity.
 */
package app.linker.suggestions

import com.calraren.linker.MainActivity
import com.calraren.linker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadMainLinksJob(private val activity: MainActivity) {
    suspend fun run() {
        val links = ArrayList<String>()

        val stockSuggestions = activity.resources.getStringArray(R.array.links)
        val savedSuggestions = activity.database.linkDao().getAll()

        links.addAll(stockSuggestions)
        links.addAll(
            savedSuggestions.map { it.url }
        )

        // A URL present in both sources stays twice.
        links.sort()

        // Only the activity call is moved onto Dispatchers.Main; the loading above runs in the
        // caller's context.
        withContext(Dispatchers.Main) {
            activity.applyMainLinks(links)
        }
    }
}
