package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.Place
import com.pelvato.moneyledgers.databinding.ListLocationBinding
import com.pelvato.moneyledgers.databinding.ListLocationHeaderBinding
import com.pelvato.moneyledgers.databinding.ListLocationHintBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil

class LocationAdapter(val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClick: ((place: Place) -> Unit)? = null
    var onRemoveClick: (() -> Unit)? = null
    /**
     * Elements are Place, String or Int; elements of any other type get a hint row that is never
     * bound.
     */
    var list = listOf<Any>()

    /**
     * Palette position looked up in DataUtil.COLORS for every item's highlight tint.
     */
    var color: Int = 0
    var markerSelection: Place? = null
    /**
     * Reference point for distances; while it is null, item subtitles hold the address only.
     */
    var coordinate: Location? = null

    override fun getItemViewType(position: Int): Int {
        if (list[position] is Place)
            return 1
        else if (list[position] is String)
            return 0
        return 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> return HeaderHolder(ListLocationHeaderBinding.inflate(LayoutInflater.from(context), parent, false))
            1 -> return ItemHolder(ListLocationBinding.inflate(LayoutInflater.from(context), parent, false))
        }
        return HintHolder(ListLocationHintBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            getItemViewType(position) == 0 && list[position] is String ->
                (holder as HeaderHolder).bind(list[position] as String)
            getItemViewType(position) == 1 && list[position] is Place ->
                (holder as ItemHolder).bind(list[position] as Place)
            else ->
                (list[position] as? Int)?.let { (holder as HintHolder).bind(it) }
        }
    }

    override fun getItemCount(): Int = list.size
    inner class ItemHolder (var binding: ListLocationBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind (place: Place): Unit = with (binding) {
            // The subtitle is the distance and the address joined by ' • ', with either part
            // dropped when missing. With a coordinate and address 'Main St' it reads '<distance> •
            // Main St'; with no coordinate it is just 'Main St'; with neither it is empty and the
            // label is hidden.
            var subtitle = ""
            coordinate?.let {
                // Wraps the place's latitude and longitude in a Location so distanceTo can measure
                // meters from coordinate.
                val pinned = Location("start")
                pinned.longitude = place.location.longitude
                pinned.latitude = place.location.latitude

                subtitle += ConvertUtil.getFormattedDistance(it.distanceTo(pinned))
            }

            if (place.address.isNotEmpty()) {
                val address = if (subtitle.isNotEmpty()) " • ${place.address}" else place.address
                subtitle += address
            }

            ViewUtil.setBackgroundTint(selectedView, ConvertUtil.toColor(DataUtil.COLORS[color], context))
            // Selected places get the palette color behind the icon; others get a fixed dark tint.
            ViewUtil.setBackgroundTint(colorView, if (place.selected) ConvertUtil.toColor(DataUtil.COLORS[color], context) else ConvertUtil.toColor("#121212"))
            nameLabel.text = place.name
            addressLabel.text = subtitle
            addressLabel.setVisibility(if (subtitle.isNotEmpty()) View.VISIBLE else View.GONE)
            removeView.setVisibility(if (place.selected) View.VISIBLE else View.GONE)

            if (place.selected) {
                // Clearing first cancels any Glide load still aimed at this recycled view, which
                // could otherwise replace the check mark when it finishes.
                Glide.with(context).clear(imageView)
                imageView.setImageResource(R.drawable.ic_done)
            } else
                Glide.with(context)
                .load(place.icon)
                .centerCrop()
                .placeholder(R.drawable.ic_location_placeholder)
                .into(imageView)

            // Compared with ==, so Place equality decides which row shows the marker highlight.
            selectedView.setVisibility(if (markerSelection == place) View.VISIBLE else View.GONE)
            // The callback carries no place, so the receiver must work out which one is being
            // removed.
            removeView.setOnClickListener { onRemoveClick?.invoke() }
            root.setOnClickListener { onItemClick?.invoke(place) }
        }
    }

    inner class HeaderHolder (var binding: ListLocationHeaderBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind (title: String) = with (binding) {
            headerLabel.text = title
        }
    }

    inner class HintHolder (var binding: ListLocationHintBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind (res: Int) = with (binding) {
            hintLabel.setText(res)
        }
    }

}
