/*
 * Shows one transfer between two ledgers, loaded by a view model keyed by the "id" extra, and
 * offers edit, duplicate, share, delete and bookmark actions from the toolbar menu. onCreate
 * builds both view models and the binding before setUpLayout registers observers, so every field
 * on screen is redrawn whenever the record LiveData emits. The map is fetched lazily: the first
 * record with a location calls getMapAsync, onMapReady stores the map, and later emissions reuse
 * it through setMarker. Leaving by back or up asks the ads view model for an ad, shows it if one
 * is handed over, and finishes with a downward slide.
 */
package com.pelvato.moneyledgers.activity

import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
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
import com.pelvato.moneyledgers.databinding.ActivityTransferBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.AdsViewModel
import com.pelvato.moneyledgers.viewmodel.TransferViewModel
import com.pelvato.moneyledgers.viewmodel.ViewModelFactory
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

import java.io.File
import java.lang.reflect.Method

class TransferActivity : BaseActivity(), OnMapReadyCallback {

    private lateinit var binding: ActivityTransferBinding
    private lateinit var viewModel: TransferViewModel
    private lateinit var adsViewModel: AdsViewModel

    /**
     * Stays null until onMapReady runs; the record observer uses it to choose between requesting
     * the map and redrawing the marker directly.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Kept so a new bookmark toast can cancel the one still showing instead of queueing behind it.
     */
    private var toast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // May be null when the extra is absent; it is passed to the factory unchanged.
        val id = intent.getStringExtra("id")
        adsViewModel = ViewModelProvider(this).get(AdsViewModel::class.java)
        viewModel = ViewModelProvider(this, ViewModelFactory(application, id)).get(TransferViewModel::class.java)
        binding = ActivityTransferBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpBackPressed()
        setUpLayout()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the VIP flag is refreshed after a purchase made elsewhere. A
        // missing or inactive "vip_pass" entitlement counts as not VIP. The flag is set before
        // loadAds runs, so loading sees the current value.
        Purchases.sharedInstance.getCustomerInfoWith { info ->
            val isVip = info.entitlements["vip_pass"]?.isActive ?: false
            adsViewModel.isVip = isVip
            // canShowAds defaults to true when the launching intent did not set it.
            adsViewModel.loadAds(intent.getBooleanExtra("canShowAds", true))
        }
    }

    private fun setUpLayout() {

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        val activity = this

        viewModel.record.observe(this, { record ->

            val amount = ConvertUtil.toAmount(record.amount, if (viewModel.showSymbol) DataUtil.currenciesList[record.bookCurrency]!!.symbol else "", true)
            val receiveAmount = ConvertUtil.toAmount(record.receiveAmount, if (viewModel.showSymbol) DataUtil.currenciesList[record.receiveBookCurrency]!!.symbol else "")

            binding.fromLabel.text = record.bookName
            binding.toLabel.text = record.receiveBookName

            // Each ledger badge uses the same palette entry twice: with a 0.35 argument for the
            // background view and without it for the icon tint.
            ViewUtil.setBackgroundTint(
                    binding.fromView,
                    ConvertUtil.toColor(DataUtil.COLORS[record.bookColor], activity, 0.35)
            )
            ViewUtil.setImageTint(
                    binding.fromBgImageView,
                    ConvertUtil.toColor(DataUtil.COLORS[record.bookColor], activity)
            )
            binding.fromFgImageView.setImageResource(DataUtil.LEDGERS_ICON[record.bookStyle])
            ViewUtil.setBackgroundTint(
                    binding.toView,
                    ConvertUtil.toColor(DataUtil.COLORS[record.receiveBookColor], activity, 0.35)
            )
            ViewUtil.setImageTint(
                    binding.toBgImageView,
                    ConvertUtil.toColor(DataUtil.COLORS[record.receiveBookColor], activity)
            )
            binding.toFgImageView.setImageResource(DataUtil.LEDGERS_ICON[record.receiveBookStyle])

            // These views are made visible only once a record has arrived.
            binding.fgImageView.visibility = View.VISIBLE
            binding.bgImageView.visibility = View.VISIBLE
            binding.bgImageView2.visibility = View.VISIBLE
            binding.fromView.visibility = View.VISIBLE
            binding.toView.visibility = View.VISIBLE

            binding.nameLabel.text = resources.getString(R.string.transfer)
            binding.fromAmountLabel.text = amount
            binding.toAmountLabel.text = receiveAmount
            ViewUtil.setImageTint(
                    binding.bgImageView,
                    ConvertUtil.toColor(DataUtil.COLORS[record.bookColor], activity)
            )
            ViewUtil.setImageTint(
                    binding.bgImageView2,
                    ConvertUtil.toColor(DataUtil.COLORS[record.receiveBookColor], activity)
            )
            // The pattern gives the weekday name, a two-digit day, the full month name and a
            // four-digit year.
            binding.dateLabel.text = DateUtil.formatDate(ConvertUtil.toDate(record.date), "EEEE, dd MMMM yyyy")

            // The map and the address are hidden independently, so an address can still show when
            // the location is empty.
            binding.mapView.visibility = if (record.location.isEmpty()) View.GONE else View.VISIBLE
            binding.mapAddressLabel.visibility = if (record.address.isEmpty()) View.GONE else View.VISIBLE
            binding.mapLabel.text = record.location
            binding.mapAddressLabel.text = record.address

            binding.descriptionTitleLabel.visibility = if (record.memo.isEmpty()) View.GONE else View.VISIBLE
            binding.descriptionLabel.visibility = if (record.memo.isEmpty()) View.GONE else View.VISIBLE
            binding.descriptionLabel.text = record.memo

            binding.remarkTitleLabel.visibility = if (record.note.isEmpty()) View.GONE else View.VISIBLE
            binding.remarkLabel.visibility = if (record.note.isEmpty()) View.GONE else View.VISIBLE
            binding.remarkLabel.text = record.note

            // The fee row shows only when the fee is strictly positive; a zero fee hides both the
            // title and the value. It is formatted in the sending ledger's currency.
            binding.feeTitleLabel.visibility = if (record.fee > 0) View.VISIBLE else View.GONE
            binding.feeLabel.visibility = if (record.fee > 0) View.VISIBLE else View.GONE
            binding.feeLabel.text = ConvertUtil.toAmount(record.fee, if (viewModel.showSymbol) DataUtil.currenciesList[record.bookCurrency]!!.symbol else "", true)

            // The first time, the map fragment is asked for its map, and onMapReady draws the
            // marker later. After that, each new record redraws the marker on the stored map.
            if (record.location.isNotEmpty()) {
                googleMap.let {
                    if (it == null) {
                        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)?.getMapAsync(this)
                    } else {
                        setMarker(it)
                    }
                }
            }

            // A local file path takes precedence over the stored image string. If both are empty,
            // uri is null and the photo title and view are hidden.
            val uri = when {
                record.localImage.isNotEmpty() -> Uri.fromFile(File(record.localImage))
                record.image.isNotEmpty() -> Uri.parse(record.image)
                else -> null
            }
            binding.photoImageView.visibility = if (uri == null) View.GONE else View.VISIBLE
            binding.photoTitleLabel.visibility = if (uri == null) View.GONE else View.VISIBLE
            uri?.let {
                Glide.with(this).load(uri).apply(RequestOptions().transform(CenterCrop(), RoundedCorners(ConvertUtil.dpToPx(8f, activity).toInt()))).into(binding.photoImageView)
            }
            // The listener is attached even without a photo; a click then does nothing because uri
            // is null.
            binding.photoImageView.setOnClickListener {
                uri?.let {
                    ViewUtil.showImageViewerDialog(activity, it)
                }
            }
        })

        // A change in bookmark state rebuilds the menu, and onCreateOptionsMenu picks the matching
        // layout.
        viewModel.isBookmark.observe(this, {
            invalidateOptionsMenu()
        })

        // From API 35, the root is padded by the combined system bar and display cutout insets so
        // content stays clear of them. Returning the insets unconsumed still passes them on to
        // child views. Earlier releases get no listener.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars())
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // A null value counts as 0; any positive value selects the bookmarked menu.
        if ((viewModel.isBookmark.value ?: 0) > 0) {
            menuInflater.inflate(R.menu.menu_detail_bookmarked, menu)
        } else {
            menuInflater.inflate(R.menu.menu_detail, menu)
        }
        for (i in 0 until menu.size()) {
            val drawable = menu.getItem(i).icon
            // Every icon is tinted with the theme text colour except the bookmark item while
            // bookmarked, which keeps its own drawable colours. mutate() keeps the filter from
            // affecting other users of the same drawable.
            if ((viewModel.isBookmark.value ?: 0) <= 0 || menu.getItem(i).itemId != R.id.menu_bookmark) {
                if (drawable != null) {
                    drawable.mutate()?.let {
                        // BlendModeColorFilter exists only from API 29; older releases use the
                        // PorterDuff equivalent with the same SRC_IN mode.
                        if (Build.VERSION.SDK_INT >= 29) {
                            it.colorFilter = BlendModeColorFilter(ConvertUtil.toColor(R.attr.colorPrimaryDarkText, this), BlendMode.SRC_IN)
                        } else {
                            it.colorFilter = PorterDuffColorFilter(ConvertUtil.toColor(R.attr.colorPrimaryDarkText, this), PorterDuff.Mode.SRC_IN)
                        }
                    }
                }
            }
        }
        // Reflection makes icons show beside overflow items. Any failure is swallowed, and the
        // overflow then stays text-only.
        try {
            val m: Method = menu.javaClass.getDeclaredMethod(
                    "setOptionalIconsVisible", java.lang.Boolean.TYPE
            )
            m.setAccessible(true)
            m.invoke(menu, true)
        } catch (e: Exception) {
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Returning false lets the up press fall through to onSupportNavigateUp, which shows
            // the ad and closes the screen.
            android.R.id.home -> {
                return false
            }
            // The detail screen closes first, so returning from the copy screen does not land back
            // here. canShowAds is forwarded only if this screen allowed ads and no ad is still
            // loading.
            R.id.menu_duplicate -> {
                finish()
                startActivity(Intent(this, AddTransferActivity::class.java).putExtra("duplicateId", viewModel.id).putExtra("canShowAds", intent.getBooleanExtra("canShowAds", true) && !adsViewModel.isAdsLoading))
                overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
            }
            R.id.menu_edit -> {
                startActivity(Intent(this, AddTransferActivity::class.java).putExtra("id", viewModel.id).putExtra("canShowAds", intent.getBooleanExtra("canShowAds", true) && !adsViewModel.isAdsLoading))
                overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
            }
            R.id.menu_share -> {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, viewModel.getShareContent())
                intent.type = "text/plain"
                startActivity(Intent.createChooser(intent, null))
            }
            R.id.menu_delete -> {
                val activity = this
                // The record is deleted and the screen closed only when the dialog reports
                // confirmation; cancelling leaves everything as it was.
                ViewUtil.showDestructiveDialog(this, R.string.confirm_deletion, R.string.delete_record, R.string.confirm) { isConfirm ->
                    if (isConfirm) {
                        viewModel.deleteRecord()
                        activity.finish()
                        activity.overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
                    }
                }
            }
            R.id.menu_bookmark -> {
                // The callback receives the new state and chooses the message. The previous toast
                // is cancelled so quick repeated taps show only the latest state.
                viewModel.bookmarkRecord { isBookmark ->
                    toast?.cancel()
                    toast = Toast.makeText(this, if (isBookmark) R.string.register_bookmark else R.string.remove_bookmark, Toast.LENGTH_SHORT)
                    toast?.show()
                }
            }
        }
        // Every item, including unrecognised ones, is reported as handled.
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        val activity = this
        // finish is called straight after requesting the ad, without waiting for the callback; the
        // ad is shown against this activity when it arrives.
        adsViewModel.getAds { ads ->
            ads.show(activity)
        }
        finish()
        overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        return true
    }

    private fun setUpBackPressed() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val activity = this@TransferActivity
                adsViewModel.getAds { ads ->
                    ads.show(activity)
                }
                finish()
                overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
            }
        })
    }

    /**
     * Does nothing until a record has loaded. Gestures are turned off so the map acts as a fixed
     * preview. clear() removes the previous marker, so repeated record emissions leave one marker,
     * centred at zoom 15.
     */
    private fun setMarker(map: GoogleMap?) {
        viewModel.record.value?.let { record ->
            map?.uiSettings?.apply {
                isZoomGesturesEnabled = false
                isScrollGesturesEnabled = false
                isTiltGesturesEnabled = false
                isRotateGesturesEnabled = false
            }
            map?.clear()
            map?.addMarker(
                    MarkerOptions()
                            .position(LatLng(record.latitude, record.longitude))
                            .title(record.location)
            )
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(record.latitude, record.longitude), 15f))
        }
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        val record = viewModel.record.value
        // A record with an empty location skips the marker. A null record falls through, but
        // setMarker then does nothing.
        if (record?.location?.isEmpty() == true) {
            return
        }
        setMarker(map)
    }

}
