/*
 * An empty model class; it declares no fields or methods.
 */
package `in`.bravebex.social.model

class ResourceItem
