/*
 * Lets the user pick a place from a map and a list of nearby places, and hands the choice back to
 * the calling screen as a result intent. The search center is set once, either from four extras
 * describing a preselected place or from the first location fix that LocationHelper delivers.
 * LocationViewModel LiveData drives the list, the progress bar, the location-off empty view and
 * the accent color. Every new list rebuilds the map markers and moves the camera to fit them.
 * GPSReceiver reports location provider changes, which refresh the enabled state. Searches from
 * the keyboard or the reset menu are centered on the current camera target.
 */
package com.pelvato.moneyledgers.activity

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.LocationAdapter
import com.pelvato.moneyledgers.broadcast.GPSReceiver
import com.pelvato.moneyledgers.database.pojo.Place
import com.pelvato.moneyledgers.databinding.ActivityLocationBinding
import com.pelvato.moneyledgers.databinding.MapMarkerBinding
import com.pelvato.moneyledgers.helper.LocationHelper
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.LocationViewModel

/**
 * Receives location fixes through onLocationUpdate and provider on/off changes through
 * onLocationServiceChanges.
 */
class LocationActivity: BaseActivity(), LocationHelper.LocationListener, GPSReceiver.LocationServiceListener {

    /**
     * Kept so that a new empty-search hint can cancel the previous one instead of queuing behind
     * it.
     */
    private var toast: Toast? = null
    /**
     * Stays null until the getMapAsync callback runs, so a search before then passes a null
     * coordinate to the view model.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Pending Glide loads for marker icons. They are kept so addMarker can cancel them before the
     * map is cleared for a new list.
     */
    private val markerTargets = mutableListOf<CustomTarget<Bitmap>>()

    private lateinit var viewModel: LocationViewModel
    private lateinit var binding: ActivityLocationBinding
    private lateinit var locationHelper: LocationHelper
    private lateinit var adapter: LocationAdapter
    private val gpsReceiver: GPSReceiver = GPSReceiver()

    /**
     * Registered as a field because result launchers must be registered before the activity is
     * started. The callback is empty; the new setting reaches this screen through gpsReceiver.
     */
    private val resolutionForResult: ActivityResultLauncher<IntentSenderRequest> =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = LocationAdapter(this)
        viewModel = ViewModelProvider(this)[LocationViewModel::class.java]

        // All four extras are required. If any is missing, nothing is preselected and the search
        // center comes from the first fix in onLocationUpdate.
        intent?.let { intent ->
            val hasFlags = intent.hasExtra("latitude")
                    && intent.hasExtra("longitude")
                    && intent.hasExtra("name")
                    && intent.hasExtra("address")

            if (hasFlags) {
                val name = intent.getStringExtra("name") ?: ""
                val address = intent.getStringExtra("address") ?: ""
                val lon = intent.getDoubleExtra("longitude", 0.0)
                val lat = intent.getDoubleExtra("latitude", 0.0)

                val coordinate = LatLng(lat, lon)
                val place = Place(name, coordinate, address, "", 0, true)
                viewModel.setSelectedPlace(place)
                // Setting the coordinate here also makes onLocationUpdate skip its own first
                // search, because it only searches while the coordinate is null.
                viewModel.setCoordinate(coordinate)
                viewModel.getNearbyPlace()
            }
        }

        binding = ActivityLocationBinding.inflate(layoutInflater)
        locationHelper = LocationHelper(this, this)
        gpsReceiver.setListener(this)
        // Reads the current state once, because the receiver only reports later changes.
        viewModel.setLocationEnabled(locationHelper.isLocationEnabled(this))
        // Listens for location providers being toggled. This receiver is registered for the
        // activity's whole life and unregistered in onDestroy.
        registerReceiver(gpsReceiver, IntentFilter("android.location.PROVIDERS_CHANGED"))
        setContentView(binding.root)
        setUpLayout()
        setUpBackPressed()
    }

    private fun setUpBackPressed() {
        // Back, up and both list actions all finish with the same slide-down transition.
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
            }
        })
    }

    private fun setUpLayout() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            title = resources.getString(R.string.select_place)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Returns the same four extras that onCreate reads, so a chosen place can be passed back
        // in to reopen this screen with it preselected.
        adapter.onItemClick = {
            val intent = Intent()
            intent.putExtra("longitude", it.location.longitude)
            intent.putExtra("latitude", it.location.latitude)
            intent.putExtra("name", it.name)
            intent.putExtra("address", it.address)
            setResult(RESULT_OK, intent)
            finish()
            overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        }
        // RESULT_OK with no extras, unlike item selection, which always carries the four keys.
        adapter.onRemoveClick = {
            setResult(RESULT_OK)
            finish()
            overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        }

        // Returns true for every editor action, so non-search actions are consumed too.
        binding.searchEditText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Old markers go at once; new ones are drawn when the list LiveData emits.
                googleMap?.clear()
                val query = v.text.toString().trim()
                val coordinate = googleMap?.cameraPosition?.target
                viewModel.performSearch(query, coordinate)
                v.clearFocus()

                val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(v.windowToken, 0)
            }
            true
        }
        binding.searchEditText.addTextChangedListener(afterTextChanged = { text ->
            binding.clearView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        })

        binding.emptyButton.setOnClickListener {
            showLocationSettingDialog()
        }

        // Prompts once at startup if location is off; emptyButton lets the user ask again.
        if (!locationHelper.isLocationEnabled(this)) {
            showLocationSettingDialog()
        }

        (supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment)
                ?.getMapAsync { mp ->
                    googleMap = mp
                    googleMap?.uiSettings?.isZoomControlsEnabled = true

                    // Markers are tagged with their Place in addCustomMarker; the click highlights
                    // that row and scrolls to it if it is in the list.
                    googleMap?.setOnMarkerClickListener { marker ->
                        val list = adapter.list
                        val place = marker.tag as? Place
                        if (place != null) {
                            adapter.markerSelection = place
                            adapter.notifyDataSetChanged()
                            val position = list.indexOf(place)
                            if (position != -1) {
                                binding.recyclerView.smoothScrollToPosition(position)
                            }
                        }
                        // Returning true consumes the click, which suppresses the map's default of
                        // centering on the marker and opening its info window.
                        true
                    }

                    // The my-location layer throws a SecurityException without either location
                    // permission, so it is enabled only when one is granted.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        googleMap?.uiSettings?.isMyLocationButtonEnabled = true
                        googleMap?.isMyLocationEnabled = true
                    }

                }

        viewModel.isProgressShown.observe(this) { show ->
            binding.recyclerView.visibility = if (show) View.GONE else View.VISIBLE
            binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        }

        viewModel.isLocationEnabled.observe(this) {
            binding.emptyView.visibility = if (it) View.GONE else View.VISIBLE
            binding.contentView.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Each new list resets the selection and the scroll position, fits the camera to the
        // results with 100 px padding and rebuilds every marker. A null bounds leaves the camera
        // where it is.
        viewModel.list.observe(this) { list ->
            adapter.list = list
            adapter.markerSelection = null
            adapter.notifyDataSetChanged()
            (binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)

            val bounds = viewModel.getLatLngBounds(list)
            if (bounds != null) {
                googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
            }
            addMarker(list)
        }

        // The index selects an entry in DataUtil.COLORS; addCustomMarker reads the same value for
        // selected markers.
        viewModel.color.observe(this) { index ->
            binding.emptyButton.setTextColor(ConvertUtil.toColor(DataUtil.COLORS[index], this))
            adapter.color = index
        }

        binding.clearView.setOnClickListener {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.searchEditText.windowToken, 0)
            binding.searchEditText.clearFocus()
            binding.searchEditText.setText("")
        }

        // From API 35 the window is drawn edge to edge, so the root is padded by the cutout,
        // system bar and keyboard insets to keep the search field and list visible.
        if (android.os.Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val type = WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
                val bars = insets.getInsets(type)
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                insets
            }
        }

    }

    /**
     * Items that are not a Place are skipped. Targets are cleared before the map so that a late
     * icon from the previous list cannot add a stale marker.
     */
    private fun addMarker(list: List<Any>) {
        markerTargets.forEach { Glide.with(this).clear(it) }
        markerTargets.clear()
        googleMap?.clear()
        list.forEach { item ->
            googleMap?.let {
                (item as? Place)?.let { place ->
                    addCustomMarker(it, place)
                }
            }
        }
    }

    /**
     * Each call inflates its own marker view, so async icon loads draw into separate views. A
     * selected place gets the accent color and a check icon and is added at once. Any other place
     * gets a dark background and waits for its icon.
     */
    private fun addCustomMarker(googleMap: GoogleMap, place: Place) {
        val marker = MapMarkerBinding.inflate(layoutInflater)
        val backgroundColor = if (place.selected) {
            // Falls back to color index 0 before the view model has emitted a color.
            ConvertUtil.toColor(DataUtil.COLORS[viewModel.color.value ?: 0], this)
        } else {
            ConvertUtil.toColor("#121212")
        }
        ViewUtil.setBackgroundTint(marker.colorView, backgroundColor)

        if (place.selected) {
            marker.imageView.setImageResource(R.drawable.ic_done)
            val bitmap = convertViewToBitmap(marker.root)
            googleMap.addMarker(
                    MarkerOptions()
                            .position(place.location)
                            .anchor(0.5f, 0.5f)
                            .title(place.name)
                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            )?.tag = place
        } else {
            // The place icon is loaded first, then the marker view is drawn into the map icon
            markerTargets += Glide.with(this)
                    .asBitmap()
                    .load(place.icon)
                    .into(object : CustomTarget<Bitmap>() {
                        // The marker is added only after the icon loads or fails, so unselected
                        // markers may appear after the selected one and in any order.
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            marker.imageView.setImageBitmap(resource)
                            val bitmap = convertViewToBitmap(marker.root)
                            googleMap.addMarker(
                                    MarkerOptions()
                                            .position(place.location)
                                            .anchor(0.5f, 0.5f)
                                            .title(place.name)
                                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                            )?.tag = place
                        }

                        // Nothing to release; the marker icon has already been drawn from the
                        // view.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        // A failed icon still adds the marker, drawn with its background but no
                        // loaded image, so the place stays on the map.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            val bitmap = convertViewToBitmap(marker.root)
                            googleMap.addMarker(
                                    MarkerOptions()
                                            .position(place.location)
                                            .anchor(0.5f, 0.5f)
                                            .title(place.name)
                                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                            )?.tag = place
                        }
                    })
        }
    }

    /**
     * The view is never attached, so it is measured with UNSPECIFIED to wrap its content, laid out
     * at the origin and drawn into a bitmap of the measured size. A zero measured size makes
     * createBitmap throw.
     */
    private fun convertViewToBitmap(view: View): Bitmap {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)

        return bitmap
    }

    /**
     * Location updates run only while the screen is visible, paired with onStop.
     */
    override fun onStart() {
        super.onStart()
        locationHelper.startLocationUpdate()
    }

    override fun onStop() {
        super.onStop()
        locationHelper.stopLocationUpdate()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(gpsReceiver)
    }

    /**
     * Null fixes are ignored. Only the first fix, while no coordinate is set, becomes the search
     * center and triggers the nearby search. Later fixes only update the adapter's coordinate and
     * redraw its rows.
     */
    override fun onLocationUpdate(location: Location?) {
        location?.let { loc ->
            if (viewModel.getCoordinate() == null) {
                viewModel.setCoordinate(LatLng(loc.latitude, loc.longitude))
                viewModel.getNearbyPlace()
            }
            adapter.coordinate = loc
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Checks the device settings against LocationHelper's request. Success does nothing. A
     * resolvable failure launches the system dialog, and other failures are ignored.
     */
    private fun showLocationSettingDialog() {
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationHelper.locationRequest)
        val client = LocationServices.getSettingsClient(this)
        val task = client.checkLocationSettings(builder.build())

        task.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                try {
                    val request = IntentSenderRequest.Builder(exception.resolution).build()
                    resolutionForResult.launch(request)
                } catch (e: IntentSender.SendIntentException) {
                    // The settings dialog can't be shown; nothing else to do
                }

            }
        }
    }

    /**
     * Called by GPSReceiver; the isLocationEnabled observer then toggles between the empty view
     * and the content view.
     */
    override fun onLocationServiceChanges() {
        viewModel.setLocationEnabled(locationHelper.isLocationEnabled(this))
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_location, menu)

        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            // The icon is mutated first so the tint does not change the shared drawable used
            // elsewhere. BlendModeColorFilter needs API 29, so older versions use the PorterDuff
            // form.
            item.icon?.mutate()?.let {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    it.colorFilter = BlendModeColorFilter(ConvertUtil.toColor(R.attr.colorPrimaryDarkText, this), BlendMode.SRC_IN)
                } else {
                    it.setColorFilter(ConvertUtil.toColor(R.attr.colorPrimaryDarkText, this), PorterDuff.Mode.SRC_IN)
                }
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Reruns the current query around the camera target. Unlike the keyboard search,
            // markers are cleared only when results come back; an empty result keeps the old
            // markers and shows a hint.
            R.id.menu_reset -> {
                val editText = binding.searchEditText
                val query = editText.text.toString().trim()
                val coordinate = googleMap?.cameraPosition?.target

                viewModel.performSearch(query, coordinate) { isEmpty ->
                    if (isEmpty) {
                        toast?.cancel()
                        // The previous hint is cancelled first, so repeated taps show one toast
                        // instead of a queue.
                        toast = Toast.makeText(this@LocationActivity, R.string.search_refresh_hint, Toast.LENGTH_SHORT).apply { show() }
                    } else {
                        googleMap?.clear()
                    }
                }
                editText.clearFocus()
                val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(editText.windowToken, 0)

                true
            }
            else -> false
        }
    }

}
