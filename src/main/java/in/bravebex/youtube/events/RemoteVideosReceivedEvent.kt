package `in`.bravebex.youtube.events

import `in`.bravebex.social.model.RemoteVideoPayloadData

/**
 * The videos found, or null when the search failed.
 */
class RemoteVideosReceivedEvent(val videos: List<RemoteVideoPayloadData>?)
