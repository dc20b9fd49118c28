/*
 * Shows a query box, a search button and a result list, and reaches the search service only over
 * the default EventBus: a click posts a RemoteVideoSearchRequestEvent, and the
 * RemoteVideosReceivedEvent that comes back refills the list. setSourceConfiguration has to come
 * before the first search.
 */
package `in`.bravebex.youtube.scenes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import de.greenrobot.event.EventBus
import `in`.bravebex.common.framework.ResourcesManager
import `in`.bravebex.common.framework.Scene
import `in`.bravebex.common.framework.SceneManager
import `in`.bravebex.common.framework.SoundManager
import `in`.bravebex.launcher.R
import `in`.bravebex.youtube.RemoteVideoSourceConfiguration
import `in`.bravebex.youtube.events.RemoteVideoSearchRequestEvent
import `in`.bravebex.youtube.events.RemoteVideosReceivedEvent

/**
 * Searches the remote videos through RemoteVideoApiService and lists the titles found.
 */
class RemoteVideoSearchScene(sceneManager: SceneManager, resourcesManager: ResourcesManager, private val soundManager: SoundManager) : Scene() {
    /**
     * Unset until setSourceConfiguration; a search before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var configuration: RemoteVideoSourceConfiguration
    private lateinit var queryInput: EditText
    private lateinit var message: TextView
    private lateinit var titles: ArrayAdapter<String>

    fun setSourceConfiguration(configuration: RemoteVideoSourceConfiguration) {
        this.configuration = configuration
    }

    override fun createView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.scene_remote_video_search, null)
        queryInput = view.findViewById(R.id.query)
        message = view.findViewById(R.id.message)
        titles = ArrayAdapter(context, android.R.layout.simple_list_item_1)
        view.findViewById<ListView>(R.id.results).adapter = titles
        view.findViewById<View>(R.id.search_button).setOnClickListener { search() }
        // Runs once, since Scene builds the view only on first show; release is the matching
        // unregister.
        EventBus.getDefault().register(this)
        return view
    }

    // An empty query only shows a message; nothing is sent.
    private fun search() {
        soundManager.play("click.mp3")
        // Trimmed, so a query of only spaces counts as empty.
        val query = queryInput.text.toString().trim()
        if (query.isEmpty()) {
            message.setText(R.string.search_empty_query)
            return
        }
        message.setText(R.string.search_in_progress)
        EventBus.getDefault().post(RemoteVideoSearchRequestEvent(query, configuration))
    }

    /**
     * The MainThread suffix has EventBus deliver this on the UI thread, though the service posts
     * from a background one.
     */
    fun onEventMainThread(event: RemoteVideosReceivedEvent) {
        // Cleared first, so a failed search also empties the earlier results.
        titles.clear()
        val videos = event.videos
        if (videos == null) {
            message.setText(R.string.search_failed)
        } else {
            titles.addAll(videos.map { it.title })
            // Three videos, for example, format search_results with 3.
            message.text = message.context.getString(R.string.search_results, videos.size)
        }
    }

    override fun release() {
        EventBus.getDefault().unregister(this)
    }
}
