/*
 * Shows a fixed list of eight premium features, each row built from the same position in three
 * parallel lists: a theme attribute for the picture, a title string and a hint string. Rows have
 * one view type, and bind looks up all three lists by the row index.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.databinding.ListPremiumItemBinding
import com.pelvato.moneyledgers.util.ConvertUtil

class PremiumAdapter(val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are theme attribute ids, not drawable ids, so bind resolves each one against the
     * context's theme before setting the image.
     */
    var image = listOf(
        R.attr.drawableVip1,
        R.attr.drawableVip2,
        R.attr.drawableVip3,
        R.attr.drawableVip4,
        R.attr.drawableVip5,
        R.attr.drawableVip6,
        R.attr.drawableVip7,
        R.attr.drawableVip8
    )

    var title = listOf(
        R.string.vip_title_1,
        R.string.vip_title_2,
        R.string.vip_title_3,
        R.string.vip_title_4,
        R.string.vip_title_5,
        R.string.vip_title_6,
        R.string.vip_title_7,
        R.string.vip_title_8,
    )

    var hint = listOf(
        R.string.vip_1,
        R.string.vip_2,
        R.string.vip_3,
        R.string.vip_4,
        R.string.vip_5,
        R.string.vip_6,
        R.string.vip_7,
        R.string.vip_8,
    )

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ItemHolder(ListPremiumItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as ItemHolder).bind(position)
    }

    /**
     * The row count comes from image alone, so title and hint need at least as many entries, or
     * bind will index past their ends.
     */
    override fun getItemCount(): Int = image.size

    inner class ItemHolder(val binding: ListPremiumItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(i: Int) {
            binding.apply {
                imageView.setImageResource(
                    ConvertUtil.toDrawable(image[i], context)
                )

                titleLabel.setText(title[i])
                hintLabel.setText(hint[i])
            }
        }
    }

}
