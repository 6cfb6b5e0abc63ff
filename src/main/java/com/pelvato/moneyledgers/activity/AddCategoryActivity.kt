/*
 * Provides a screen that creates or edits a category. Intent extras seed an AddCategoryViewModel:
 * the optional "id" goes to its factory, and color, type, icon and name are passed in directly.
 * LiveData observers redraw the icon, its tint and the radio buttons whenever the view model
 * changes. The icon is chosen in IconPickerActivity, and its result is written back to the view
 * model. Saving passes the trimmed name to the view model. For a new category it also returns the
 * record type to the caller. Back, up and save all close the screen with the same slide-down
 * animation.
 */
package com.pelvato.moneyledgers.activity

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.databinding.ActivityAddCategoryBinding
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toColor
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.AddCategoryViewModel
import com.pelvato.moneyledgers.viewmodel.ViewModelFactory
import java.io.Serializable

class AddCategoryActivity : BaseActivity() {
    private lateinit var binding: ActivityAddCategoryBinding
    private lateinit var viewModel: AddCategoryViewModel
    /**
     * This is registered as a property initializer because result launchers must be registered
     * before the activity starts. An OK result that has no "icon" extra sets the icon to index 0.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val value = it.data?.getIntExtra("icon", 0) ?: 0
                viewModel.setIcon(value)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCategoryBinding.inflate(layoutInflater)
        // The factory receives the "id" extra, which is null when the caller passed none.
        viewModel = ViewModelProvider(this, ViewModelFactory(application,
            intent.getStringExtra("id")))[AddCategoryViewModel::class.java]
        // The color is applied on every creation, with index 0 if the extra is missing. Type, icon
        // and name are seeded only on the first creation, so values restored after recreation are
        // not overwritten.
        viewModel.setColor(intent.getIntExtra("color", 0))
        if (savedInstanceState == null) {
            // A "type" of 0, or a missing one, means expense. Any other value means income.
            val type = if (intent.getIntExtra(
                    "type",
                    0
                ) == 0
            ) DataUtil.RecordType.EXPENSE else DataUtil.RecordType.INCOME
            viewModel.setType(type)
            // The default icon index depends on the type: 0 for expense and 181 for income. It is
            // later used as an index into DataUtil.CATEGORY_ICON.
            val iconPosition = intent.getIntExtra(
                "icon",
                if (type == DataUtil.RecordType.EXPENSE) 0 else 181
            )
            viewModel.setIcon(iconPosition)
            binding.nameEditText.setText(intent.getStringExtra("name"))
            // Save starts disabled when the name is blank. For example, "  " trims to empty.
            binding.saveLabel.isEnabled = binding.nameEditText.text.toString().trim().isNotEmpty()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
                val cutoutInsets = insets.getInsets(
                    WindowInsetsCompat.Type.displayCutout()
                            or WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
                )
                // Padding the root by the cutout, system bar and keyboard insets keeps the content
                // clear of them.
                view.setPadding(
                    cutoutInsets.left,
                    cutoutInsets.top,
                    cutoutInsets.right,
                    cutoutInsets.bottom
                )
                // Return the insets so they are not consumed
                insets
            }
        }

        setContentView(binding.root)
        setUpLayout()
        setUpBackPressed()
    }

    private fun setUpBackPressed() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
            }
        })
    }

    private fun setUpLayout() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = resources.getString(R.string.add_category)
        binding.nameEditText.requestFocus()
        binding.iconView.setOnClickListener {
            val intent = Intent(this, IconPickerActivity::class.java)
            // The current icon index and color go to the picker. The chosen icon comes back
            // through resultLauncher.
            intent.putExtra("icon", viewModel.icon.value as Serializable?)
            intent.putExtra("color", viewModel.getColor())
            resultLauncher.launch(intent)
            overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
        }
        binding.nameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // This repeats the check from onCreate, so Save stays enabled only while the
                // trimmed text is non-empty.
                binding.saveLabel.isEnabled = s.toString().trim().isNotEmpty()
            }
        })
        viewModel.type.observe(this) {
            binding.incomeRadioView.isChecked = it == DataUtil.RecordType.INCOME
            binding.expenseRadioView.isChecked = it == DataUtil.RecordType.EXPENSE
        }
        viewModel.icon.observe(this) {
            // Each CATEGORY_ICON entry is a pair: first is the foreground drawable and second is
            // the background drawable.
            binding.iconFgView.setImageResource(DataUtil.CATEGORY_ICON[it].first)
            binding.iconBgView.setImageResource(DataUtil.CATEGORY_ICON[it].second)
        }
        viewModel.color.observe(this) {
            ViewUtil.setImageTint(binding.iconBgView,
                DataUtil.COLORS[it].toColor(this))
            // Both radio buttons share this list. A checked button uses the category color, and an
            // unchecked one uses colorPrimaryText resolved from the theme.
            val colorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_checked), // Uncheck state
                    intArrayOf(android.R.attr.state_checked) // Checked state
                ),
                intArrayOf(
                    R.attr.colorPrimaryText.toColor(this), // Uncheck color
                    DataUtil.COLORS[it].toColor(this) // Checked color
                )
            )
            binding.incomeRadioView.buttonTintList = colorStateList
            binding.expenseRadioView.buttonTintList = colorStateList
        }
        // Any checked id other than incomeRadioView maps to expense.
        binding.radioGroup.setOnCheckedChangeListener { _, checkId ->
            viewModel.setType(if (checkId == R.id.incomeRadioView) DataUtil.RecordType.INCOME else DataUtil.RecordType.EXPENSE)
        }
        binding.saveLabel.setOnClickListener {
            val name = binding.nameEditText.text.toString().trim()
            if (name.isNotEmpty()) {
                // A result carrying the type is set only when no "id" extra was passed. When
                // editing, the caller gets the default RESULT_CANCELED.
                if (!intent.hasExtra("id")) {
                    val intent = Intent()
                    intent.putExtra("type", viewModel.getType())
                    setResult(Activity.RESULT_OK, intent)
                }
                // setResult runs before saveCategory, and finish follows right after; nothing
                // returned by the save is awaited.
                viewModel.saveCategory(name)
                finish()
                overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
            }
        }
    }

    /**
     * The toolbar up arrow behaves like back: it finishes with the same slide-down animation.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        return true
    }
}
