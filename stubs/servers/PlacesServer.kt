// Stand-in for the places service (it can't be reached here): answers /v3/places/nearby and /v3/places/search from a
// data file of places (places.json beside this file) in the service's result form: search keeps the places whose name
// or category holds the query (within radius metres when given); both order by distance from ll and return at most
// limit. start() points NetworkHelper at it through the system property moneyledgers.places.url; stop it with stop(0).
package servers

import com.sun.net.httpserver.HttpServer
import java.io.File
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import org.json.JSONArray
import org.json.JSONObject

object PlacesServer {
    const val PROPERTY = "moneyledgers.places.url"

    fun start(dataFile: File = File("stubs/servers/places.json")): HttpServer =
        serve { _, query -> answer(JSONArray(dataFile.readText()), query).toString() }.also { System.setProperty(PROPERTY, it.url) }

    private fun answer(places: JSONArray, query: Map<String, String>): JSONObject {
        val (lat, lng) = query["ll"].orEmpty().split(',').map { it.toDouble() }
        val text = query["query"].orEmpty().lowercase()
        val radius = query["radius"]?.toDouble() ?: Double.MAX_VALUE
        val results = (0 until places.length()).map { places.getJSONObject(it) }.map { place ->
            val point = place.getJSONObject("geocodes").getJSONObject("main")
            place.put("distance", metres(lat, lng, point.getDouble("latitude"), point.getDouble("longitude")))
        }.filter { place ->
            val categories = place.optJSONArray("categories")?.toString().orEmpty()
            (place.getString("name").lowercase().contains(text) || categories.lowercase().contains(text)) &&
                place.getInt("distance") <= radius
        }.sortedBy { it.getInt("distance") }.take(query["limit"]?.toInt() ?: 10)
        return JSONObject().put("results", JSONArray(results))
    }

    private fun metres(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Int {
        val rad = Math.PI / 180
        val a = sin((lat2 - lat1) * rad / 2).pow(2) + cos(lat1 * rad) * cos(lat2 * rad) * sin((lng2 - lng1) * rad / 2).pow(2)
        return (2 * 6_371_000 * asin(sqrt(a))).toInt()
    }

    /** By hand: serves until stopped and prints the URL to set as the property. */
    @JvmStatic
    fun main(args: Array<String>) {
        start(args.firstOrNull()?.let(::File) ?: File("stubs/servers/places.json"))
        println(System.getProperty(PROPERTY))
    }
}
