/*
 * Fetches places from the Foursquare places API and turns them, together with the user's chosen
 * place, into one flat list for a place picker. performSearch is the entry point: it checks that
 * location is enabled, that no request is running and that five seconds have passed, then runs a
 * nearby lookup for an empty query or a text search otherwise. A coordinate must come from
 * setCoordinate or from the map argument, or no request is made. Network calls run on the IO
 * dispatcher, and results and the progress flag are set back on the main dispatcher.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.Place
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.helper.NetworkHelper
import com.pelvato.moneyledgers.util.PrefUtil
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationViewModel(val app: Application) : AndroidViewModel(app) {
    private val _selectedPlace = MutableLiveData<Place?>(null)
    private val _resultList = MutableLiveData<List<Place>>(listOf())
    private val _isProgressShown = MutableLiveData(false)
    private val _isLocationEnabled = MutableLiveData(false)
    /**
     * Milliseconds timestamp that canRefresh compares against; it is set before a request starts
     * and again when a response arrives.
     */
    private var _lastRefresh = 0L

    private var _coordinate: LatLng? = null
    val color = PrefUtil.getInstance(app).getIntFlow("BOOK_COLOR").asLiveData()

    val isProgressShown: LiveData<Boolean>
        get() = _isProgressShown
    /**
     * Reads true once a coordinate is stored, but it only recomputes when _isLocationEnabled
     * changes, because _coordinate is not observable.
     */
    val isLocationEnabled: LiveData<Boolean> = _isLocationEnabled.map {
        it || _coordinate != null
    }
    /**
     * Recomputes when the selection or the results change. With selection A and results [A, B],
     * the output is the selected header, A, the search header, B and the hint id. A null result
     * list gives an empty list.
     */
    val list = DoubleTrigger(_selectedPlace, _resultList).map {
        val tempList = it.second ?: return@map emptyList<Any>()

        val list = ArrayList<Any>()
        val res = tempList.toMutableList()
        it.first?.let { selected ->
            list.add(app.resources.getString(R.string.currently_selected))
            list.add(selected)
            // Only the first result at the same location as the selection is dropped, so the
            // selected place is not listed twice.
            val selectedIndex = tempList.indexOf(tempList.firstOrNull {
                it.location == selected.location
            })
            if (selectedIndex != -1) res.removeAt(selectedIndex)
        }
        list.add(app.resources.getString(R.string.search_result))
        if (res.isNotEmpty()) {
            list.addAll(res)
            // The list mixes Strings, Places and Int string resource ids, so whatever reads it
            // must tell the entry types apart.
            list.add(R.string.search_result_hint)
        } else {
            list.add(R.string.search_result_not_found_hint)
        }
        return@map list
    }

    fun getNearbyPlace() {
        viewModelScope.launch {
            // With no stored coordinate the coroutine ends before the progress flag is set.
            val coordinate = _coordinate ?: return@launch
            _isProgressShown.value = true

            val url = StringBuilder("https://api.foursquare.com/v3/places/nearby?").apply {
                append("ll=")
                append(coordinate.latitude).append(",").append(coordinate.longitude)
                append("&limit=").append(30)
            }.toString()

            // LiveData.value may only be set on the main thread, so every state change below
            // switches back to Main.
            viewModelScope.launch(Dispatchers.IO) {
                if (NetworkHelper.isNetworkAvailable(app)) {
                    try {
                        NetworkHelper.getFoursquareRequest(url)?.let { fsqResponse ->
                            viewModelScope.launch(Dispatchers.Main) {
                                // Setting the time again here makes the five-second window start
                                // from when the response arrived.
                                _lastRefresh = System.currentTimeMillis()
                                _isProgressShown.value = false
                                _resultList.value = NetworkHelper.parseFsqResponse(fsqResponse)
                            }
                        }
                    } catch (e: Exception) {
                        viewModelScope.launch(Dispatchers.Main) {
                            _resultList.value = listOf()
                            _isProgressShown.value = false
                            Toast.makeText(app, R.string.unknown_error, Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        _resultList.value = listOf()
                        _isProgressShown.value = false
                        Toast.makeText(app, R.string.network_error, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private fun searchPlace(query: String, coordinate: LatLng?) {
        viewModelScope.launch {
            // A coordinate passed in takes precedence over the stored one.
            val c = coordinate ?: _coordinate ?: return@launch
            _isProgressShown.value = true

            val url = StringBuilder("https://api.foursquare.com/v3/places/search?").apply {
                append("limit=").append(15)
                append("&query=").append(URLEncoder.encode(query, "UTF-8"))
                append("&ll=").append(c.latitude).append(",").append(c.longitude)
                append("&radius=").append(100000)
            }.toString()

            viewModelScope.launch(Dispatchers.IO) {
                if (NetworkHelper.isNetworkAvailable(app)) {
                    try {
                        NetworkHelper.getFoursquareRequest(url)?.let { fsqResponse ->
                            viewModelScope.launch(Dispatchers.Main) {
                                _lastRefresh = System.currentTimeMillis()
                                // Observers first get an empty list and then the parsed results.
                                _resultList.value = listOf()
                                _isProgressShown.value = false
                                _resultList.value = NetworkHelper.parseFsqResponse(fsqResponse)
                            }
                        }
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            _resultList.value = listOf()
                            _isProgressShown.value = false
                            Toast.makeText(app, R.string.unknown_error, Toast.LENGTH_SHORT).show()
                        }
                    }

                } else {
                    // Unlike the nearby path, a missing network here leaves the previous results
                    // in place.
                    withContext(Dispatchers.Main) {
                        _isProgressShown.value = false
                        Toast.makeText(app, R.string.network_error, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    fun setSelectedPlace(place: Place) {
        _selectedPlace.value = place
    }

    fun getCoordinate(): LatLng? = _coordinate

    fun setCoordinate(latLng: LatLng) {
        _coordinate = latLng
    }

    fun setLastRefresh(timeStamp: Long) {
        _lastRefresh = timeStamp
    }

    fun setLocationEnabled(isEnable: Boolean) {
        _isLocationEnabled.value = isEnable
    }

    /**
     * With _lastRefresh at 10000, a call at 15000 gives a difference of 5000 and returns false,
     * while a call at 15001 returns true.
     */
    fun canRefresh(): Boolean {
        // Can refresh only if more than 5 sec have passed since the last refresh
        return System.currentTimeMillis() - _lastRefresh > 5 * 1000
    }

    /**
     * The bounds cover only places that are not marked selected, and the method returns null when
     * there are none.
     */
    fun getLatLngBounds(list: List<Any>): LatLngBounds? {
        val places = list.filter {
            it is Place && !it.selected
        }
        if (places.isEmpty()) {
            return null
        }
        val b = LatLngBounds.Builder()
        places.forEach {
            if (it is Place) b.include(it.location)
        }
        return b.build()
    }

    fun performSearch(
        query: String,
        mapCoordinate: LatLng?,
        retryCallBack: ((isForceStop: Boolean) -> Unit)? = null
    ) {

        // The progress flag must be exactly false, so a null value also blocks the search.
        if (isLocationEnabled.value != true || isProgressShown.value != false) return

        if (canRefresh()) {
            retryCallBack?.invoke(false)
            // The window is used up even if no coordinate is found on the next line and no request
            // is made.
            setLastRefresh(System.currentTimeMillis())

            val c = mapCoordinate ?: getCoordinate() ?: return

            if (query.isEmpty()) {
                setCoordinate(c)
                getNearbyPlace()
            } else {
                searchPlace(query, c)
            }
        } else {
            // true tells the caller the call was throttled; the false passed earlier means the
            // search went ahead.
            retryCallBack?.invoke(true)
        }
    }
}
