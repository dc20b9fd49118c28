/*
 * Pairs a Facebook token string with an array of scope names.
 */
package `in`.bravebex.social.model

class FacebookToken(val token: String, val scopes: Array<String>)
