package com.pelvato.moneyledgers.helper

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.android.gms.maps.model.LatLng
import com.pelvato.moneyledgers.database.pojo.ExchangeRate
import com.pelvato.moneyledgers.database.pojo.Place
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/**
 * Network checks and the two remote services: the exchange rate feed and the places search. The
 * system properties moneyledgers.rates.url and moneyledgers.places.url, when set, replace the
 * feed's URL and the places host (a stand-in server in stubs/); otherwise the real hosts are used.
 * The requests block, so callers run them off the main thread.
 */
class NetworkHelper {
    companion object {
        private const val EXCHANGE_URL = "https://open.er-api.com/v6/latest/USD"
        private const val PLACES_HOST = "https://api.foursquare.com"
        private const val PLACES_API_KEY = "YOUR_FOURSQUARE_API_KEY"

        fun isNetworkAvailable(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return listOf(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_CELLULAR, NetworkCapabilities.TRANSPORT_ETHERNET)
                .any { capabilities.hasTransport(it) }
        }

        /** The feed's JSON, with the rates of every currency against one base. */
        fun getExchangeRequest(): JSONObject =
            get(System.getProperty("moneyledgers.rates.url") ?: EXCHANGE_URL)

        fun parseExchangeResponse(response: JSONObject): List<ExchangeRate> {
            val rates = response.getJSONObject("rates")
            return rates.keys().asSequence().map { ExchangeRate(it, rates.getDouble(it).toFloat()) }.toList()
        }

        /** url is a places URL of the real host; only its host is replaced by the setting. */
        fun getFoursquareRequest(url: String): JSONObject =
            get(System.getProperty("moneyledgers.places.url")?.let { it + url.removePrefix(PLACES_HOST) } ?: url, PLACES_API_KEY)

        fun parseFsqResponse(response: JSONObject): List<Place> {
            val results = response.getJSONArray("results")
            return (0 until results.length()).map { i ->
                val place = results.getJSONObject(i)
                val point = place.getJSONObject("geocodes").getJSONObject("main")
                val icon = place.optJSONArray("categories")?.optJSONObject(0)?.optJSONObject("icon")
                Place(
                    place.getString("name"),
                    LatLng(point.getDouble("latitude"), point.getDouble("longitude")),
                    place.optJSONObject("location")?.optString("formatted_address").orEmpty(),
                    icon?.let { it.getString("prefix") + "64" + it.getString("suffix") }.orEmpty(),
                    place.optInt("distance")
                )
            }
        }

        /** Throws when the request fails or answers other than 2xx. */
        private fun get(url: String, key: String? = null): JSONObject {
            val connection = URL(url).openConnection() as HttpURLConnection
            return try {
                connection.setRequestProperty("Accept", "application/json")
                key?.let { connection.setRequestProperty("Authorization", it) }
                connection.connectTimeout = 15000
                connection.readTimeout = 15000
                JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            } finally {
                connection.disconnect()
            }
        }
    }
}
