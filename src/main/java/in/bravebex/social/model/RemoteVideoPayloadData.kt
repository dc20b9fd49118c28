package `in`.bravebex.social.model

/**
 * A video found on the API server.
 */
class RemoteVideoPayloadData(val id: String, val title: String)
