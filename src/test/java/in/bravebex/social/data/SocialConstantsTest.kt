/*
 * Checks the address builders of SocialConstants, the no-adult header and the request id counter.
 * The server URL property is set before each test, so every address must start with base. The
 * cases show how the builders treat their query arguments: null, empty and negative values drop a
 * parameter, and page numbers are written one higher than given.
 */
package `in`.bravebex.social.data

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SocialConstantsTest {
    private val base = "http://localhost:8080"

    @Before
    fun pointAtServer() {
        System.setProperty("in.bravebex.server.url", base)
    }

    @Test
    fun everyAddressIsBuiltOnTheServerUrl() {
        assertEquals("$base/auth/facebook", SocialConstants.getFacebookAuthUrl())
        assertEquals("$base/auth/result", SocialConstants.getAuthResultUrl())
        // The slash in the user id is encoded as %2F, so the id stays a single path segment.
        assertEquals("$base/users/a%2Fb?fields=email", SocialConstants.getUserUrl("a/b", "email"))
        // The null and empty arguments are left out, and page 0 is written as page=1.
        assertEquals("$base/users/u1/friends?sort=name&page=1&per_page=10", SocialConstants.getUserFriendsUrl("u1", "name", null, "", 0, 10))
        // Page 1 becomes page=2, and the 0 in the last argument leaves per_page out.
        assertEquals("$base/resources/r1/summary?filter=new&page=2", SocialConstants.getResourceSummaryUrl("r1", null, null, "new", 1, 0))
        assertEquals("$base/resources/r1/type/video", SocialConstants.getResourceTypeUrl("r1", "video"))
        // Page -1 drops page, the q value is trimmed of spaces, and q comes before fields.
        assertEquals("$base/resources?q=alps&fields=title", SocialConstants.getResourcesUrl(null, "title", null, -1, 0, " alps "))
        assertEquals("$base/resources/r1/likes", SocialConstants.getResourceUrl("r1", "likes"))
        assertEquals("$base/resources/r1/comments?q=hi&sort=new", SocialConstants.getNestedResourcesUrl("r1", "comments", "new", null, null, -1, 0, "hi"))
        // Unlike per_page, interval is written even when it is 0.
        assertEquals("$base/resources/v1/comments/timeline?page=1&interval=0", SocialConstants.getCommentsTimelineUrl("v1", null, null, 0, 0, 0))
        assertEquals("$base/reactions?fields=type&per_page=5", SocialConstants.getReactionsUrl(null, "type", null, -1, 5))
        assertEquals("$base/feedbacks/application", SocialConstants.getFeedbackApplicationUrl())
    }

    @Test
    fun eventsFilterPicksThePath() {
        // The last argument picks the path: 0 gives /events with no user, 1 gives the user's
        // events with page 2 written as page=3, and 2 gives friend-events.
        assertEquals("$base/events", SocialConstants.getUserEventsUrl("u1", null, null, null, -1, 0, 0))
        assertEquals("$base/users/u1/events?page=3", SocialConstants.getUserEventsUrl("u1", null, null, null, 2, 0, 1))
        assertEquals("$base/users/u1/friend-events", SocialConstants.getUserEventsUrl("u1", null, null, null, -1, 0, 2))
    }

    @Test
    fun noAdultHeaderAndRequestIds() {
        val headers = Bundle()
        SocialConstants.addNoAdultHeader(headers)
        assertEquals("1", headers.getString("X-No-Adult"))
        // noAdult is shared static state, so the test sets it back to true for tests that run
        // later.
        SocialConstants.noAdult = false
        SocialConstants.addNoAdultHeader(headers)
        assertEquals("0", headers.getString("X-No-Adult"))
        SocialConstants.noAdult = true

        // Taking an id moves the shared counter up by exactly one.
        val id = SocialConstants.nextRequestId.getAndIncrement()
        assertEquals(id + 1, SocialConstants.nextRequestId.get())
    }
}
