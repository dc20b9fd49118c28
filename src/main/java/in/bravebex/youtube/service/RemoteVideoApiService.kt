package `in`.bravebex.youtube.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import de.greenrobot.event.EventBus
import `in`.bravebex.common.utils.HLog
import `in`.bravebex.social.data.SocialConstants
import `in`.bravebex.social.model.RemoteVideoPayloadData
import `in`.bravebex.social.services.network.ApiRequestBuilder
import `in`.bravebex.youtube.events.RemoteVideoSearchRequestEvent
import `in`.bravebex.youtube.events.RemoteVideosReceivedEvent
import org.json.JSONArray
import org.json.JSONException

/**
 * While it runs, answers the search requests posted on the EventBus from the API server.
 */
class RemoteVideoApiService : Service() {

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    // "Async": the EventBus calls this on one of its own threads, off the main thread.
    fun onEventAsync(event: RemoteVideoSearchRequestEvent) {
        val result = ApiRequestBuilder.create(SocialConstants.getBaseUrl())
            .appendPath("resources")
            .get()
            .addParam("q", event.query)
            .addParam("source", event.configuration.sourceId.toString())
            .addParam("category", event.configuration.categoryId.toString())
            .execute()
        EventBus.getDefault().post(RemoteVideosReceivedEvent(result.data?.let { parseVideos(it) }))
    }

    // A body that is not a list of videos counts as a failed search.
    private fun parseVideos(body: String): List<RemoteVideoPayloadData>? {
        return try {
            val array = JSONArray(body)
            (0 until array.length()).map {
                val video = array.getJSONObject(it)
                RemoteVideoPayloadData(video.getString("_id"), video.getString("title"))
            }
        } catch (e: JSONException) {
            HLog.logException(TAG, e)
            null
        }
    }

    companion object {
        private val TAG = RemoteVideoApiService::class.java.simpleName
    }
}
