/*
 * Shows link suggestions in a RecyclerView, one row per LinkItem with its URL and a remove button.
 * submitList hands a new list to AsyncListDiffer, which diffs it against the current one off the
 * main thread and then dispatches the row changes to this adapter. getItemCount and
 * onBindViewHolder both read the differ's currentList, so they always match the last committed
 * list.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calraren.linker.R
import items.LinkItem

class SuggestionAdapter(private val listener: SuggestionListener) : RecyclerView.Adapter<SuggestionAdapter.ViewHolder>() {
    val asyncListDiffer = AsyncListDiffer(this, object : DiffUtil.ItemCallback<LinkItem>() {
        // Items match only when fully equal, so an edited LinkItem diffs as a removal plus an
        // insertion.
        override fun areItemsTheSame(oldItem: LinkItem, newItem: LinkItem) = oldItem == newItem
        override fun areContentsTheSame(oldItem: LinkItem, newItem: LinkItem) = oldItem == newItem
    })

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val url: TextView = view.findViewById(R.id.url)!!
        val remove: Button = view.findViewById(R.id.remove)!!
    }

    fun submitList(list: List<LinkItem>, commitCallback: Runnable?) = asyncListDiffer.submitList(list, commitCallback)

    override fun getItemCount() = asyncListDiffer.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_link, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val link = asyncListDiffer.currentList[position]
        holder.url.text = link.entity.url
        // Only saved links can be removed; stock links come from resources.
        holder.remove.visibility = if (link.isStock) View.GONE else View.VISIBLE
        // Passes the item bound here, not a position, to the listener.
        holder.remove.setOnClickListener { listener.onRemove(link) }
    }
}
