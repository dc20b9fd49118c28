/*
 * Holds the Facebook token and scopes. The session token is wrapped in a FacebookSecurityToken and
 * returned as the security token.
 */
package com.bravebex.social.services

import `in`.bravebex.common.framework.security.ISecurityContext
import `in`.bravebex.common.framework.security.ISecurityToken

class FacebookSecurityContext(bravebexSessionToken: String, val facebookToken: String, private val scopes: Array<String>) : ISecurityContext {
    /**
     * Built once per context, so every getSecurityToken call returns this same instance.
     */
    private val securityToken = FacebookSecurityToken(bravebexSessionToken)

    override fun getSecurityToken(): ISecurityToken {
        return securityToken
    }
}
