/*
 * Parses the users/me JSON into a ProfileItem and builds a DigitsSecurityContext from the stored
 * session token alone. The response body is never read for the security context.
 */
package com.bravebex.social.services

import `in`.bravebex.common.framework.security.ISecurityContext
import `in`.bravebex.social.model.ProfileItem

import org.json.JSONException
import org.json.JSONObject

class DigitsAuthenticationApiHandler : AuthenticationApiHandler() {

    /**
     * raw is ignored; the result depends only on the token that handleAuthentication stored.
     */
    override fun createSecurityContext(raw: String): ISecurityContext? {
        return DigitsSecurityContext(userData?.token!!)
    }

    public override fun parseProfile(raw: String): ProfileItem? {
        var profileItem: ProfileItem? = null
        try {
            profileItem = ProfileItem()
            // A body that is not a JSON object throws here and yields null. Missing keys only
            // leave their fields null.
            val profile = JSONObject(raw)
            profileItem.uid = profile.optString("_id", null)
            profileItem.email = profile.optString("email", null)
            profileItem.username = profile.optString("username", null)
            profileItem.firstName = profile.optString("firstName", null)
            profileItem.lastName = profile.optString("lastName", null)
        } catch (ex: JSONException) {
            ex.printStackTrace()
            profileItem = null
        }

        return profileItem
    }

    
    companion object {
        private val className = DigitsAuthenticationApiHandler::class.java.name
    }
}
