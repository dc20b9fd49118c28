/*
 * An empty parameters class with no fields or methods of its own.
 */
package `in`.bravebex.social.services.network

class ApiCollectionParameters
