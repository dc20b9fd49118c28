package `in`.bravebex.social.services.network

import android.net.Uri
import `in`.bravebex.common.utils.HLog
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Builds and sends one request to the API server; the session token goes in the Authorization
 * header. A failed request, unanswered or with a status outside 2xx, gives a result with no data.
 */
class ApiRequestBuilder private constructor(url: String) {
    private val uri = Uri.parse(url).buildUpon()
    private var method = "GET"
    private var token: String? = null

    fun appendPath(segment: String) = apply { uri.appendPath(segment) }

    fun get() = apply { method = "GET" }

    fun authToken(token: String) = apply { this.token = token }

    fun addParam(name: String, value: String) = apply { uri.appendQueryParameter(name, value) }

    fun execute(): QueryResult {
        return try {
            val connection = URL(uri.build().toString()).openConnection() as HttpURLConnection
            connection.requestMethod = method
            token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
            val code = connection.responseCode
            QueryResult(code, if (code in 200..299) connection.inputStream.bufferedReader().use { it.readText() } else null)
        } catch (e: IOException) {
            HLog.logException(TAG, e)
            QueryResult(-1, null)
        }
    }

    companion object {
        private val TAG = ApiRequestBuilder::class.java.simpleName

        @JvmStatic
        fun create(url: String) = ApiRequestBuilder(url)
    }
}
