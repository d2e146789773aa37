/*
 * Runs one blocking GET per execute call; a non-200 status or an I/O error comes back as a bare
 * Response.
 */
package toneapi

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Does the tone API's HTTP requests: GET baseUrl/segment/...?key=value&... ; 200 gives [Response.Success]. */
class ToneRequestExecutor(private val baseUrl: String) {
    abstract class Request {
        class Get(@JvmField val params: List<Pair<String, String>>, @JvmField val path: List<String>) : Request()
    }

    /** A failed request; [Success] carries the body. */
    open class Response {
        class Success(@JvmField val body: String) : Response()
    }

    fun execute(request: Request): Response {
        val get = request as Request.Get
        // No params give no "?" at all.
        val query = if (get.params.isEmpty()) "" else get.params.joinToString("&", "?") { encode(it.first) + "=" + encode(it.second) }
        return try {
            // Each segment is encoded behind its own "/": base B, path [v1, tone], params [(mid, u
            // 1)] give B/v1/tone?mid=u%201.
            val connection = URL(baseUrl + get.path.joinToString("") { "/" + encode(it) } + query).openConnection() as HttpURLConnection
            try {
                if (connection.responseCode == 200) Response.Success(connection.inputStream.bufferedReader().use { it.readText() }) else Response()
            } finally {
                // Runs on success or failure, releasing the connection before returning.
                connection.disconnect()
            }
        } catch (e: IOException) {
            Response()
        }
    }

    /**
     * URLEncoder gives spaces as "+"; a literal "+" is already %2B, so only spaces change.
     */
    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8").replace("+", "%20")
}
