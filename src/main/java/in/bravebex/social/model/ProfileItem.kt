/*
 * A mutable profile whose five text fields start null and whose isOwnProfile starts false.
 */
package `in`.bravebex.social.model

class ProfileItem {
    var uid: String? = null
    var email: String? = null
    var username: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var isOwnProfile = false
}
