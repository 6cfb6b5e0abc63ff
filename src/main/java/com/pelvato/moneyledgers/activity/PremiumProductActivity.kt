/*
 * Lets the user pick a RevenueCat package and buy it. PremiumProductViewModel holds the package
 * list and the current selection as LiveData. Adapter clicks write the selection to the view
 * model, and observers push both values back into the adapter and redraw it. The buy button first
 * restores purchases and returns RESULT_OK at once if "vip_pass" is already active. Otherwise it
 * buys the selected package and returns RESULT_OK when the success dialog is dismissed, which is
 * the result PremiumActivity waits for before closing.
 */
package com.pelvato.moneyledgers.activity

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.PremiumProductAdapter
import com.pelvato.moneyledgers.databinding.ActivityPremiumProductBinding
import com.pelvato.moneyledgers.viewmodel.PremiumProductViewModel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchasePackageWith
import com.revenuecat.purchases.restorePurchasesWith

class PremiumProductActivity : BaseActivity() {

    private lateinit var binding : ActivityPremiumProductBinding
    private lateinit var viewModel : PremiumProductViewModel

    private var adapter : PremiumProductAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider keeps the same view model across configuration changes, so the list
        // and selection survive a rotation.
        viewModel = ViewModelProvider(this).get(PremiumProductViewModel::class.java)
        binding = ActivityPremiumProductBinding.inflate(layoutInflater)
        // Must exist before setUpLayout, which attaches it and sets its click handler.
        adapter = PremiumProductAdapter(this)
        setContentView(binding.root)

        setUpLayout()
        setUpBackPressed()
    }

    private fun setUpBackPressed() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@PremiumProductActivity.finish()
                this@PremiumProductActivity.overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
            }
        }
        )
    }

    fun setUpLayout() {
        setSupportActionBar(binding.toolBar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // The click does not change the adapter directly; the selection goes through the view
        // model, and the observer below is the one place that sets adapter.selectedPackage.
        adapter?.onItemClick = {
            viewModel.setSelected(it)
        }

        viewModel.product.observe(this) {
            adapter?.list = it
            // The whole list is rebound on each change, so both the previously and newly selected
            // rows are redrawn.
            adapter?.notifyDataSetChanged()
        }

        viewModel.selectedProduct.observe(this) {
            adapter?.selectedPackage = it
            adapter?.notifyDataSetChanged()
        }

        binding.button.setOnClickListener {
            // With no package selected, the click does nothing: no dialog, no restore, no
            // purchase; otherwise it is the package bought below.
            viewModel.selectedProduct.value?.let {
                val context = this
                val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
                val textView : TextView = view.findViewById<TextView>(R.id.label)!!

                val builder : AlertDialog.Builder = AlertDialog.Builder(context)
                builder.setView(view)
                builder.setCancelable(false)

                val dialog = builder.show()
                textView.text = resources.getString(R.string.processing)

                // An active entitlement after restoring closes the screen; otherwise the selected package is bought
                Purchases.sharedInstance.restorePurchasesWith({ error ->
                    Toast.makeText(this, R.string.vip_fail, Toast.LENGTH_SHORT).show()
                    // A failed restore ends the flow with the vip_fail toast; no purchase is
                    // attempted.
                    dialog.dismiss()
                }) { profile ->

                    val status = profile.entitlements["vip_pass"]
                    if (status != null && status.isActive) {
                        dialog.dismiss()
                        // The result is set before finishing so PremiumActivity's launcher
                        // receives RESULT_OK and closes as well.
                        this.setResult(RESULT_OK)
                        this.finish()
                        this.overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)

                    }
                    else {
                        // The package is the one captured when the button was clicked, so a later
                        // change of selection does not affect this purchase; the second error
                        // argument is ignored, so a cancelled purchase shows the same vip_fail
                        // toast.
                        Purchases.sharedInstance.purchasePackageWith(this, it,{ error, _ ->
                            Toast.makeText(this, R.string.vip_fail, Toast.LENGTH_SHORT).show()
                            dialog.dismiss()
                        }) { transaction, purchaseInfo ->
                            dialog.dismiss()
                            val status = purchaseInfo.entitlements["vip_pass"]

                            // A completed transaction without an active "vip_pass" entitlement
                            // still gets the vip_fail toast, and the screen stays open.
                            if (status != null && status.isActive) {
                                val premiumView = layoutInflater.inflate(R.layout.dialog_premium, null)
                                val imageView = premiumView.findViewById<ImageView>(R.id.profileImageView)!!

                                Glide.with(this)
                                    .load(Firebase.auth.currentUser?.photoUrl ?: "")
                                    .placeholder(R.drawable.ic_profile_placeholder)
                                    .circleCrop()
                                    .into(imageView)

                                val builder = AlertDialog.Builder(this)
                                builder.setView(premiumView)
                                val premiumDialog = builder.show()

                                premiumView.findViewById<ConstraintLayout>(R.id.button)!!
                                    .setOnClickListener {
                                        premiumDialog.dismiss()
                                    }

                                // RESULT_OK is set only here, so the purchase counts for
                                // PremiumActivity once this cancelable dialog is closed by any
                                // means.
                                premiumDialog.setOnDismissListener {
                                    this.setResult(RESULT_OK)
                                    this.finish()
                                    this.overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
                                }

                            }
                            else {
                                Toast.makeText(this, R.string.vip_fail, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        }

        // Same edge-to-edge padding as on the premium screen for API 35 and above.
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

    /**
     * Up and back finish without setting a result, so PremiumActivity stays open after either.
     */
    override fun onSupportNavigateUp(): Boolean {
        this.finish()
        this.overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
        return true
    }

}
