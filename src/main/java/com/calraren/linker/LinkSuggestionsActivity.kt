package com.calraren.linker

import adapter.SuggestionAdapter
import adapter.SuggestionListener
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import com.calraren.linker.database.AppDatabase
import databinding.ActivityLinkSuggestionsBinding
import decoration.SpacingItemDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LinkSuggestionsActivity : AppCompatActivity(), SearchView.OnQueryTextListener, SuggestionListener {
    private val binding by lazy { ActivityLinkSuggestionsBinding.inflate(layoutInflater) }
    val adapter by lazy { SuggestionAdapter(this) }
    private val database: AppDatabase by lazy { AppDatabase.getInstance(this) }
    lateinit var searchView: SearchView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // Shows the Up arrow only when this activity is not the task root; the mask limits the
        // change to DISPLAY_HOME_AS_UP, leaving other display options as they are.
        supportActionBar?.setDisplayOptions(if (!isTaskRoot) ActionBar.DISPLAY_HOME_AS_UP else 0, ActionBar.DISPLAY_HOME_AS_UP)

        binding.recyclerView.run {
            setHasFixedSize(true)
            adapter = this@LinkSuggestionsActivity.adapter
            // 15dp spacing converted to pixels
            addItemDecoration(SpacingItemDecoration((15 * this@LinkSuggestionsActivity.resources.displayMetrics.density + 0.5f).toInt()))
        }

        binding.button.setOnClickListener { finish() }

        // The DAO query runs on the IO dispatcher; loadSuggestions switches to Main before
        // touching the adapter.
        CoroutineScope(Dispatchers.IO).launch {
            // The query result is copied into a new ArrayList before submitting.
            loadSuggestions(ArrayList(database.linkDao().getAll())) {
                binding.recyclerView.scrollToPosition(0)
            }
        }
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
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    suspend fun loadSuggestions(list: ArrayList<*>, onLoaded: () -> Unit) {
        // The adapter and RecyclerView must only be touched on the main thread, so onLoaded also
        // runs there, right after submitList.
        withContext(Dispatchers.Main) {
            adapter.submitList(list)
            onLoaded()
        }
    }

    companion object {
        @JvmField
        val defaultFlags = 0
    }
}
