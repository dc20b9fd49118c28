/*
 * Drives the Facebook and Digits authentication handlers over the default EventBus against a stub
 * API server serving stubs/api-data.txt, whose URL is written into the in.bravebex.server.url
 * property before each test. The test itself subscribes to AuthenticatedEvent and queues each one,
 * so signIn can check the loading event with status 0 and then the final sticky event, in order.
 */
package com.bravebex.social.services

import com.bravebex.social.services.data.UserAuthenticatedData
import com.bravebex.social.services.events.LogoutRequestEvent
import com.bravebex.social.services.events.UserAuthenticatedRequestEvent
import de.greenrobot.event.EventBus
import `in`.bravebex.social.events.AuthenticatedEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ApiServer
import java.nio.file.Paths
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AuthenticationApiHandlerTest {
    /**
     * Port 0 leaves the choice of port to the server; register reads the real one back.
     */
    private val server = ApiServer.start(0, Paths.get("stubs/api-data.txt"))
    private val bus = EventBus.getDefault()
    private val events = LinkedBlockingQueue<AuthenticatedEvent>()
    private val handlers = HashSet<AuthenticationApiHandler>()

    fun onEvent(event: AuthenticatedEvent) {
        events.add(event)
    }

    @Before
    fun register() {
        System.setProperty("in.bravebex.server.url", "http://localhost:${server.address.port}")
        bus.register(this)
    }

    @After
    fun unregister() {
        handlers.forEach { bus.unregister(it) }
        bus.unregister(this)
        // The default bus outlives each test, so a leftover sticky AuthenticatedEvent would leak
        // into the next.
        bus.removeAllStickyEvents()
        server.stop(0)
    }

    /**
     * The !! fails the test when nothing arrives within ten seconds.
     */
    private fun nextEvent() = events.poll(10, TimeUnit.SECONDS)!!

    private fun signIn(handler: AuthenticationApiHandler, token: String): AuthenticatedEvent {
        // add is false for a handler already in the set, so a reused handler is registered only
        // once.
        if (handlers.add(handler)) {
            bus.register(handler)
        }
        bus.post(UserAuthenticatedRequestEvent(UserAuthenticatedData(token)))
        assertEquals(0, nextEvent().status)
        val event = nextEvent()
        // The same object must be kept as the bus's sticky AuthenticatedEvent.
        assertSame(event, bus.getStickyEvent(AuthenticatedEvent::class.java))
        return event
    }

    @Test
    fun facebookSignInPostsTheOwnProfileAndASecurityContext() {
        val event = signIn(FacebookAuthenticationApiHandler(), "facebook-session-ann")

        assertEquals(1, event.status)
        assertEquals("u1", event.profile.uid)
        assertEquals("Lee", event.profile.lastName)
        assertTrue(event.profile.isOwnProfile)
        val context = event.securityContext as FacebookSecurityContext
        assertEquals("fb-ann", context.facebookToken)
        assertEquals("facebook-session-ann", context.securityToken.token)
        assertEquals("facebook-session-ann", event.bundle.getString("token"))
    }

    @Test
    fun facebookSignInWithAnUnknownTokenOrNoFacebookToken() {
        val handler = FacebookAuthenticationApiHandler()
        // A token the stub server does not know gives status 2, not signed in.
        assertEquals(2, signIn(handler, "nobody").status)

        // A known session with no Facebook token still loads the profile, but no security context
        // is given.
        val withoutFacebook = signIn(handler, "digits-session-bob")
        assertEquals(1, withoutFacebook.status)
        assertEquals("u2", withoutFacebook.profile.uid)
        assertNull(withoutFacebook.securityContext)
    }

    @Test
    fun digitsSignInPostsTheProfileAndASecurityContext() {
        val event = signIn(DigitsAuthenticationApiHandler(), "digits-session-bob")

        assertEquals(1, event.status)
        assertEquals("bob@example.com", event.profile.email)
        assertEquals("digits-session-bob", (event.securityContext as DigitsSecurityContext).securityToken.token)
    }

    @Test
    fun logoutReplacesTheSignedInState() {
        assertEquals(1, signIn(DigitsAuthenticationApiHandler(), "digits-session-bob").status)

        // Logout is expected to answer with status 2 at once, with no loading event before it.
        bus.post(LogoutRequestEvent())

        assertEquals(2, nextEvent().status)
        assertEquals(2, bus.getStickyEvent(AuthenticatedEvent::class.java).status)
    }
}
