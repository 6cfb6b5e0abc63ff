/*
 * Shows one bottom sheet that serves several settings, chosen by the "type" argument. The type
 * sets the title, the option list and the SettingViewModel setter that done calls. The "value"
 * argument preselects the stored setting and is compared again on done. The theme and language
 * callbacks fire only when the chosen index differs from that starting value. All types share the
 * same wheel setup and the expand-on-show behaviour.
 */
package com.pelvato.moneyledgers.widget

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.SettingAdapter
import com.pelvato.moneyledgers.databinding.DialogSettingPickerBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.SettingViewModel

class SettingPickerDialog : BottomSheetDialogFragment() {
    /**
     * Taken from the activity's ViewModelProvider, so the setters write to the same instance that
     * other users of that activity obtain.
     */
    private lateinit var viewModel: SettingViewModel
    private lateinit var binding: DialogSettingPickerBinding

    /**
     * Called only after setLanguage, and only when the index changed.
     */
    var onLanguageChange: ((newValue: Int) -> Unit)? = null
    var onThemeChange: ((newValue: Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Do not restore the dialog after recreation.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bottomSheetInflater = inflater.cloneInContext(ContextThemeWrapper(requireContext(), R.style.Theme_MoneyLedgers))
        binding = DialogSettingPickerBinding.inflate(bottomSheetInflater, container, false)
        viewModel = ViewModelProvider(requireActivity()).get(SettingViewModel::class.java)

        // Setting type: SettingAdapter's LANGUAGE, DAY_OF_WEEK, HOME_SCREEN, DAY_OF_MONTH, REMINDER,
        // THEME; anything else amount display style.
        val type = arguments?.getInt("type", SettingAdapter.HOME_SCREEN) ?: SettingAdapter.HOME_SCREEN
        // This is the stored setting as the caller passed it. For DAY_OF_WEEK it is 1-based.
        val value = arguments?.getInt("value", 0) ?: 0

        binding.titleLabel.text = when (type) {
            SettingAdapter.LANGUAGE -> resources.getString(R.string.setting_language)
            SettingAdapter.DAY_OF_WEEK -> resources.getString(R.string.setting_day_of_week)
            SettingAdapter.HOME_SCREEN -> resources.getString(R.string.setting_home_screen)
            SettingAdapter.DAY_OF_MONTH -> resources.getString(R.string.setting_day_of_month)
            SettingAdapter.REMINDER -> resources.getString(R.string.setting_reminder)
            SettingAdapter.THEME -> resources.getString(R.string.setting_theme)
            else -> resources.getString(R.string.setting_amount_display_style)
        }

        // Each list's order is the index the matching setter stores, so the list and the setter
        // must stay in step.
        val data = when (type) {
            SettingAdapter.LANGUAGE -> DataUtil.getLanguageList(requireContext())
            SettingAdapter.DAY_OF_WEEK -> DataUtil.getDayOfWeekList(requireContext())
            SettingAdapter.HOME_SCREEN -> DataUtil.getHomeScreenList(requireContext())
            SettingAdapter.DAY_OF_MONTH -> DataUtil.getDayOfMonthList(requireContext())
            SettingAdapter.REMINDER -> DataUtil.getReminderList(requireContext())
            SettingAdapter.THEME -> DataUtil.getDarkModeList(requireContext())
            else -> DataUtil.getAmountStyleList(requireContext())
        }

        context?.let { ViewUtil.setDividerTint(binding.picker, ConvertUtil.toColor(R.attr.colorTertiaryText, it)) }
        binding.picker.displayedValues = data.toTypedArray()
        // The range is 0 to size minus 1, matching the list indexes.
        binding.picker.maxValue = data.size - 1
        binding.picker.wrapSelectorWheel = false
        // Day of week is stored 1-based while the picker is 0-based.
        binding.picker.value = value.minus(1.takeIf { type == SettingAdapter.DAY_OF_WEEK } ?: 0)

        binding.doneView.setOnClickListener {
            // The setter runs even when the selection did not move, so done always writes the
            // value.
            when (type) {
                SettingAdapter.LANGUAGE -> viewModel.setLanguage(binding.picker.value)
                SettingAdapter.DAY_OF_WEEK -> viewModel.setDayOfWeek(binding.picker.value + 1)
                SettingAdapter.HOME_SCREEN -> viewModel.setHomeScreen(binding.picker.value)
                SettingAdapter.DAY_OF_MONTH -> viewModel.setDayOfMonth(binding.picker.value)
                SettingAdapter.REMINDER -> viewModel.setReminder(binding.picker.value)
                SettingAdapter.THEME -> viewModel.setTheme(binding.picker.value)
                else -> viewModel.setAmountDisplayStyle(binding.picker.value)
            }

            // For dark theme setting.
            if (type == SettingAdapter.THEME && value != binding.picker.value)
                onThemeChange?.invoke(binding.picker.value)

            // For language setting.
            if (type == SettingAdapter.LANGUAGE && value != binding.picker.value)
                onLanguageChange?.invoke(binding.picker.value)

            // Dismissing after the callbacks lets them run while the fragment is still attached.
            dismiss()
        }

        binding.cancelView.setOnClickListener { dismiss() }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The show listener is set on the dialog instance before it is returned, so it is in place
        // when the sheet first shows.
        return super.onCreateDialog(savedInstanceState).also {
            it.setOnShowListener {
                (dialog as BottomSheetDialog).behavior.apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    // requireView() needs the fragment's view to exist when the sheet is shown.
                    // The whole view height becomes the peek height, so the collapsed state also
                    // shows everything.
                    peekHeight = requireView().height
                }
            }
        }
    }
}
