/*
 * Carries no data; posting it on the bus asks handlers to sign out.
 */
package com.bravebex.social.services.events

class LogoutRequestEvent
