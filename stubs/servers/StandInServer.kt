// Part of the stand-in servers (the places service and the exchange rate feed can't be reached here): an HTTP server on
// 127.0.0.1 at a free port that answers GET requests with the JSON a handler builds from the request's path and query.
package servers

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

internal fun serve(handler: (path: String, query: Map<String, String>) -> String): HttpServer {
    val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    server.createContext("/") { exchange ->
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val body = handler(exchange.requestURI.path, query).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
    server.start()
    return server
}

internal val HttpServer.url: String
    get() = "http://127.0.0.1:${address.port}"
