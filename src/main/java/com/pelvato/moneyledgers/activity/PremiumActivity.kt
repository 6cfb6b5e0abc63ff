/*
 * Shows the premium screen with a list from PremiumAdapter, a button that opens
 * PremiumProductActivity for a result, and a restore label that restores purchases through
 * RevenueCat. The screen closes in two ways: the product screen returns RESULT_OK, or a restore
 * finds the "vip_pass" entitlement active and the user then dismisses the success dialog. Both
 * ways, like back and up, finish with the same top-to-bottom animation. onCreate must create the
 * adapter before calling setUpLayout, because setUpLayout attaches it to the list.
 */
package com.pelvato.moneyledgers.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.PremiumAdapter
import com.pelvato.moneyledgers.databinding.ActivityPremiumBinding
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.restorePurchasesWith

class PremiumActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding : ActivityPremiumBinding
    private var adapter : PremiumAdapter? = null

    /**
     * Registered as a property initializer so it exists before the activity is started, as the
     * Activity Result API requires; only RESULT_OK closes this screen, so backing out of the
     * product screen leaves it open.
     */
    private val purchaseResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {

        if (it.resultCode == RESULT_OK) {
            this.finish()
            this.overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created before setUpLayout runs, since setUpLayout hands this field to the RecyclerView.
        adapter = PremiumAdapter(this)
        binding = ActivityPremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpLayout()
        setUpBackPressed()
    }

    private fun setUpBackPressed() {
        // Tied to this activity's lifecycle; it replaces the default back handling so leaving the
        // screen uses the same exit animation as up navigation.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@PremiumActivity.finish()
                this@PremiumActivity.overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
            }
        }
        )
    }

    fun setUpLayout() {
        setSupportActionBar(binding.toolBar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.button.setOnClickListener(this)
        binding.restoreLabel.setOnClickListener(this)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // From API 35 the content is drawn edge to edge, so the root is padded by the system bar
        // and cutout insets; the insets are returned unconsumed so child views still receive them.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val sysBars = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or
                            WindowInsetsCompat.Type.displayCutout()
                )
                v.setPadding(
                    sysBars.left,
                    sysBars.top,
                    sysBars.right,
                    sysBars.bottom
                )
                insets
            }
        }
    }

    override fun onClick(v: View?) {

        // A null view or any id other than R.id.button falls through to the restore branch;
        // restoreLabel is the only other view this listener is set on.
        if (v != null && v.id == R.id.button) {
            purchaseResult.launch(Intent(this, PremiumProductActivity::class.java))
            this.overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit)
        }
        else {
            val context = this
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
            val textView : TextView = view.findViewById<TextView>(R.id.label)!!

            val builder : AlertDialog.Builder = AlertDialog.Builder(context)
            builder.setView(view)
            // The loading dialog cannot be cancelled, so it stays up until one of the restore
            // callbacks dismisses it.
            builder.setCancelable(false)

            val dialog = builder.show()
            textView.text = resources.getString(R.string.processing)

            // The first lambda handles a failed restore with a toast; the second receives the
            // customer info and checks the entitlement.
            Purchases.sharedInstance.restorePurchasesWith({ error ->
                Toast.makeText(this, R.string.restore_failed, Toast.LENGTH_SHORT).show()
                dialog.dismiss()

            }) { purchaseInfo ->
                val status = purchaseInfo.entitlements["vip_pass"]

                // A missing or inactive "vip_pass" entitlement gets the same restore_failed toast
                // as an error, and the screen stays open.
                if (status != null && status.isActive) {
                    val premiumView = layoutInflater.inflate(R.layout.dialog_premium, null)
                    val imageView = premiumView.findViewById<ImageView>(R.id.profileImageView)!!
                    val labelView = premiumView.findViewById<TextView>(R.id.titleLabel)!!

                    Glide.with(imageView)
                        .load(Firebase.auth.currentUser?.photoUrl ?: "")
                        .placeholder(R.drawable.ic_profile_placeholder)
                        .circleCrop()
                        .into(imageView)

                    val builder = AlertDialog.Builder(this)
                    builder.setView(premiumView)
                    val premiumDialog = builder.show()

                    labelView.setText(R.string.restored)
                    premiumView.findViewById<ConstraintLayout>(R.id.button)!!
                        .setOnClickListener {
                            premiumDialog.dismiss()
                        }

                    // The dialog is cancelable by default, so closing it by its button, by back or
                    // by touching outside all finish the screen.
                    premiumDialog.setOnDismissListener {
                        this.finish()
                        this.overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
                    }

                }
                else {
                    Toast.makeText(this, R.string.restore_failed, Toast.LENGTH_SHORT).show()
                }

                // The loading dialog is dismissed after either branch, once the success dialog is
                // already showing.
                dialog.dismiss()
            }
        }
    }

    /**
     * The toolbar up arrow exits the same way as back.
     */
    override fun onSupportNavigateUp(): Boolean {
        this.finish()
        this.overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        return true
    }

}
