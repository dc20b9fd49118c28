/*
 * Parses the same profile fields as the Digits handler and builds a FacebookSecurityContext. That
 * context joins the session token with the Facebook token and scopes read from
 * provider.facebookToken in the response. JSONException escapes createSecurityContext and is
 * caught by handleAuthentication.
 */
package com.bravebex.social.services

import android.text.TextUtils

import `in`.bravebex.common.framework.security.ISecurityContext
import `in`.bravebex.common.utils.HLog
import `in`.bravebex.social.model.FacebookToken
import `in`.bravebex.social.model.ProfileItem

import org.json.JSONException
import org.json.JSONObject

class FacebookAuthenticationApiHandler : AuthenticationApiHandler() {
    @Throws(JSONException::class)
    override fun createSecurityContext(raw: String): ISecurityContext? {
        val response = JSONObject(raw)
        // getJSONObject throws if provider or facebookToken is missing or not an object, so here
        // parseFacebookToken never gets null.
        val token = parseFacebookToken(response.getJSONObject("provider").getJSONObject("facebookToken"))
        return FacebookSecurityContext(userData?.token!!,
                token?.token!!, token?.scopes!!)
    }

    public override fun parseProfile(raw: String): ProfileItem? {
        var profileItem: ProfileItem? = null
        try {
            profileItem = ProfileItem()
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

    private fun parseFacebookToken(token: JSONObject?): FacebookToken? {
        // A token without a value, or with an empty one, yields null rather than a FacebookToken.
        if (token == null || !token.has("value")) {
            return null
        }

        val value = token.optString("value")
        if (TextUtils.isEmpty(value)) {
            return null
        }

        // A missing scopes array leaves the set empty. An element that getString rejects is logged
        // and skipped.
        val array = token.optJSONArray("scopes")
        // A set, so duplicates collapse: ["email","email"] gives one scope, and the array order is
        // not kept.
        val scopes = HashSet<String>()
        if (array != null) {
            for (i in 0 until array.length()) {
                try {
                    scopes.add(array.getString(i))
                } catch (e: JSONException) {
                    HLog.logException(className, e)
                }
            }
        }

        return FacebookToken(value, scopes.toTypedArray())
    }

    companion object {
        val className: String = FacebookAuthenticationApiHandler::class.java.name
    }
}
