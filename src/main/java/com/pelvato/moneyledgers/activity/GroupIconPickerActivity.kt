/*
 * Shows a four-column grid of group icons and returns the one the user taps. The current icon and
 * color arrive as extras and are handed to GroupIconPickerAdapter. The adapter's click callback
 * sends the chosen icon back as a RESULT_OK result and closes the screen with the top-to-bottom
 * animation, which back and up navigation also use.
 */
package com.pelvato.moneyledgers.activity

import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.GroupIconPickerAdapter
import com.pelvato.moneyledgers.databinding.ActivityGroupIconPickerBinding

class GroupIconPickerActivity : BaseActivity() {

    private var adapter: GroupIconPickerAdapter? = null
    private lateinit var binding: ActivityGroupIconPickerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupIconPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpLayout()
        setUpBackPressed()
    }

    private fun setUpBackPressed() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(
                    R.anim.top_to_botton_enter,
                    R.anim.top_to_bottom_exit
                )
            }
        })
    }

    private fun setUpLayout() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = resources.getString(R.string.select_icon)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Icon 1 and color 0 are used when the caller omits these extras.
        val icon: Int = intent.getIntExtra("icon", 1)
        val color: Int = intent.getIntExtra("color", 0)
        adapter = GroupIconPickerAdapter(this, icon, color)

        val layoutManager = GridLayoutManager(applicationContext, 4)

        // putExtra returns the launching intent itself, so the result carries all of the caller's
        // original extras, with icon replaced by the selection.
        adapter?.onItemClick = { selectedIcon: Int ->
            val resultIntent = intent.putExtra("icon", selectedIcon)
            setResult(RESULT_OK, resultIntent)
            finish()
            overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        }

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        // After the adapter is attached, the grid scrolls to the first item whose id matches the
        // current icon, so that icon starts in view.
        adapter?.list?.let { list ->
            layoutManager.scrollToPosition(list.indexOfFirst { it.id == icon })
        }

        // Handle edge-to-edge for Android 15+
        if (Build.VERSION.SDK_INT >= 35) {
            // From API 35 the root is padded by the cutout and system bar insets so the toolbar
            // and grid are not drawn under them.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val statusBars = insets.getInsets(
                    WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars()
                )
                v.setPadding(statusBars.left, statusBars.top, statusBars.right, statusBars.bottom)
                insets
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        // Returns true directly instead of calling super, because finish has already handled the
        // up action.
        return true
    }
}
