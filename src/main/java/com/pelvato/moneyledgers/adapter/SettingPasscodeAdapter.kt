/*
 * Builds a fixed five-row passcode settings list: a gap, a change-password row, a fingerprint
 * switch, another gap and a remove-password row. getItemViewType maps each position to a view
 * type, onCreateViewHolder inflates the matching binding, and onBindViewHolder calls that holder's
 * bind. Each bind reads the shared useFingerprint and color fields and wires taps to the nullable
 * callbacks. The owner sets those fields and callbacks before rows are bound, and later changes
 * show only after a rebind.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.hardware.fingerprint.FingerprintManager
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.databinding.ListSettingDestructiveBinding
import com.pelvato.moneyledgers.databinding.ListSettingItemBinding
import com.pelvato.moneyledgers.databinding.ListSettingSpaceBinding
import com.pelvato.moneyledgers.databinding.ListSettingSwitchBinding
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toColor
import com.pelvato.moneyledgers.util.DataUtil

class SettingPasscodeAdapter(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks for the interactive rows; each is invoked with ?. so a null callback makes the tap
     * do nothing.
     */
    var onRemoveClick: (() -> Unit)? = null
    var onChangeClick: (() -> Unit)? = null
    var onSwitchClick: (() -> Unit)? = null
    /**
     * Receives the new checked state whenever the fingerprint switch changes, whether from a
     * direct tap or from the toggle in the row click handler.
     */
    var onSwitchChanged: ((isToggled: Boolean) -> Unit)? = null

    /**
     * Initial checked state of the fingerprint switch, applied only when the device reports
     * fingerprint hardware.
     */
    var useFingerprint = false
    /**
     * Index into DataUtil.COLORS for the switch's checked tint; it must lie within that
     * collection's bounds or binding the switch row throws.
     */
    var color = 0

    inner class SwitchHolder(
        var binding: ListSettingSwitchBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            binding.also {
                it.nameLabel.text = context.resources.getString(R.string.use_fingerprint)

                it.hintImageView.isVisible = false

                // The as? cast yields null if the service is absent or of another type, and the
                // check below treats null the same as no hardware.
                val manager = context.getSystemService(Context.FINGERPRINT_SERVICE) as? FingerprintManager

                // Without fingerprint hardware the switch is shown disabled and unchecked, and no
                // listeners or tints are attached.
                if (manager?.isHardwareDetected != true) {
                    it.switchView.isEnabled = false
                    it.switchView.isChecked = false

                } else {
                    // The checked state is set before the listener is attached, so restoring
                    // useFingerprint does not fire onSwitchChanged.
                    it.switchView.isChecked = useFingerprint
                    it.switchView.setOnCheckedChangeListener { _, isToggled -> onSwitchChanged?.invoke(isToggled) }

                    // In a ColorStateList the first matching state set wins, so a checked switch
                    // takes the accent color and the empty set covers every other state with the
                    // colorTertiaries attribute converted by toColor.
                    it.switchView.thumbTintList = ColorStateList(
                        arrayOf(
                            intArrayOf(
                                android.R.attr.state_checked
                            ),
                            intArrayOf()
                        ),
                        intArrayOf(
                            DataUtil.COLORS[color].toColor(context),
                            R.attr.colorTertiaries.toColor(context)
                        )
                    )
                    // The track uses the same accent passed to toColor with 0.5, and
                    // colorSeparator when unchecked.
                    it.switchView.trackTintList = ColorStateList(
                        arrayOf(
                            intArrayOf(
                                android.R.attr.state_checked
                            ),
                            intArrayOf()
                        ),
                        intArrayOf(
                            DataUtil.COLORS[color].toColor(context, 0.5),
                            R.attr.colorSeparator.toColor(context)
                        )
                    )

                    it.switchView.setOnClickListener { onSwitchClick?.invoke() }
                    // A tap anywhere on the row reports a click and then flips the switch, which
                    // in turn fires the checked-change listener with the new state.
                    it.root.setOnClickListener {
                        onSwitchClick?.invoke()

                        binding.switchView.toggle()
                    }
                }
            }
        }
    }

    inner class ItemHolder(
        var binding: ListSettingItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            binding.also {
                it.nameLabel.text = context.resources.getString(R.string.change_password)
                it.detailLabel.isVisible = false

                it.root.setOnClickListener {
                    onChangeClick?.invoke()
                }
            }
        }
    }

    /**
     * Spacer rows show static content and need no binding, so this holder is not inner and has no
     * bind.
     */
    class GapHolder(
        var binding: ListSettingSpaceBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class DestructiveHolder(
        var binding: ListSettingDestructiveBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            binding.also {
                it.destructiveLabel.text = context.resources.getString(R.string.remove_password)

                it.root.setOnClickListener {
                    onRemoveClick?.invoke()
                }
            }
        }
    }

    /**
     * viewType comes from getItemViewType: 0 is a spacer, 1 change-password, 2 the fingerprint
     * switch, and any other value, in practice 3, builds the remove-password row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                GapHolder(
                    ListSettingSpaceBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }

            1 -> {
                ItemHolder(
                    ListSettingItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }

            2 -> {
                SwitchHolder(
                    ListSettingSwitchBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                DestructiveHolder(
                    ListSettingDestructiveBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Type 0 spacers have no branch because nothing is bound to them; each cast holds because
        // onCreateViewHolder built the holder for the same type.
        when (getItemViewType(position)) {
            1 -> {
                (holder as ItemHolder).bind()
            }

            2 -> {
                (holder as SwitchHolder).bind()
            }

            3 -> {
                (holder as DestructiveHolder).bind()
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is SwitchHolder -> {
                // Detaching the listener keeps a recycled switch from calling onSwitchChanged when
                // its checked state is set again on the next bind.
                holder.binding.switchView.setOnCheckedChangeListener(null)
            }
        }
    }

    /**
     * The row count is fixed at five, matching the positions handled in getItemViewType.
     */
    override fun getItemCount() = 5

    override fun getItemViewType(position: Int): Int {
        // Positions 0 and 3 become spacers (type 0), position 4 becomes the remove row (type 3),
        // and positions 1 and 2 keep their number as the type, giving change-password and then
        // fingerprint.
        return when (position) {
            0, 3 -> 0

            4 -> 3

            else -> position
        }
    }
}
