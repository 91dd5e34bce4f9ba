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
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {
    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    val database: AppDatabase by lazy { AppDatabase.getInstance(this) }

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
        CoroutineScope(Dispatchers.IO).launch {
            LoadMainLinksJob(this@MainActivity).run()
        }
    }

    fun applyMainLinks(links: List<String>) {
        binding.link.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, links))
    }
}
