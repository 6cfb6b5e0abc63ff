/*
 * Shows the details of one ledger record whose "id" comes from the launching intent, through a
 * DetailViewModel built by ViewModelFactory. setUpLayout observes the record LiveData and rebuilds
 * every label, tint, icon, map and photo on each emission, while bookmark changes rebuild the
 * options menu, which then drives bookmark, share, duplicate, edit and delete. The map arrives
 * asynchronously, so the record observer and onMapReady each place the marker only once both the
 * map and a record with a location exist. Ads are loaded in onResume after a RevenueCat
 * entitlement check, and back or up shows an ad if one is ready before finishing.
 */
package com.pelvato.moneyledgers.activity

import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.databinding.ActivityDetailBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.AdsViewModel
import com.pelvato.moneyledgers.viewmodel.DetailViewModel
import com.pelvato.moneyledgers.viewmodel.ViewModelFactory
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import java.io.File
import java.lang.reflect.Method
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Implements OnMapReadyCallback so the activity itself can be passed to getMapAsync.
 */
class DetailActivity : BaseActivity(), OnMapReadyCallback {

    private lateinit var binding: ActivityDetailBinding
    private lateinit var viewModel: DetailViewModel
    private lateinit var adsViewModel: AdsViewModel
    /**
     * Stays null until onMapReady runs; the record observer uses this to choose between requesting
     * the map and reusing it.
     */
    private var googleMap: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // May be null when the extra is absent; it is handed to the factory unchanged.
        val id = intent.getStringExtra("id")

        // Both view models must exist before setUpLayout, because it observes viewModel.record
        // right away.
        adsViewModel = ViewModelProvider(this)[AdsViewModel::class.java]
        viewModel = ViewModelProvider(this, ViewModelFactory(application, id)).get(DetailViewModel::class.java)
        binding = ActivityDetailBinding.inflate(layoutInflater)

        setUpLayout()
        setUpBackPressed()

        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the foreground, so the entitlement is checked again each time;
        // only the success callback acts, so on failure isVip and ads keep their previous state. A
        // missing "canShowAds" extra counts as true.
        Purchases.sharedInstance.getCustomerInfoWith(onSuccess = {
            val isVIP = it.entitlements["vip_pass"]?.isActive == true
            adsViewModel.isVip = isVIP
            adsViewModel.loadAds(intent.getBooleanExtra("canShowAds", true))
        })
    }

    private fun setUpLayout() {

        setSupportActionBar(binding.toolBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""

        // Each emission redraws the whole screen, so values from an earlier record never linger.
        viewModel.record.observe(this, { record ->
            val categoryLabel = "${record.getCategoryName(this@DetailActivity)}${if (viewModel.showSubcategory && record.subcategory != null) "/" + record.getSubcategoryName(this@DetailActivity) else ""}"
            // Amount in the book's currency; the symbol is blanked when showSymbol is off, and the
            // last argument marks expenses.
            var amountLabel = ConvertUtil.toAmount(record.amount, if (viewModel.showSymbol) {
                DataUtil.currenciesList[record.bookCurrency].symbol
            } else {
                ""
            }, record.type == DataUtil.RecordType.EXPENSE.value)

            // Show the amount converted into the record's own currency as a second line
            if (record.currency >= 0) {
                // A negative currency index means the record has no separate currency, so only one
                // line is shown.
                val currency = DataUtil.currenciesList[record.currency]
                val fraction = ConvertUtil.getCurrencyFraction(currency.code)
                // Amount is in hundredths: divide by 100, divide by the rate rounded HALF_EVEN to
                // the currency's fraction digits, then multiply by 100 and truncate to Long.
                // Example: amount 15000 with rate 1.5 gives 150 / 1.5 = 100.00, so 10000; with 0
                // fraction digits and rate 3, 10000 gives 100 / 3 = 33, so 3300.
                val rate = BigDecimal(100).multiply(BigDecimal(record.amount).divide(BigDecimal(100))
                        .divide(BigDecimal(record.rate.toDouble()), fraction, RoundingMode.HALF_EVEN))
                        .toLong()

                amountLabel += "\n" + ConvertUtil.toAmount(rate, currency.symbol, record.type == DataUtil.RecordType.EXPENSE.value)
            }

            binding.nameLabel.text = record.getDisplayName(this, viewModel.showSubcategory)

            binding.ledgerView.setVisibility(View.VISIBLE)
            // The ledger badge background and icon both take the book's palette colour; the
            // background call passes an extra 0.35 argument.
            ViewUtil.setBackgroundTint(binding.ledgerView, ConvertUtil.toColor(DataUtil.COLORS[record.bookColor], this, 0.35))
            ViewUtil.setImageTint(binding.ledgerBgImageView, ConvertUtil.toColor(DataUtil.COLORS[record.bookColor], this))
            binding.ledgerFgImageView.setImageResource(DataUtil.LEDGERS_ICON[record.bookStyle])
            binding.amountLabel.text = amountLabel

            val color = if (record.type == DataUtil.RecordType.EXPENSE.value) R.attr.colorExpense else R.attr.colorIncome
            binding.amountLabel.setTextColor(ConvertUtil.toColor(color, this))
            binding.categoryLabel.text = categoryLabel
            ViewUtil.setImageTint(binding.bgImageView, ConvertUtil.toColor(DataUtil.COLORS[record.bookColor], this))
            // Each CATEGORY_ICON entry is a pair: second is the tinted background shape, first the
            // foreground glyph.
            binding.bgImageView.setImageResource(DataUtil.CATEGORY_ICON[record.icon].second)
            binding.fgImageView.setImageResource(DataUtil.CATEGORY_ICON[record.icon].first)
            // Pattern gives full weekday, two-digit day, full month name and four-digit year.
            binding.dateLabel.text = DateUtil.formatDate(ConvertUtil.toDate(record.date), "EEEE, dd MMMM yyyy")
            // Map and address visibility are decided separately, so a location without an address
            // shows the map alone.
            binding.mapView.setVisibility(if (record.location.isNotEmpty()) View.VISIBLE else View.GONE)
            binding.mapAddressLabel.setVisibility(if (record.address.isNotEmpty()) View.VISIBLE else View.GONE)
            binding.mapLabel.text = record.location
            binding.mapAddressLabel.text = record.address
            binding.ledgerLabel.text = record.bookName

            binding.descriptionTitleLabel.visibility = if (record.memo.isEmpty()) View.GONE else View.VISIBLE
            binding.descriptionLabel.visibility = if (record.memo.isEmpty()) View.GONE else View.VISIBLE
            binding.descriptionLabel.text = record.memo

            binding.remarkTitleLabel.visibility = if (record.note.isEmpty()) View.GONE else View.VISIBLE
            binding.remarkLabel.visibility = if (record.note.isEmpty()) View.GONE else View.VISIBLE
            binding.remarkLabel.text = record.note

            // The map is only requested when there is a location; once onMapReady has stored it,
            // later emissions just redraw the marker.
            if (record.location.isNotEmpty()) {
                if (googleMap == null) {
                    // If the fragment is not found the cast yields null, getMapAsync is skipped
                    // and googleMap stays null.
                    val fragment = supportFragmentManager
                            .findFragmentById(R.id.map) as SupportMapFragment?
                    fragment?.getMapAsync(this)
                } else {
                    setMarker(googleMap)
                }
            }

            // A local file path wins over the image string; with neither, the photo section is
            // hidden.
            val uri: Uri? = when {
                record.localImage.isNotEmpty() -> File(record.localImage).toUri()
                record.image.isNotEmpty() -> record.image.toUri()
                else -> null
            }

            binding.photoImageView.setVisibility(if (uri == null) {
                View.GONE
            } else {
                View.VISIBLE
            })

            binding.photoTitleLabel.setVisibility(if (uri != null) {
                View.VISIBLE
            } else {
                View.GONE
            })

            // Center-crops first, then rounds corners by 8dp converted to pixels.
            uri?.let {
                Glide
                        .with(this)
                        .load(it)
                        .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(ConvertUtil.dpToPx(8f, this).toInt())))
                        .into(binding.photoImageView)
            }
            // The listener is replaced on each emission and captures that emission's uri; a tap
            // does nothing when it is null.
            binding.photoImageView.setOnClickListener {
                uri?.let {
                    ViewUtil.showImageViewerDialog(this, it)
                }
            }
        })

        // Invalidating makes the system call onCreateOptionsMenu again, which picks the menu
        // resource from the new bookmark value.
        viewModel.isBookmark.observe(this) {
            invalidateOptionsMenu()
        }

        // Inset padding is applied only from this API level on; older versions keep the layout's
        // own padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, windowInsets: WindowInsetsCompat ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars())

                v.updatePadding(
                        left = insets.left,
                        top = insets.top,
                        right = insets.right,
                        bottom = insets.bottom,
                )
                // Returning the insets unconsumed lets child views still receive them.
                windowInsets
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // A null bookmark value counts as not bookmarked.
        if ((viewModel.isBookmark.value ?: 0) > 0) {
            menuInflater.inflate(R.menu.menu_detail_bookmarked, menu)
        } else {
            menuInflater.inflate(R.menu.menu_detail, menu)
        }

        menu.let {
            for (i in 0 until it.size()) {
                val drawable = it.getItem(i).icon

                // In the bookmarked menu the bookmark icon is left untinted, keeping its own
                // colours.
                if ((viewModel.isBookmark.value ?: 0) > 0 && it.getItem(i).itemId == R.id.menu_bookmark) {
                    continue
                }

                // mutate keeps the tint from spreading to other users of the same drawable
                // resource.
                drawable?.mutate()?.run {
                    // Q and later use BlendModeColorFilter; older versions fall back to the
                    // PorterDuff overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        colorFilter = BlendModeColorFilter(ConvertUtil.toColor(R.attr.colorPrimaryDarkText, this@DetailActivity), BlendMode.SRC_IN)
                    } else {
                        setColorFilter(ConvertUtil.toColor(R.attr.colorPrimaryDarkText, this@DetailActivity), PorterDuff.Mode.SRC_IN)
                    }
                }
            }
        }

        // Make the menu show icons next to the overflow items
        try {
            // Uses reflection; if the menu class lacks this method, the exception is swallowed and
            // overflow icons simply stay hidden.
            val m: Method = menu::class.java.getDeclaredMethod("setOptionalIconsVisible", Boolean::class.javaPrimitiveType)
            m.isAccessible = true
            m.invoke(menu, true)
        } catch (_: Exception) {
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns true for every id except home, whose false lets the framework go on to
     * onSupportNavigateUp.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_bookmark -> {
                // The callback's flag is true when the record became bookmarked and false when the
                // bookmark was removed.
                viewModel.bookmarkRecord {
                    Toast.makeText(this, if (it) {
                        R.string.register_bookmark
                    } else {
                        R.string.remove_bookmark
                    }, Toast.LENGTH_SHORT).show()
                }
            }

            R.id.menu_share -> {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, viewModel.getShareContent())
                    type = "text/plain"
                }

                // A null title leaves the chooser with the system's default heading.
                startActivity(Intent.createChooser(sendIntent, null))
            }

            R.id.menu_duplicate -> {
                // Finishing first means back from the duplicate editor skips this screen, unlike
                // edit, which keeps it on the stack.
                finish()
                startActivity(Intent(this, AddRecordActivity::class.java)
                        .putExtra("duplicateId", viewModel.id)
                        .putExtra("canShowAds", intent.getBooleanExtra("canShowAds", true) && !adsViewModel.isAdsLoading))

                overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
            }

            R.id.menu_edit -> {
                startActivity(Intent(this, AddRecordActivity::class.java)
                        .putExtra("id", viewModel.id)
                        .putExtra("color", viewModel.record.value?.bookColor ?: -1)
                        .putExtra("canShowAds", intent.getBooleanExtra("canShowAds", true) && !adsViewModel.isAdsLoading))

                overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
            }

            R.id.menu_delete -> {
                // Deletion and closing happen only when the dialog reports confirmation;
                // cancelling leaves the screen open.
                ViewUtil.showDestructiveDialog(this, R.string.confirm_deletion, R.string.delete_record, R.string.confirm) {
                    if (it) {
                        viewModel.deleteRecord()
                        finish()
                        overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
                    }
                }
            }

            android.R.id.home -> {
                return false
            }
        }

        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        // The ad is shown only if getAds delivers one; finish runs right away either way.
        adsViewModel.getAds {
            it.show(this)
        }
        finish()
        overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        return true
    }

    private fun setUpBackPressed() {
        // The callback is always enabled, so system back takes the same ad-then-finish path as the
        // up button.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                adsViewModel.getAds {
                    it.show(this@DetailActivity)
                }
                finish()
                overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
            }
        })
    }

    /**
     * Does nothing until the record has loaded; gestures are disabled so the map acts as a fixed
     * preview.
     */
    private fun setMarker(map: GoogleMap?) {
        viewModel.record.value?.let { record ->
            map?.uiSettings?.isZoomGesturesEnabled = false
            map?.uiSettings?.isScrollGesturesEnabled = false
            map?.uiSettings?.isTiltGesturesEnabled = false
            map?.uiSettings?.isRotateGesturesEnabled = false

            // Clearing first stops repeated record emissions from stacking markers.
            map?.clear()
            map?.addMarker(MarkerOptions()
                    .position(LatLng(record.latitude, record.longitude))
                    .title(record.location))
            // Centres on the record's coordinates at zoom level 15.
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(record.latitude, record.longitude), 15f))
        }
    }

    /**
     * The map may be ready before the record loads; then only the map is stored, and the next
     * record emission places the marker.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        viewModel.record.value?.run {
            if (location.isEmpty()) {
                return
            }
            setMarker(map)
        }
    }
}
