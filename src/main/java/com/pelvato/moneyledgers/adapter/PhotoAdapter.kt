/*
 * Shows photos grouped under month headers, taken from one mixed list where each Uri entry becomes
 * a photo cell and every other entry becomes a header. getItemViewType maps Uri entries to type 0
 * and everything else to 1. onCreateViewHolder and onBindViewHolder both switch on that type to
 * pick and fill the matching holder. Tapping a photo passes its ImageView and Uri to onItemClick.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvato.moneyledgers.databinding.ListPhotoBinding
import com.pelvato.moneyledgers.databinding.ListPhotoHeaderBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DateUtil

class PhotoAdapter(val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every non-Uri entry must be a Long timestamp, because onBindViewHolder casts it to Long for
     * the header.
     */
    var list = listOf<Any>()
    var onItemClick: ((ImageView, Uri)->Unit)? = null

    override fun getItemViewType(position: Int): Int {
        return when (list[position]) {
            is Uri -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            return ItemHolder(ListPhotoBinding.inflate(LayoutInflater.from(context), parent, false))
        } else {
            return HeaderHolder(ListPhotoHeaderBinding.inflate(LayoutInflater.from(context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type comes from the list entry, so a holder built for one type only ever receives
        // entries of that type.
        if (getItemViewType(position) == 0) {
            val path = list[position] as Uri
            (holder as ItemHolder).bind(context, path)
        } else {
            (holder as HeaderHolder).bind(list[position] as Long)
        }
    }

    override fun getItemCount(): Int = list.size

    inner class ItemHolder(val binding: ListPhotoBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(c: Context, path: Uri) {
            binding.apply {
                Glide
                    .with(c)
                    .load(path)
                    .centerCrop()
                    .into(imageView)

                // onItemClick is read when the tap happens, so a callback assigned after binding
                // still fires, and null makes taps do nothing.
                imageView.setOnClickListener {
                    onItemClick?.invoke(imageView, path)
                }
            }
        }
    }

    class HeaderHolder(val binding: ListPhotoHeaderBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(date: Long) {
            binding.apply {
                // The timestamp is shown as the full month name and a four-digit year.
                headerLabel.text = DateUtil.formatDate(ConvertUtil.toDate(date), "MMMM yyyy")
            }
        }
    }

}
