/*
 * Drives a settings screen as a RecyclerView, showing a fixed sequence of setting rows split into
 * gaps, plain value rows and switch rows. The host sets the public state fields and callbacks;
 * each bind reads those fields at that moment, so a changed field shows only once the row is bound
 * again. The list supplies each row's type id, getItemViewType maps it to one of three layouts,
 * and the matching holder fills labels and wires clicks back to the host's lambdas.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.databinding.ListSettingItemBinding
import com.pelvato.moneyledgers.databinding.ListSettingSpaceBinding
import com.pelvato.moneyledgers.databinding.ListSettingSwitchBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import java.util.Locale

class SettingAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These numbers are row identifiers, not positions, and two groups share values: SPACE and
     * PASSCODE_NOT_SET are both 1, and LANGUAGE and PASSCODE_PIN are both 2. So the passcode
     * constants must only be compared with the passcode field, never with a row type.
     */
    companion object {
        const val SPACE = 1
        const val DAY_OF_WEEK = 4
        const val DAY_OF_MONTH = 21
        const val CARRY_OVER = 22
        const val PASSCODE_NOT_SET = 1
        const val PASSCODE_PIN = 2
        const val PASSCODE_PIN_AND_BIOMETRIC = 3

        const val AMOUNT_DISPLAY_STYLE = 5
        const val HOME_SCREEN = 6
        const val PASSCODE = 7
        const val REMINDER = 8
        const val THEME = 9
        const val LANGUAGE = 2
        const val SOUND_EFFECT = 20
        const val SHOW_CURRENCY = 16
        const val SHOW_SUBCATEGORY = 17
        const val UPDATE_RATE = 18
        const val SYNC_DB = 19
    }

    /**
     * Takes the clicked row's type id, such as THEME, so one handler can route every value row.
     */
    var onItemClick: ((type: Int) -> Unit)? = null
    var onSwitchChanged: ((type: Int, isChecked: Boolean) -> Unit)? = null
    /**
     * Gets the row's root view and the tapped hint icon, which can be used to place a popup.
     */
    var onCarryOverHintClicked: ((parentView: ViewGroup, view: View) -> Unit)? = null
    /**
     * Fires before the switch flips, on both a direct tap on the switch and a tap on the row.
     */
    var onSwitchClick: (() -> Unit)? = null

    var language = 0
    /**
     * An index into DataUtil.COLORS that sets the switch tint when checked.
     */
    var color = 0
    var theme = 0
    var showCurrency = false
    /**
     * Compared against PASSCODE_PIN and PASSCODE_PIN_AND_BIOMETRIC, and any other value reads as
     * not set.
     */
    var passcode = 1
    var showSubcategory = false
    /**
     * Epoch-based timestamps handed to DateUtil.getLastSyncDate for the two status rows.
     */
    var exchangeRateLastUpdate: Long = 0L
    var lastSync: Long = 0L
    var sound = false
    var carryOver = false
    var reminder = 0
    var userInfo: FirebaseUser? = null
    var homeScreen = DataUtil.HomeScreen.TRANSACTION
    var weekDay = DataUtil.WeekDay.SUNDAY
    var monthDay = 0
    var amountStyle = DataUtil.AmountStyle.SUMMARY

    /**
     * Builds a new list on every access, with 17 entries of which 3 are SPACE gaps. Positions,
     * counts and view types all come from it, so reordering it here reorders the screen.
     */
    val list: List<Int>
        get() = mutableListOf(
            SPACE, DAY_OF_WEEK, DAY_OF_MONTH, AMOUNT_DISPLAY_STYLE, HOME_SCREEN, THEME,
            LANGUAGE, SOUND_EFFECT, SHOW_CURRENCY, SHOW_SUBCATEGORY, CARRY_OVER,
            SPACE, PASSCODE, REMINDER, UPDATE_RATE, SYNC_DB, SPACE
        )

    /**
     * Gives the host the current index for the rows that open a chooser, such as monthDay for
     * DAY_OF_MONTH. Switch rows, PASSCODE and the status rows fall to 0.
     */
    fun getValue(type: Int): Int {
        return when (type) {
            AMOUNT_DISPLAY_STYLE -> amountStyle.value
            HOME_SCREEN -> homeScreen.value
            DAY_OF_MONTH -> monthDay
            DAY_OF_WEEK -> weekDay.value
            REMINDER -> reminder
            THEME -> theme
            LANGUAGE -> language
            else -> 0
        }
    }

    /**
     * View type 2 is a gap, 1 is a switch row and 0 is a value row, and onCreateViewHolder and
     * onBindViewHolder depend on these same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position]) {
            SPACE -> 2
            SOUND_EFFECT, CARRY_OVER, SHOW_CURRENCY, SHOW_SUBCATEGORY -> 1
            else -> 0
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ItemHolder(
                ListSettingItemBinding.inflate(LayoutInflater.from(context), parent, false)
            )

            1 -> SwitchHolder(
                ListSettingSwitchBinding.inflate(LayoutInflater.from(context), parent, false)
            )

            else -> GapHolder(
                ListSettingSpaceBinding.inflate(LayoutInflater.from(context), parent, false)
            )
        }
    }

    /**
     * Gap rows (type 2) have nothing to bind, so they are skipped.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> (holder as ItemHolder).bind(list[position])
            1 -> {
                (holder as SwitchHolder).bind(list[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Binding sets isChecked before it attaches a new listener. Dropping the old listener here
     * keeps a reused switch from reporting the previous row's type through onSwitchChanged.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is SwitchHolder) {
            holder.binding.switchView.setOnCheckedChangeListener(null)
        }
    }

    inner class ItemHolder(var binding: ListSettingItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Every call resets the label, the detail text and the click handler, because holders are
         * reused across positions.
         */
        fun bind(item: Int) {
            binding.nameLabel.text = context.getString(
                when (item) {
                    HOME_SCREEN -> R.string.setting_home_screen
                    AMOUNT_DISPLAY_STYLE -> R.string.setting_amount_display_style
                    THEME -> R.string.setting_theme
                    LANGUAGE -> R.string.setting_language
                    PASSCODE -> R.string.setting_passcode
                    REMINDER -> R.string.setting_reminder
                    DAY_OF_WEEK -> R.string.setting_day_of_week
                    DAY_OF_MONTH -> R.string.setting_day_of_month
                    SYNC_DB -> R.string.database_sync
                    UPDATE_RATE -> R.string.update_rate
                    else -> R.string.setting_reminder
                }
            )
            // Most details index a DataUtil list by the stored value, so each value has to stay
            // inside the bounds of its list.
            binding.detailLabel.text = when (item) {
                HOME_SCREEN -> DataUtil.getHomeScreenList(context)[homeScreen.value]
                AMOUNT_DISPLAY_STYLE -> DataUtil.getAmountStyleList(context)[amountStyle.value]
                THEME -> DataUtil.getDarkModeList(context)[theme]
                PASSCODE -> when (passcode) {
                    PASSCODE_PIN_AND_BIOMETRIC ->
                        context.resources.getString(R.string.use_password_fingerprint)

                    PASSCODE_PIN ->
                        context.resources.getString(R.string.use_password)

                    else ->
                        context.resources.getString(R.string.not_set)
                }

                REMINDER -> DataUtil.getReminderList(context)[reminder]
                // weekDay.value counts from 1, so SUNDAY with value 1 reads entry 0 of the list.
                DAY_OF_WEEK -> DataUtil.getDayOfWeekList(context)[weekDay.value - 1]
                DAY_OF_MONTH -> DataUtil.getDayOfMonthList(context)[monthDay]
                UPDATE_RATE -> context.resources.getString(R.string.last_update, DateUtil.getLastSyncDate(context, exchangeRateLastUpdate))
                // With no signed-in Firebase user, the row shows "-" whatever lastSync holds.
                SYNC_DB -> context.resources.getString(R.string.last_sync, if (Firebase.auth.currentUser == null) "-" else DateUtil.getLastSyncDate(context, lastSync))
                // The language index picks a code. An empty code means the system default, and a
                // code containing a hyphen gets a fixed label.
                LANGUAGE -> {
                    val langCode = DataUtil.getLanguageCodeList()[language]
                    if (langCode == "") {
                        context.resources.getString(R.string.system_default)
                    } else if (langCode.contains("-")) {
                        "繁體中文"
                    } else {
                        // Names the language in itself. For example, "fr" shows as "français"
                        // whatever the device locale is.
                        Locale(langCode).getDisplayLanguage(
                            Locale(
                                langCode
                            )
                        )
                    }
                }

                else -> DataUtil.getReminderList(context)[reminder]
            }
            binding.root.setOnClickListener {
                this@SettingAdapter.onItemClick?.invoke(item)
            }
        }
    }

    /**
     * Holds only the spacer layout, with no binding logic.
     */
    class GapHolder(var binding: ListSettingSpaceBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class SwitchHolder(var binding: ListSettingSwitchBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets the label, the hint icon, the checked state, the tints and the listeners.
         */
        fun bind(item: Int) {
            binding.nameLabel.text = context.getString(
                when (item) {
                    SOUND_EFFECT -> R.string.setting_sound_effect
                    CARRY_OVER -> R.string.carry_over
                    SHOW_CURRENCY -> R.string.setting_show_currency
                    SHOW_SUBCATEGORY -> R.string.setting_show_subcategory
                    else -> R.string.setting_show_currency
                }
            )
            // Only the carry-over row shows the hint icon.
            binding.hintImageView.visibility = if (item == CARRY_OVER) View.VISIBLE else View.GONE
            // The switch is set before the listener is attached below, so restoring the state does
            // not trigger onSwitchChanged.
            binding.switchView.isChecked = when (item) {
                SOUND_EFFECT -> sound
                CARRY_OVER -> carryOver
                SHOW_CURRENCY -> showCurrency
                SHOW_SUBCATEGORY -> showSubcategory
                else -> showCurrency
            }
            // Every later flip, from the user or from toggle(), reports the row type and its new
            // state.
            binding.switchView.setOnCheckedChangeListener { _, isChecked ->
                onSwitchChanged?.invoke(item, isChecked)
            }
            binding.switchView.apply {
                // The checked state uses the chosen color from COLORS, and the unchecked state
                // falls back to theme attributes.
                thumbTintList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf()
                    ), intArrayOf(
                        ConvertUtil.toColor(DataUtil.COLORS[color], this@SettingAdapter.context),
                        ConvertUtil.toColor(R.attr.colorTertiaries, this@SettingAdapter.context),
                    )
                )
                trackTintList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf()
                    ), intArrayOf(
                        ConvertUtil.toColor(DataUtil.COLORS[color], this@SettingAdapter.context, 0.5),
                        ConvertUtil.toColor(R.attr.colorSeparator, this@SettingAdapter.context),
                    )
                )
                // Only notifies the host; the switch still flips as normal and then reports the
                // change through the listener above.
                setOnClickListener {
                    onSwitchClick?.invoke()
                }
            }
            // Only CARRY_OVER reacts. The icon is hidden on the other rows, so they never receive
            // taps here.
            binding.hintImageView.setOnClickListener {
                when (item) {
                    CARRY_OVER ->
                        onCarryOverHintClicked?.invoke(binding.root, it)
                }
            }
            // A tap anywhere on the row behaves like a tap on the switch: it notifies
            // onSwitchClick first, and then toggle() fires onSwitchChanged.
            binding.root.setOnClickListener {
                onSwitchClick?.invoke()
                binding.switchView.toggle()
            }
        }
    }
}
