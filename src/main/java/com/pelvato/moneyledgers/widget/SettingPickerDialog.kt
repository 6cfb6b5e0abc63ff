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
import com.pelvato.moneyledgers.databinding.DialogSettingPickerBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.SettingViewModel

/**
 * Shared picker for several settings, selected by the "type" argument. The pick is saved through
 * SettingViewModel, and callbacks fire only for language and theme changes.
 */
class SettingPickerDialog : BottomSheetDialogFragment() {
    private lateinit var viewModel: SettingViewModel
    private lateinit var binding: DialogSettingPickerBinding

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
        // Activity scope means the screen that opened the dialog shares this view model and sees
        // the saved value.
        viewModel = ViewModelProvider(requireActivity()).get(SettingViewModel::class.java)

        // Setting type: 2 language, 4 day of week, 6 home screen, 21 day of month, 8 reminder, 9 theme,
        // anything else amount display style.
        val type = arguments?.getInt("type", 6) ?: 6
        // The stored setting, preselected after the day-of-week offset below.
        val value = arguments?.getInt("value", 0) ?: 0

        // The type keys here, in the list below and in the save branch must stay in step.
        // Otherwise the title, the entries and the stored setting disagree.
        binding.titleLabel.text = when (type) {
            2 -> resources.getString(R.string.setting_language)
            4 -> resources.getString(R.string.setting_day_of_week)
            6 -> resources.getString(R.string.setting_home_screen)
            21 -> resources.getString(R.string.setting_day_of_month)
            8 -> resources.getString(R.string.setting_reminder)
            9 -> resources.getString(R.string.setting_theme)
            else -> resources.getString(R.string.setting_amount_display_style)
        }

        val data = when (type) {
            2 -> DataUtil.getLanguageList(requireContext())
            4 -> DataUtil.getDayOfWeekList(requireContext())
            6 -> DataUtil.getHomeScreenList(requireContext())
            21 -> DataUtil.getDayOfMonthList(requireContext())
            8 -> DataUtil.getReminderList(requireContext())
            9 -> DataUtil.getDarkModeList(requireContext())
            else -> DataUtil.getAmountStyleList(requireContext())
        }

        context?.let { ViewUtil.setDividerTint(binding.picker, ConvertUtil.toColor(R.attr.colorTertiaryText, it)) }
        binding.picker.displayedValues = data.toTypedArray()
        binding.picker.maxValue = data.size - 1
        binding.picker.wrapSelectorWheel = false
        // Day of week is stored 1-based while the picker is 0-based.
        binding.picker.value = value.minus(1.takeIf { type == 4 } ?: 0)

        binding.doneView.setOnClickListener {
            // Each branch saves before any callback runs. The callbacks compare the picked index
            // with the incoming value, which works only because language and theme carry no
            // offset.
            when (type) {
                2 -> viewModel.setLanguage(binding.picker.value)
                // Undoes the offset, so index 0 is stored as 1.
                4 -> viewModel.setDayOfWeek(binding.picker.value + 1)
                6 -> viewModel.setHomeScreen(binding.picker.value)
                21 -> viewModel.setDayOfMonth(binding.picker.value)
                8 -> viewModel.setReminder(binding.picker.value)
                9 -> viewModel.setTheme(binding.picker.value)
                else -> viewModel.setAmountDisplayStyle(binding.picker.value)
            }

            // For dark theme setting.
            if (type == 9 && value != binding.picker.value)
                onThemeChange?.invoke(binding.picker.value)

            // For language setting.
            if (type == 2 && value != binding.picker.value)
                onLanguageChange?.invoke(binding.picker.value)

            dismiss()
        }

        binding.cancelView.setOnClickListener { dismiss() }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.setOnShowListener {
                (dialog as BottomSheetDialog).behavior.apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    // Done on show, after layout, so the whole content fits within the peek
                    // height.
                    peekHeight = requireView().height
                }
            }
        }
    }
}
