/*
 * Tests the record form's place picker under Robolectric. A local HTTP server from PlacesServer
 * answers place lookups, location permissions are granted, location is switched on, and a Firebase
 * sign-in is started before each test. A typical test opens AddRecordActivity and clicks its place
 * row, then launches the intent the form recorded as LocationActivity. It feeds a simulated GPS
 * fix, waits for places, taps one, and hands the picker's result back to the form by hand.
 * tearDown stops the server and clears the property named by PlacesServer.PROPERTY, so nothing
 * carries into the next test.
 */
package com.pelvato.moneyledgers.location

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.pelvato.moneyledgers.AppHost
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.AddRecordActivity
import com.pelvato.moneyledgers.activity.DetailActivity
import com.pelvato.moneyledgers.activity.LocationActivity
import com.pelvato.moneyledgers.adapter.AddRecordAdapter
import com.pelvato.moneyledgers.adapter.LocationAdapter
import com.pelvato.moneyledgers.database.entity.BookEntity
import com.pelvato.moneyledgers.database.pojo.Category
import com.pelvato.moneyledgers.database.pojo.Place
import com.pelvato.moneyledgers.fragment.AddRecordExpenseFragment
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import servers.PlacesServer

/** The place picker of a record: nearby places, search, pick, reset, no network and location off. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LocationTest {
    private val app get() = AppHost.app
    /**
     * A getter, so each use asks the current application for the service.
     */
    private val locations get() = app.getSystemService(LocationManager::class.java)!!
    /**
     * Set in setUp and stopped in tearDown.
     */
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        AppHost.reset()
        // Started before any screen opens, so the picker's first query has a server to reach.
        server = PlacesServer.start()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locations).setLocationEnabled(true)
        // The Task this call returns is not awaited here.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("token", null))
        runBlocking {
            // Seeds one ledger and makes it current, along with the categories and currencies, so
            // the record form can save.
            AppHost.db.bookDao().insertBook(BookEntity("Basic", 0, 0, 143, 1, 0, "b80e71bi66xn6mu4r3uxe640b001"))
            AppHost.db.categoryDao().insertCategories(DataUtil.categoriesList)
            AppHost.db.currencyDao().insertCurrencies(DataUtil.currenciesList)
            PrefUtil.getInstance(app).putString("BOOK_ID", "b80e71bi66xn6mu4r3uxe640b001")
        }
    }

    @After
    fun tearDown() {
        // A delay of 0 stops the server at once.
        server.stop(0)
        System.clearProperty(PlacesServer.PROPERTY)
    }

    private fun waitFor(check: () -> Boolean) {
        // Unlike Ui.waitFor, this does not settle again once the condition holds.
        repeat(50) { if (check()) return; AppHost.settle(100) }
        assertTrue("condition not reached", check())
    }

    /** The device reports its position, next to the places of the stand-in server's data file. */
    private fun arrive() = shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        // The fix is stamped with the current time.
        latitude = 40.7410; longitude = -73.9897; time = System.currentTimeMillis()
    })

    private fun list(picker: LocationActivity) = picker.findViewById<RecyclerView>(R.id.recyclerView)!!

    /**
     * Keeps only Place items. The adapter list can hold other row kinds, so tap positions are
     * looked up in the full list.
     */
    private fun places(picker: LocationActivity) = (list(picker).adapter as LocationAdapter).list.filterIsInstance<Place>()

    /**
     * Scrolls first so the row has a bound holder.
     */
    private fun tap(rv: RecyclerView, index: Int, view: Int? = null) {
        rv.scrollToPosition(index)
        AppHost.settle()
        val row = rv.findViewHolderForAdapterPosition(index)!!.itemView
        (view?.let { row.findViewById<View>(it) } ?: row).performClick()
        AppHost.settle()
    }

    /** Opens the picker from the record form's place row, as the form does, and returns it with the form's request. */
    private fun openPicker(form: AddRecordActivity): Pair<LocationActivity, Intent> {
        // The click records the started intent; it is launched by hand, and the same intent serves
        // as the request in answer.
        form.findViewById<View>(R.id.locationView)!!.performClick()
        AppHost.settle()
        val request = shadowOf(form).nextStartedActivity
        return AppHost.open<LocationActivity>(request) to request
    }

    private fun answer(form: AddRecordActivity, picker: LocationActivity, request: Intent) {
        // The picker must have finished, or it set no result to pass on.
        assertTrue(picker.isFinishing)
        // The form receives the picker's result as if for its own request, then settles so the
        // label updates.
        shadowOf(form).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        AppHost.settle()
    }

    private fun placeLabel(form: AddRecordActivity) = form.findViewById<TextView>(R.id.locationLabel)!!.text.toString()

    @Test
    fun picksANearbyPlaceAndSeesItOnTheRecordAndItsDetail() {
        val form = AppHost.open<AddRecordActivity>(Intent(app, AddRecordActivity::class.java))
        val (picker, request) = openPicker(form)
        arrive()
        waitFor { places(picker).isNotEmpty() }
        // Checks only the first three names, in the order the picker lists them for this position.
        assertEquals(listOf("Corner Coffee", "Sunrise Diner", "Harbor Bakery"), places(picker).take(3).map { it.name })
        tap(list(picker), (list(picker).adapter as LocationAdapter).list.indexOf(places(picker)[0]))
        answer(form, picker, request)
        assertEquals("Corner Coffee", placeLabel(form))

        val grid = form.supportFragmentManager.fragments.filterIsInstance<AddRecordExpenseFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Taps the wrapper view of the first Category in the expense grid to choose a category.
        tap(grid, (grid.adapter as AddRecordAdapter).list.indexOfFirst { it is Category }, R.id.wrapperView)
        // Enters 5 and presses done, which saves the record.
        listOf(R.id.key5View, R.id.keyDoneView).forEach { form.findViewById<View>(it)!!.performClick(); AppHost.settle() }
        waitFor { runBlocking { AppHost.db.syncDao().getRecords() }.isNotEmpty() }
        val record = runBlocking { AppHost.db.syncDao().getRecords() }.single()
        // The record stores the place name and its address separately.
        assertEquals(listOf("Corner Coffee", "12 Elm Street"), listOf(record.location, record.address))
        val detail = AppHost.open<DetailActivity>(Intent(app, DetailActivity::class.java).putExtra("id", record.id))
        // The detail screen shows the place name and a visible map.
        assertEquals("Corner Coffee", detail.findViewById<TextView>(R.id.mapLabel)!!.text.toString())
        assertTrue(detail.findViewById<View>(R.id.mapView)!!.isShown)
    }

    @Test
    fun searchesAPlaceByNameThenResetsThePlace() {
        val form = AppHost.open<AddRecordActivity>(Intent(app, AddRecordActivity::class.java))
        var (picker, request) = openPicker(form)
        arrive()
        waitFor { places(picker).isNotEmpty() }
        Thread.sleep(5_100) // a search within 5 s (wall clock) of the last answer is held back
        val search = picker.findViewById<EditText>(R.id.searchEditText)!!
        search.setText("coffee")
        // Sends the keyboard search action, which starts the query.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Exactly two places match coffee, in this order.
        waitFor { places(picker).map { it.name } == listOf("Corner Coffee", "Blue Door Coffee") }
        tap(list(picker), (list(picker).adapter as LocationAdapter).list.indexOf(places(picker)[1]))
        answer(form, picker, request)
        assertEquals("Blue Door Coffee", placeLabel(form))

        // On reopening, the chosen place is listed first and flagged as selected.
        openPicker(form).let { picker = it.first; request = it.second }
        val selected = places(picker).first()
        assertTrue(selected.selected && selected.name == "Blue Door Coffee")
        // Its remove view clears the place, and the form goes back to the add prompt.
        tap(list(picker), (list(picker).adapter as LocationAdapter).list.indexOf(selected), R.id.removeView)
        answer(form, picker, request)
        assertEquals(app.getString(R.string.add_location), placeLabel(form))
    }

    @Test
    fun withoutNetworkOrLocationNothingIsFoundUntilLocationIsBack() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Null capabilities make the active network unusable.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        val picker = AppHost.open<LocationActivity>(Intent(app, LocationActivity::class.java))
        arrive()
        // With no network the picker shows network_error and lists no places.
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.network_error) }
        assertTrue(places(picker).isEmpty())

        shadowOf(locations).setLocationEnabled(false)
        // A picker opened while location is off shows the empty view instead of the content.
        val off = AppHost.open<LocationActivity>(Intent(app, LocationActivity::class.java))
        assertTrue(off.findViewById<View>(R.id.emptyView)!!.isShown)
        assertTrue(!off.findViewById<View>(R.id.contentView)!!.isShown)
        // Turned back on, the system's broadcast brings the list back.
        shadowOf(locations).setLocationEnabled(true)
        // The broadcast is sent by hand after the setting changes; the open picker must respond to
        // it.
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        AppHost.settle()
        assertTrue(off.findViewById<View>(R.id.contentView)!!.isShown)
    }
}
