package `in`.bravebex.social.services.network

/**
 * The HTTP status and, only for a successful request, the body.
 */
class QueryResult(val code: Int, val data: String?)
