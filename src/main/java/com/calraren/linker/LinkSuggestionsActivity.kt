/*
 * Shows a list of link suggestions in a RecyclerView and turns search-bar input into background
 * jobs: typing filters, submitting adds, and the adapter's remove callback removes. Each job runs
 * on an IO coroutine scope owned by the activity and receives the activity itself. loadSuggestions
 * is the suspend entry point that hands a new list to the adapter on the main thread. The scope is
 * cancelled in onDestroy.
 */
package com.calraren.linker

import adapter.SuggestionAdapter
import adapter.SuggestionListener
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import app.linker.suggestions.AddLinkJob
import app.linker.suggestions.FilterLinksJob
import app.linker.suggestions.LoadLinksJob
import app.linker.suggestions.RemoveLinkJob
import com.calraren.linker.database.AppDatabase
import databinding.ActivityLinkSuggestionsBinding
import decoration.SpacingItemDecoration
import items.LinkItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LinkSuggestionsActivity : AppCompatActivity(), SearchView.OnQueryTextListener, SuggestionListener {
    val binding by lazy { ActivityLinkSuggestionsBinding.inflate(layoutInflater) }
    val linkAdapter by lazy { SuggestionAdapter(this) }
    val database: AppDatabase by lazy { AppDatabase.getInstance(this) }
    /**
     * Assigned only in onCreateOptionsMenu, so reading it before the options menu is created
     * throws UninitializedPropertyAccessException.
     */
    lateinit var searchView: SearchView
    // Cancelled at onDestroy, so no job touches the views of a destroyed activity.
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // The mask limits the change to the up flag, so the Up arrow appears only when this
        // activity is not the root of its task.
        supportActionBar?.setDisplayOptions(if (!isTaskRoot) ActionBar.DISPLAY_HOME_AS_UP else 0, ActionBar.DISPLAY_HOME_AS_UP)

        binding.recyclerView.run {
            setHasFixedSize(true)
            adapter = linkAdapter
            // 15dp spacing converted to pixels
            addItemDecoration(SpacingItemDecoration((15 * this@LinkSuggestionsActivity.resources.displayMetrics.density + 0.5f).toInt()))
        }

        binding.button.setOnClickListener { finish() }

        // The initial load is launched once per onCreate, off the main thread.
        scope.launch {
            LoadLinksJob(this@LinkSuggestionsActivity)()
        }
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Each text change launches its own job, and earlier filter jobs keep running alongside
        // it.
        scope.launch {
            FilterLinksJob(this@LinkSuggestionsActivity, newText).run()
        }
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        scope.launch {
            AddLinkJob(this@LinkSuggestionsActivity, query)()
        }
        return true
    }

    override fun onRemove(link: LinkItem) {
        scope.launch {
            RemoveLinkJob(this@LinkSuggestionsActivity, link)()
        }
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops in-flight jobs from reaching the adapter.
        scope.cancel()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)

        val searchItem = menu.findItem(R.id.menu_main_search)
        searchView = searchItem.actionView as SearchView
        searchView.setOnQueryTextListener(this)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem) : Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // After finishing, control still falls through to super with the same item.
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    suspend fun loadSuggestions(list: List<LinkItem>, onLoaded: (() -> Unit)?) {
        // The adapter and RecyclerView must only be touched on the main thread, so onLoaded also
        // runs there, once submitList has committed the list.
        withContext(Dispatchers.Main) {
            linkAdapter.submitList(list) { onLoaded?.invoke() }
        }
    }

    companion object {
        /**
         * Exposed as a static field for Java callers, with the value 0.
         */
        @JvmField
        val defaultFlags = 0
    }
}
