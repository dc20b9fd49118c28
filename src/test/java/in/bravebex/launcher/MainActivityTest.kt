/*
 * Drives MainActivity under Robolectric against a local HTTP server that reads its data from
 * stubs/api-data.txt. Each test gets a fresh server, activity, content frame and message view
 * through the field initialisers. search() points the server URL property at that server, runs one
 * search, and pumps the main looper until the result arrives. Teardown stops the server and
 * destroys the activity unless the test already did.
 */
package `in`.bravebex.launcher

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import de.greenrobot.event.EventBus
import `in`.bravebex.youtube.events.RemoteVideoSearchRequestEvent
import `in`.bravebex.youtube.events.RemoteVideosReceivedEvent
import `in`.bravebex.youtube.service.RemoteVideoApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import server.ApiServer
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Port 0 binds a free loopback port, which search() reads back from the server's address.
     */
    private val server = ApiServer.start(0, Paths.get("stubs/api-data.txt"))
    /**
     * setup() takes the activity through create, start and resume, so views exist and the service
     * start is recorded before any test runs.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    /**
     * The content view's first child carries the skybox background and holds the scene view as its
     * own first child.
     */
    private val frame = activity.findViewById<FrameLayout>(android.R.id.content).getChildAt(0) as FrameLayout
    private val message = activity.findViewById<TextView>(R.id.message)
    private val searchRequests = ArrayList<RemoteVideoSearchRequestEvent>()

    /**
     * EventBus calls this by its name for each posted search request, but only while the third
     * test keeps this instance registered.
     */
    fun onEvent(event: RemoteVideoSearchRequestEvent) {
        searchRequests.add(event)
    }

    @After
    fun stop() {
        server.stop(0)
        // The first test destroys the activity itself, and this check keeps teardown from
        // destroying it a second time.
        if (!activity.isDestroyed) {
            controller.pause().stop().destroy()
        }
    }

    private fun search(query: String, serverUrl: String = "http://localhost:${server.address.port}") {
        System.setProperty("in.bravebex.server.url", serverUrl)
        // The service exists for this one search only and is destroyed once the search ends.
        val service = Robolectric.buildService(RemoteVideoApiService::class.java).create()
        activity.findViewById<TextView>(R.id.query).text = query
        activity.findViewById<View>(R.id.search_button).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        // This polls for up to 10 s: each pass sleeps so the request can finish, then runs what
        // was posted to the main looper. A blank query never shows the in-progress text, so the
        // loop exits at once.
        while (message.text == activity.getString(R.string.search_in_progress) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        service.destroy()
    }

    private fun listedTitles(): List<Any> {
        val adapter = activity.findViewById<ListView>(R.id.results).adapter
        return (0 until adapter.count).map { adapter.getItem(it) }
    }

    @Test
    fun showsTheSearchSceneOverTheSkyboxAndReleasesItOnDestroy() {
        assertEquals(RemoteVideoApiService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)
        assertEquals(R.drawable.skybox_whand_left, shadowOf(frame.background).createdFromResId)
        assertTrue(ShadowLog.getLogsForTag("SoundManager").isEmpty())
        val sceneView = frame.getChildAt(0)

        // Back press only finishes the activity: the scene view stays attached until the activity
        // is destroyed.
        activity.onBackPressed()
        assertSame(sceneView, frame.getChildAt(0))
        assertTrue(activity.isFinishing)

        // Destroy must remove the scene and drop every RemoteVideosReceivedEvent subscriber.
        controller.pause().stop().destroy()
        assertEquals(0, frame.childCount)
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(RemoteVideosReceivedEvent::class.java))
    }

    @Test
    fun searchListsTheMatchingTitlesOfTheConfiguredSource() {
        search(" flight ")

        // Of the data file's videos, only these two titles contain "flight" in any case, which
        // gives the count of 2 below.
        assertEquals(listOf("Alpine Flight 360", "Night Flight over the City"), listedTitles())
        assertEquals(activity.getString(R.string.search_results, 2), message.text.toString())
    }

    @Test
    fun anEmptyQuerySendsNothingAndAnUnansweredSearchFails() {
        // While registered, onEvent records any search request posted during the blank search.
        EventBus.getDefault().register(this)
        search("  ")
        EventBus.getDefault().unregister(this)
        assertTrue(searchRequests.isEmpty())
        assertEquals(activity.getString(R.string.search_empty_query), message.text.toString())

        // With the server stopped, nothing listens on its old port, so the search must end in the
        // failed message with an empty list.
        server.stop(0)
        search("flight", "http://localhost:${server.address.port}")
        assertEquals(activity.getString(R.string.search_failed), message.text.toString())
        assertTrue(listedTitles().isEmpty())
    }
}
