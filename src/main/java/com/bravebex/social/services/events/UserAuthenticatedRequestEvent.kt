/*
 * Carries a signed-in user's session token to the authentication handlers on the bus.
 */
package com.bravebex.social.services.events

import com.bravebex.social.services.data.UserAuthenticatedData

class UserAuthenticatedRequestEvent(val data: UserAuthenticatedData)
