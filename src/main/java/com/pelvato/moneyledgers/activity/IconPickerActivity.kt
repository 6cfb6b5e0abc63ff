/*
 * Shows a five-column grid of selectable icons and returns the chosen one to the caller. The
 * incoming "icon" and "color" extras go to the adapter, and the grid scrolls to the entry equal to
 * that icon. A tap puts the chosen value back into the launching intent and returns it. Back, Up
 * and a selection all close the screen with the same animation pair, but only a selection sets a
 * result.
 */
package com.pelvato.moneyledgers.activity

import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.IconPickerAdapter
import com.pelvato.moneyledgers.databinding.ActivityIconPickerBinding
import com.pelvato.moneyledgers.util.DataUtil

class IconPickerActivity : BaseActivity() {
    private lateinit var binding: ActivityIconPickerBinding
    private var adapter: IconPickerAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIconPickerBinding.inflate(layoutInflater)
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
        supportActionBar?.title = resources.getString(R.string.select_icon)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing "icon" extra reads as 0, and the same value is matched below to pick the
        // starting scroll position.
        val icon = intent.getIntExtra("icon", 0)
        adapter = IconPickerAdapter(
            this@IconPickerActivity,
            icon,
            intent.getIntExtra("color", 0)
        )
        adapter?.list = DataUtil.getCategoriesPickerList(this)
        val manager = GridLayoutManager(applicationContext, 5)
        // String entries fill a whole row of 5 columns, and every other entry takes one cell, so a
        // list such as [String, 10, 11] puts the String alone on the first row.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter?.list?.get(position) is String) 5 else 1
            }

        }
        // Reusing the launch intent sends its original extras, such as "color", back with the new
        // "icon" value, and -1 is the platform's RESULT_OK.
        adapter?.onItemClick = {
            intent.putExtra("icon", it)
            setResult(-1, intent)
            finish()
            overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        }
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter
        adapter?.list?.let {
            // indexOfFirst gives -1 when no entry equals the incoming icon.
            val position = it.indexOfFirst { category ->
                category == icon
            }
            manager.scrollToPosition(position)
        }
        // Only on API 35 and later is the root padded by the system-bar and cutout insets, and
        // returning the insets unchanged lets child views still receive them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val systemInsets = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
                )
                v.setPadding(
                    systemInsets.left,
                    systemInsets.top,
                    systemInsets.right,
                    systemInsets.bottom
                )
                insets
            }
        }
    }

    /**
     * Up closes like Back without calling setResult, so the caller gets the default canceled
     * result.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        return true
    }
}
