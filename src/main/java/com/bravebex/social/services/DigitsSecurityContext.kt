/*
 * Wraps a session token as a security context whose getSecurityToken builds a new token on each
 * call, returning that string.
 */
package com.bravebex.social.services

import `in`.bravebex.common.framework.security.ISecurityContext
import `in`.bravebex.common.framework.security.ISecurityToken

class DigitsSecurityContext(private val sessionToken: String) : ISecurityContext {
    override fun getSecurityToken(): ISecurityToken = ISecurityToken { sessionToken }
}
