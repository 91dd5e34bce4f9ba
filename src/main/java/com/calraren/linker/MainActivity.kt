/*
 * Main screen: an autocomplete link field and a button that opens LinkSuggestionsActivity. Every
 * onResume launches LoadMainLinksJob on an IO coroutine, and applyMainLinks installs a given list
 * as the field's dropdown suggestions. The database is opened lazily through AppDatabase's shared
 * getInstance.
 */
package com.calraren.linker

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import app.linker.suggestions.LoadMainLinksJob
import com.calraren.linker.database.AppDatabase
import databinding.ActivityMainBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {
    /**
     * Lazy because layoutInflater needs the attached window; onCreate is its first use.
     */
    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    val database: AppDatabase by lazy { AppDatabase.getInstance(this) }
    // Cancelled at onDestroy, so no load touches the views of a destroyed activity.
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.button.setOnClickListener {
            startActivity(Intent(this, LinkSuggestionsActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return, so links added or removed on the suggestions screen show here.
        scope.launch {
            LoadMainLinksJob(this@MainActivity).run()
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    fun applyMainLinks(links: List<String>) {
        // Builds a new adapter on each call, so the dropdown shows exactly these links, in the
        // order given.
        binding.link.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, links))
    }
}
