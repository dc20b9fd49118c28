package com.bravebex.social.services.data

/**
 * The session token of a user who signed in.
 */
class UserAuthenticatedData(val token: String)
