package `in`.bravebex.youtube

/**
 * Which videos a search covers: the source and the category that the API server filters by.
 */
class RemoteVideoSourceConfiguration(val sourceId: Int, val categoryId: Int)
