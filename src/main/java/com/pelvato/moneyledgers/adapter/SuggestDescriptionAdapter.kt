/*
 * Shows suggested note strings as tappable rows and reports the tapped string through a callback.
 * The caller assigns suggestDescription and onItemClick. Each row is inflated in
 * onCreateViewHolder and filled by ItemHolder.bind, which reads the list by adapter position.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.databinding.ListSuggestNoteBinding

class SuggestDescriptionAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Assigning a new list does not notify the RecyclerView, so the caller has to do that after
     * replacing it.
     */
    var suggestDescription: List<String> = emptyList()
    var onItemClick: ((String) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // create a new view
        val inflater = LayoutInflater.from(context)
        val itemHolder: ListSuggestNoteBinding =
            ListSuggestNoteBinding.inflate(inflater, parent, false)

        return ItemHolder(itemHolder)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemHolder

        // Bind data
        itemHolder.bind(position)
    }


    override fun getItemCount(): Int {
        return suggestDescription.size
    }


    inner class ItemHolder(val binding: ListSuggestNoteBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            binding.noteLabel.text = suggestDescription[position]
            binding.root.setOnClickListener {
                // The text is looked up again when the row is clicked, so it comes from whatever
                // list is assigned at that moment. With no callback set, the tap does nothing.
                onItemClick?.invoke(suggestDescription[position])
            }
        }
    }
}
