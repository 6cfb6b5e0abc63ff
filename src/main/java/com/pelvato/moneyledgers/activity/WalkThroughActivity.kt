/*
 * Runs a first-run walkthrough in a ViewPager2 with a tab strip used as page dots. Both Skip and
 * the last page's button record a preference flag, open SignInActivity and close this screen.
 * onCreate asks AuthViewModel to set up default settings before the layout is shown, and it locks
 * portrait on screens smaller than large. Page index 3 is hard-coded as the final page in three
 * places: the page-change label swap, the Next click and the button text. Back walks one page
 * backwards and exits from the first page.
 */
package com.pelvato.moneyledgers.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.PageWalkthroughAdapter
import com.pelvato.moneyledgers.databinding.ActivityWalkthroughBinding
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.viewmodel.AuthViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WalkThroughActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var authViewModel: AuthViewModel
    private lateinit var binding: ActivityWalkthroughBinding

    /**
     * Built at field initialisation with the activity as its host; it is attached to the pager in
     * setUpLayout.
     */
    private val adapter = PageWalkthroughAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWalkthroughBinding.inflate(layoutInflater)
        authViewModel = ViewModelProvider(
            this,
        )[AuthViewModel::class.java]

        // This call runs on every onCreate, including recreations after a configuration change.
        authViewModel.setupDefaultSetting()

        setContentView(binding.root)
        setUpLayout()
        setUpBackPressed()

        // Tablets keep free rotation; phones are forced to portrait after the layout is set.
        if (!isTablet(this)) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Masks the size bits of screenLayout and compares them as ordered constants, so LARGE and
     * XLARGE both count as tablet.
     */
    private fun isTablet(context: Context): Boolean {
        return (context.resources.configuration.screenLayout
                and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    private fun setUpLayout() {
        binding.skipLabel.setOnClickListener(this)
        binding.nextLabel.setOnClickListener(this)

        binding.viewPager.adapter = adapter
        // Up to four pages on each side stay created, so swiping back and forth does not rebuild
        // them.
        binding.viewPager.offscreenPageLimit = 4
        // The empty configurator gives every tab no text or icon, so the tab layout shows only
        // per-page indicators.
        TabLayoutMediator(
            binding.tabDotView,
            binding.viewPager
        ) { _, _ -> }.attach()

        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Index 3 must match the check in onClick, or the label and the action would
                    // disagree.
                    binding.nextLabel.setText(if (position == 3) R.string.get_started else R.string.next)
                }
            }
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val systemBars = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                            or WindowInsetsCompat.Type.displayCutout()
                )
                v.setPadding(
                    systemBars.left,
                    systemBars.top,
                    systemBars.right,
                    systemBars.bottom
                )
                insets
            }
        }
    }

    /**
     * Back steps to the previous page. For example, from page 2 it goes to page 1, and from page 0
     * it closes the activity.
     */
    private fun setUpBackPressed() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val position = binding.viewPager.currentItem

                    if (position == 0) {
                        finish()
                    } else {
                        binding.viewPager.currentItem = position - 1
                    }
                }
            }
        )
    }

    override fun onClick(v: View?) {
        // A null view or any other id does nothing.
        when (v?.id) {
            R.id.skipLabel -> {
                getStarted()
            }

            R.id.nextLabel -> {
                val position = binding.viewPager.currentItem

                // On the last page, Next acts like Skip.
                if (position == 3) getStarted()
                else binding.viewPager.currentItem = position + 1
            }
        }
    }

    private fun getStarted() {
        // The coroutine uses its own main-thread scope, not the activity's lifecycle. The write is
        // therefore not cancelled by the finish call below, and the navigation does not wait for
        // it.
        CoroutineScope(Dispatchers.Main)
            .launch {
                PrefUtil.getInstance(this@WalkThroughActivity).putInt("WALK_THROUGH", 1)
            }

        startActivity(Intent(this, SignInActivity::class.java))
        overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit)
        // Finishing removes the walkthrough from the back stack, so Back from sign-in does not
        // return here.
        finish()
    }
}
