/*
 * Shows one page of a walkthrough: a label and an image chosen by the index passed to newInstance.
 * The index is read from the arguments and defaults to 0 when absent. The image entry is a theme
 * attribute that ConvertUtil.toDrawable turns into a drawable resource id for the activity. Only
 * indexes 0 to 3 exist, and any other value makes the array lookup throw.
 */
package com.pelvato.moneyledgers.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.databinding.FragmentWalkthroughBinding
import com.pelvato.moneyledgers.util.ConvertUtil

class WalkthroughFragment : Fragment() {

    private var binding: FragmentWalkthroughBinding? = null

    var list: Array<Int> = arrayOf(
        R.string.walk_through_1,
        R.string.walk_through_2,
        R.string.walk_through_3,
        R.string.walk_through_4
    )

    /**
     * These are theme attributes, not drawable ids, so each one must be resolved before it can be
     * shown.
     */
    private val imageList: Array<Int> = arrayOf(
        R.attr.drawableWalkThrough1,
        R.attr.drawableWalkThrough2,
        R.attr.drawableWalkThrough3,
        R.attr.drawableWalkThrough4
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWalkthroughBinding.inflate(inflater).apply {
            // The image is set only while the fragment is attached, but the label is always set.
            activity?.let {
                imageView.setImageResource(
                    ConvertUtil.toDrawable(
                        imageList[arguments?.getInt(INDEX) ?: 0], it
                    )
                )
            }
            label.setText(list[arguments?.getInt(INDEX) ?: 0])
        }
        return binding?.root
    }

    companion object {

        /**
         * Creating pages through this method ensures the INDEX argument is present.
         */
        fun newInstance(index: Int) = WalkthroughFragment().apply {
            arguments = bundleOf(INDEX to index)
        }

        private const val INDEX = "my_boolean"

    }

}
