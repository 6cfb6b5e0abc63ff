package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.DialogItem

class MultiSelectionAdapter (
    context: Context,
    resource: Int,
    private val objects: Array<out DialogItem>): ArrayAdapter<DialogItem>(context, resource, objects) {
    /**
     * Caches the two child views; findViewById with !! throws if the inflated layout lacks either
     * id.
     */
    class ViewHolder(row: View) {
        val label: TextView = row.findViewById<TextView>(R.id.label)!!
        val imageView: ImageView = row.findViewById<ImageView>(R.id.imageView)!!
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val view: View

        // A new row is inflated from list_dialog_selection and its holder is stored in the tag; a
        // recycled row reuses the holder from its tag, so the view lookups run once per view.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_dialog_selection, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        // title and icon are resource ids, resolved here to a string and a drawable.
        holder.label.text = context.resources.getString(objects[position].title)
        holder.imageView.setImageResource(objects[position].icon)
        return view
    }
}
