// Stand-in for the exchange rate feed (it can't be reached here): publishes the rates of a data file (rates.json beside
// this file: a base code and each currency's units per base) as the feed does. start() points NetworkHelper at it
// through the system property moneyledgers.rates.url; stop the returned server with stop(0).
package servers

import com.sun.net.httpserver.HttpServer
import java.io.File

object RatesServer {
    const val PROPERTY = "moneyledgers.rates.url"

    fun start(dataFile: File = File("stubs/servers/rates.json")): HttpServer =
        serve { _, _ -> dataFile.readText() }.also { System.setProperty(PROPERTY, it.url + "/v6/latest/USD") }

    /** By hand: serves until stopped and prints the URL to set as the property. */
    @JvmStatic
    fun main(args: Array<String>) {
        start(args.firstOrNull()?.let(::File) ?: File("stubs/servers/rates.json"))
        println(System.getProperty(PROPERTY))
    }
}
