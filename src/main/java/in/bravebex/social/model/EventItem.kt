/*
 * An empty model class with no fields or methods of its own.
 */
package `in`.bravebex.social.model

class EventItem
