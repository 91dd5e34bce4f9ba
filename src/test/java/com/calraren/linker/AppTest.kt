/*
 * Runs MainActivity and LinkSuggestionsActivity under Robolectric against the real Room database.
 * Lists arrive asynchronously through coroutines and AsyncListDiffer, so checks poll with
 * waitUntil instead of asserting at once. Rows are written and read on Dispatchers.IO through dao.
 * closeDatabase runs after each test, closing the shared instance and clearing
 * AppDatabase.instance so the next test starts without it.
 */
package com.calraren.linker

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.SuggestionAdapter
import com.calraren.linker.database.AppDatabase
import com.calraren.linker.database.LinkDao
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.LinkEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * These come from the links string array; expected lists are these stock URLs plus whatever
     * the test saved.
     */
    private val stock = context.resources.getStringArray(R.array.links).toList()

    @After
    fun closeDatabase() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    /**
     * Each of up to 200 tries advances the main looper by 20 ms and sleeps 10 ms of real time for
     * IO threads, so background work gets at least 2 s before the test fails.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /**
     * Blocks the test until block has run on an IO thread, then returns its value.
     */
    private fun <T> dao(block: (LinkDao) -> T) =
        runBlocking(Dispatchers.IO) { block(AppDatabase.getInstance(context).linkDao()) }

    /**
     * Each URL becomes its own row with timestamp 1, and id 0 lets Room assign the key.
     */
    private fun save(vararg urls: String) = dao { dao -> urls.forEach { dao.insert(LinkEntity(it, 1L)) } }

    private fun savedUrls() = dao { dao -> dao.getAll().map { it.url } }

    /**
     * taskRoot decides whether the screen offers Up; the call returns only once the first list has
     * reached the adapter.
     */
    private fun launchSuggestions(taskRoot: Boolean = true): LinkSuggestionsActivity {
        val controller = Robolectric.buildActivity(LinkSuggestionsActivity::class.java)
        shadowOf(controller.get()).setIsTaskRoot(taskRoot)
        return controller.setup().get().also { waitUntil { it.linkAdapter.itemCount > 0 } }
    }

    private fun LinkSuggestionsActivity.urls() = linkAdapter.asyncListDiffer.currentList.map { it.entity.url }

    private fun LinkSuggestionsActivity.row(index: Int) =
        binding.recyclerView.findViewHolderForAdapterPosition(index) as SuggestionAdapter.ViewHolder

    @Test
    fun mainScreenSuggestsSortedLinksAndOpensSuggestions() {
        save("https://b.example")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val field = controller.get().findViewById<AutoCompleteTextView>(R.id.link)!!
        val suggestions = { (0 until (field.adapter?.count ?: 0)).map { field.adapter.getItem(it) } }
        // Expects one sorted list, with the saved b.example placed among the stock URLs by string
        // order.
        waitUntil { suggestions() == (stock + "https://b.example").sorted() }

        controller.get().findViewById<Button>(R.id.button)!!.performClick()
        val intent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(LinkSuggestionsActivity::class.java.name, intent.component!!.className)
        val opened = Robolectric.buildActivity(LinkSuggestionsActivity::class.java, intent).setup().get()
        waitUntil { opened.linkAdapter.itemCount > 0 }
        opened.onQueryTextSubmit("https://a.example")
        waitUntil { "https://a.example" in opened.urls() }
        opened.binding.button.performClick()

        // Pausing and resuming reruns the load in onResume, so the URL submitted on the
        // suggestions screen now appears.
        controller.pause().resume()
        waitUntil { suggestions() == (stock + "https://a.example" + "https://b.example").sorted() }
    }

    @Test
    fun suggestionsCloseByButtonAndUp() {
        // As task root, the screen shows no Up arrow and its button finishes it; when it is not
        // task root, it shows Up, which also finishes it.
        val root = launchSuggestions()
        assertEquals(0, root.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP)
        root.binding.button.performClick()
        assertTrue(root.isFinishing)

        val opened = launchSuggestions(taskRoot = false)
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, opened.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP)
        shadowOf(opened).clickMenuItem(android.R.id.home)
        assertTrue(opened.isFinishing)
    }

    @Test
    fun suggestionsListSortedStockAndSavedLinks() {
        save("https://b.example")
        assertEquals((stock + "https://b.example").sorted(), launchSuggestions().urls())
    }

    @Test
    fun queryFiltersTheList() {
        val activity = launchSuggestions()
        activity.searchView.setQuery("wiki", false)
        // Filtering is asynchronous; only URLs that contain the query stay.
        waitUntil { activity.urls() == stock.filter { "wiki" in it } }
    }

    @Test
    fun submittedUrlIsShownInPlaceScrolledToAndKeptAcrossRestarts() {
        save(*Array(12) { "https://z$it.example" })
        val activity = launchSuggestions()
        activity.onQueryTextSubmit("https://zz.example")
        val expected = (stock + List(12) { "https://z$it.example" } + "https://zz.example").sorted()
        waitUntil { activity.urls() == expected }
        val layout = activity.binding.recyclerView.layoutManager as LinearLayoutManager
        waitUntil { layout.findLastVisibleItemPosition() == expected.lastIndex }
        // Closes and clears the shared database before reading back, so the URL is checked after
        // the database restarts.
        closeDatabase()
        assertTrue("https://zz.example" in savedUrls())
    }

    @Test
    fun removeDeletesASavedLinkAndStockLinksHaveNoRemove() {
        save("https://b.example")
        val activity = launchSuggestions()
        waitUntil { activity.binding.recyclerView.findViewHolderForAdapterPosition(1) != null }
        // Row 0 is the saved link, sorted before the stock ones.
        assertEquals(View.GONE, activity.row(1).remove.visibility)

        // Tapping remove on the saved row drops it from the list and from the table.
        activity.row(0).remove.performClick()
        waitUntil { activity.urls() == stock.sorted() }
        assertFalse("https://b.example" in savedUrls())
    }
}
