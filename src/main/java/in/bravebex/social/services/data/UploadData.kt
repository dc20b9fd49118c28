/*
 * An empty data class; it declares no fields or methods.
 */
package `in`.bravebex.social.services.data

class UploadData
