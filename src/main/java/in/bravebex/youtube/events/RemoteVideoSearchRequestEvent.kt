/*
 * Carries a search query and the source and category ids to filter by.
 */
package `in`.bravebex.youtube.events

import `in`.bravebex.youtube.RemoteVideoSourceConfiguration

class RemoteVideoSearchRequestEvent(val query: String, val configuration: RemoteVideoSourceConfiguration)
