/*
 * Holds a session token and hands it back unchanged as the security token.
 */
package com.bravebex.social.services

import `in`.bravebex.common.framework.security.ISecurityToken

class FacebookSecurityToken(private val sessionToken: String) : ISecurityToken {
    override fun getToken(): String = sessionToken
}
