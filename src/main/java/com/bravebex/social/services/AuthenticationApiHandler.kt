/*
 * Fetches the signed-in user's own profile after an authentication request and broadcasts the
 * outcome on the default EventBus, leaving profile and security-context parsing to subclasses.
 * Both onEvent handlers pass their work to runAsync. handleAuthentication stores userData first,
 * then posts a loading event and queries users/me with the session token, and ends with a sticky
 * result event. A logout request posts a sticky status-2 event, so later subscribers also see the
 * user as signed out.
 */
package com.bravebex.social.services

import android.os.Bundle

import com.bravebex.social.services.data.UserAuthenticatedData
import com.bravebex.social.services.events.LogoutRequestEvent
import com.bravebex.social.services.events.UserAuthenticatedRequestEvent

import de.greenrobot.event.EventBus

import `in`.bravebex.common.framework.security.ISecurityContext
import `in`.bravebex.common.utils.HLog
import `in`.bravebex.social.data.SocialConstants
import `in`.bravebex.social.events.AuthenticatedEvent
import `in`.bravebex.social.model.ProfileItem
import `in`.bravebex.social.services.AsyncThreadHandler
import `in`.bravebex.social.services.network.ApiRequestBuilder
import `in`.bravebex.social.services.network.QueryResult

import org.json.JSONException

abstract class AuthenticationApiHandler : AsyncThreadHandler() {
    private val eventBus: EventBus = EventBus.getDefault()
    // The profile keys that the parsers read; provider carries the Facebook token.
    private val fields: String = "_id,email,username,firstName,lastName,provider"
    var userData: UserAuthenticatedData? = null
        private set

    override fun isEnabled(): Boolean {
        return false
    }

    fun onEvent(event: UserAuthenticatedRequestEvent) {
        runAsync(Runnable{ handleAuthentication(event.data) } )
    }

    fun onEvent(event: LogoutRequestEvent) {
        runAsync(Runnable {
            postLogoutEvent()
        })
    }

    fun handleAuthentication(data: UserAuthenticatedData) {
        // Stored before any parsing, because both shown subclasses read the session token from
        // userData inside createSecurityContext.
        userData = data
        val bundle = createAuthBundle(data)
        // Event status: 0 while loading, 1 when the profile was loaded, 2 otherwise
        eventBus.post(AuthenticatedEvent(0))
        // Targets base URL + users/me and asks only for the listed fields, authorised by the
        // caller's session token.
        val requestBuilder = ApiRequestBuilder.create(SocialConstants.getBaseUrl())
            .appendPath("users")
            .appendPath("me")
            .get()
            .authToken(data.token)
            .addParam("fields", fields)
        var queryResult: QueryResult?
        var profileItem: ProfileItem? = null
        var securityContext: ISecurityContext? = null
        // Any exception from the request, a parser or createSecurityContext is logged and falls
        // through to the final post. If the profile parsed but createSecurityContext threw, the
        // event still reports status 1 with a null security context.
        try {
            queryResult = requestBuilder.execute()
            // A null result or body leaves profileItem null, so the final event reports status 2.
            if (queryResult != null && queryResult.data != null) {
                val body = queryResult.data
                profileItem = parseProfile(body!!)
                profileItem?.isOwnProfile = true
                securityContext = createSecurityContext(body)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            HLog.logError(tag, ex.toString())
        }

        // Sticky, so subscribers that register later still receive the latest authentication
        // state; the token bundle is sent even on failure.
        eventBus.postSticky(AuthenticatedEvent(if (profileItem != null) 1 else 2, bundle, profileItem, securityContext))
    }

    /**
     * userId is the literal "me", matching the users/me path rather than a real id.
     */
    private fun createAuthBundle(data: UserAuthenticatedData): Bundle {
        val result = Bundle()
        result.putString("token", data.token)
        result.putString("userId", "me")
        return result
    }

    /**
     * A null return makes handleAuthentication report status 2.
     */
    abstract fun parseProfile(raw: String): ProfileItem?

    @Throws(JSONException::class)
    abstract fun createSecurityContext(raw: String): ISecurityContext?

    /**
     * Reports the user as no longer authenticated.
     */
    private fun postLogoutEvent() {
        eventBus.postSticky(AuthenticatedEvent(2))
    }

    companion object {
        private val tag = AuthenticationApiHandler::class.java.simpleName
    }
}
