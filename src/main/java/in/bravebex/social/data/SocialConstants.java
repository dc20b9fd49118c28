/*
 * Holds shared request settings and builds the server URLs for the social API. Every URL builder
 * starts from getBaseUrl, which delegates to Constants.getServerUrl, then adds fixed and
 * caller-supplied path segments with Uri.Builder. Optional query parameters are added only when
 * their inputs are non-empty or in range. The collection builders share one paging rule: a
 * zero-based page index becomes a one-based page parameter, and a positive size becomes per_page.
 * The adult-content flag is read each time the header is added, so changing it affects only
 * headers built afterwards.
 */
package in.bravebex.social.data;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import in.bravebex.common.utils.Constants;

import java.util.concurrent.atomic.AtomicInteger;

public final class SocialConstants {

    /**
     * Reaction type names, a fixed set of nine entries in this order.
     */
    public static final String[] reactionTypes = new String[]{"lol", "wow", "love", "scary", "cute", "win", "wtf", "sexy", "trending"};
    /**
     * Shared counter starting at 1; AtomicInteger lets concurrent callers draw distinct ids
     * without a lock.
     */
    public static final AtomicInteger nextRequestId = new AtomicInteger(1);
    /**
     * Defaults to true; addNoAdultHeader reads it at call time, so a change applies only to
     * headers built afterwards.
     */
    public static boolean noAdult = true;

    /**
     * Writes X-No-Adult as "1" while noAdult is true and "0" otherwise, replacing any earlier
     * value under that key in the given bundle.
     */
    public static void addNoAdultHeader(Bundle requestHeaders) {
        requestHeaders.putString("X-No-Adult", noAdult ? "1" : "0");
    }

    /**
     * Single source of the server root for every builder below, so a server change in Constants
     * reaches all of these URLs.
     */
    public static String getBaseUrl() {
        return Constants.getServerUrl();
    }

    /**
     * Built by plain string concatenation rather than Uri.Builder, so the appended path is not
     * encoded.
     */
    public static String getFacebookAuthUrl() {
        return getBaseUrl() + "/auth/facebook";
    }

    public static String getAuthResultUrl() {
        return getBaseUrl() + "/auth/result";
    }

    /**
     * Builds base/users/{userId}, adding fields only when it is non-null and non-empty;
     * Uri.Builder percent-encodes the id, so an id containing a slash stays one path segment.
     */
    public static String getUserUrl(String userId, String fields) {
        Uri.Builder builder = Uri.parse(getBaseUrl()).buildUpon()
                .appendPath("users")
                .appendPath(userId);

        if (!TextUtils.isEmpty(fields)) {
            builder.appendQueryParameter("fields", fields);
        }

        return builder.build().toString();
    }

    /**
     * Parameters are appended in the order fields, sort, filter, page, per_page, each only when
     * set; for example, userId "42", sort "name", null fields and filter, page 0 and size 20 give
     * base/users/42/friends?sort=name&page=1&per_page=20.
     */
    public static String getUserFriendsUrl(String userId, String sort, String fields, String filter, int pageNumber, int pageSize) {
        Uri.Builder builder = Uri.parse(getBaseUrl()).buildUpon()
                .appendPath("users")
                .appendPath(userId)
                .appendPath("friends");

        if (!TextUtils.isEmpty(fields)) {
            builder.appendQueryParameter("fields", fields);
        }

        if (!TextUtils.isEmpty(sort)) {
            builder.appendQueryParameter("sort", sort);
        }

        if (!TextUtils.isEmpty(filter)) {
            builder.appendQueryParameter("filter", filter);
        }

        // Callers pass a zero-based page index, which is sent one-based: 0 becomes page=1 and 2
        // becomes page=3. Any negative index leaves the parameter out.
        if (pageNumber >= 0) {
            builder.appendQueryParameter("page", String.valueOf(pageNumber + 1));
        }

        // A size of zero or less leaves per_page out.
        if (pageSize > 0) {
            builder.appendQueryParameter("per_page", String.valueOf(pageSize));
        }

        return builder.build().toString();
    }

    /**
     * eventsFilter chooses the path: 1 gives users/{userId}/events, 2 gives
     * users/{userId}/friend-events, and 0 gives events, ignoring userId. Any other value adds no
     * segment, leaving only the base URL plus the query parameters below.
     */
    public static String getUserEventsUrl(String userId, String sort, String fields, String filter, int pageNumber, int pageSize, int eventsFilter) {
        Uri.Builder builder = Uri.parse(getBaseUrl()).buildUpon();

        // 0: all events, 1: the user's own events, 2: events of the user's friends
        switch (eventsFilter) {
            case 1:
                builder
                        .appendPath("users")
                        .appendPath(userId)
                        .appendPath("events");

                break;
            case 2:
                builder
                        .appendPath("users")
                        .appendPath(userId)
                        .appendPath("friend-events");

                break;
            case 0:
                builder.appendPath("events");
                break;
        }

        if (!TextUtils.isEmpty(fields)) {
            builder.appendQueryParameter("fields", fields);
        }

        if (!TextUtils.isEmpty(sort)) {
            builder.appendQueryParameter("sort", sort);
        }

        if (!TextUtils.isEmpty(filter)) {
            builder.appendQueryParameter("filter", filter);
        }

        if (pageNumber >= 0) {
            builder.appendQueryParameter("page", String.valueOf(pageNumber + 1));
        }

        if (pageSize > 0) {
            builder.appendQueryParameter("per_page", String.valueOf(pageSize));
        }

        return builder.build().toString();
    }

    /**
     * Uses the same query rules as the friends list, under resources/{resourceId}/summary.
     */
    public static String getResourceSummaryUrl(String resourceId, String sort, String fields, String filter, int pageNumber, int pageSize) {
        Uri.Builder builder = Uri.parse(getBaseUrl()).buildUpon()
                .appendPath("resources")
                .appendPath(resourceId)
                .appendPath("summary");

        if (!TextUtils.isEmpty(fields)) {
            builder.appendQueryParameter("fields", fields);
        }

        if (!TextUtils.isEmpty(sort)) {
            builder.appendQueryParameter("sort", sort);
        }

        if (!TextUtils.isEmpty(filter)) {
            builder.appendQueryParameter("filter", filter);
        }

        if (pageNumber >= 0) {
            builder.appendQueryParameter("page", String.valueOf(pageNumber + 1));
        }

        if (pageSize > 0) {
            builder.appendQueryParameter("per_page", String.valueOf(pageSize));
        }

        return builder.build().toString();
    }

    /**
     * Both values become encoded path segments, giving resources/{id}/type/{type}, and no query
     * parameters are added.
     */
    public static String getResourceTypeUrl(String resourceId, String resourceType) {
        Uri.Builder builder = Uri.parse(getBaseUrl()).buildUpon()
                .appendPath("resources")
                .appendPath(resourceId)
                .appendPath("type")
                .appendPath(resourceType);

        return builder.build().toString();
    }

    /**
     * Collection endpoint at resources; q is appended first, so it comes before fields, sort,
     * filter and paging in the query string.
     */
    public static String getResourcesUrl(String sort, String fields, String filter, int pageNumber, int pageSize, String query) {
        Uri.Builder builder = Uri.parse(getBaseUrl()).buildUpon()
                .appendPath("resources");

        // The emptiness check runs on the untrimmed text, so " cats " is sent as q=cats and a
        // query of only spaces is sent as an empty q value.
        if (!TextUtils.isEmpty(query)) {
            builder.appendQueryParameter("q", query.trim());
        }

        if (!TextUtils.isEmpty(fields)) {
            builder.appendQueryParameter("fields", fields);
        }

        if (!TextUtils.isEmpty(sort)) {
            builder.appendQueryParameter("sort", sort);
        }

        if (!TextUtils.isEmpty(filter)) {
            builder.appendQueryParameter("filter", filter);
        }

        if (pageNumber >= 0) {
            builder.appendQueryParameter("page", String.valueOf(pageNumber + 1));
        }

        if (pageSize > 0) {
            builder.appendQueryParameter("per_page", String.valueOf(pageSize));
        }

        return builder.build().toString();
    }

    /**
     * socialAction becomes the path segment after the id, giving resources/{id}/{action}, with no
     * query parameters.
     */
    public static String getResourceUrl(String resourceId, String socialAction) {
        Uri.Builder builder = Uri.parse(getBaseUrl()).buildUpon()
                .appendPath("resources")
                .appendPath(resourceId)
                .appendPath(socialAction);

        return builder.build().toString();
    }

    /**
     * Combines getResourceUrl's path with getResourcesUrl's query rules, including the trimmed q
     * that comes first.
     */
    public static String getNestedResourcesUrl(String resourceId, String socialAction, String sort, String fields, String filter, int pageNumber, int pageSize, String query) {
        Uri.Builder builder = Uri.parse(getBaseUrl()).buildUpon()
                .appendPath("resources")
                .appendPath(resourceId)
                .appendPath(socialAction);

        if (!TextUtils.isEmpty(query)) {
            builder.appendQueryParameter("q", query.trim());
        }

        if (!TextUtils.isEmpty(fields)) {
            builder.appendQueryParameter("fields", fields);
        }

        if (!TextUtils.isEmpty(sort)) {
            builder.appendQueryParameter("sort", sort);
        }

        if (!TextUtils.isEmpty(filter)) {
            builder.appendQueryParameter("filter", filter);
        }

        if (pageNumber >= 0) {
            builder.appendQueryParameter("page", String.valueOf(pageNumber + 1));
        }

        if (pageSize > 0) {
            builder.appendQueryParameter("per_page", String.valueOf(pageSize));
        }

        return builder.build().toString();
    }

    /**
     * Comments for one resource under resources/{videoId}/comments/timeline; unlike the other
     * collection builders, it takes no sort.
     */
    public static String getCommentsTimelineUrl(String videoId, String fields, String filter, int pageNumber, int pageSize, int secondsBetweenComments) {
        Uri.Builder builder = Uri.parse(getBaseUrl()).buildUpon()
                .appendPath("resources")
                .appendPath(videoId)
                .appendPath("comments")
                .appendPath("timeline");

        if (!TextUtils.isEmpty(fields)) {
            builder.appendQueryParameter("fields", fields);
        }

        if (!TextUtils.isEmpty(filter)) {
            builder.appendQueryParameter("filter", filter);
        }

        if (pageNumber >= 0) {
            builder.appendQueryParameter("page", String.valueOf(pageNumber + 1));
        }

        if (pageSize > 0) {
            builder.appendQueryParameter("per_page", String.valueOf(pageSize));
        }

        // interval is always sent, even when zero or negative, unlike the guarded parameters
        // above.
        builder.appendQueryParameter("interval", String.valueOf(secondsBetweenComments));

        return builder.build().toString();
    }

    /**
     * Top-level reactions collection using the shared optional fields, sort, filter and paging
     * rules.
     */
    public static String getReactionsUrl(String sort, String fields, String filter, int pageNumber, int pageSize) {
        Uri.Builder builder = Uri.parse(getBaseUrl()).buildUpon()
                .appendPath("reactions");

        if (!TextUtils.isEmpty(fields)) {
            builder.appendQueryParameter("fields", fields);
        }

        if (!TextUtils.isEmpty(sort)) {
            builder.appendQueryParameter("sort", sort);
        }

        if (!TextUtils.isEmpty(filter)) {
            builder.appendQueryParameter("filter", filter);
        }

        if (pageNumber >= 0) {
            builder.appendQueryParameter("page", String.valueOf(pageNumber + 1));
        }

        if (pageSize > 0) {
            builder.appendQueryParameter("per_page", String.valueOf(pageSize));
        }

        return builder.build().toString();
    }

    /**
     * Fixed path feedbacks/application with no parameters.
     */
    public static String getFeedbackApplicationUrl() {
        Uri.Builder builder = Uri.parse(getBaseUrl()).buildUpon()
                .appendPath("feedbacks")
                .appendPath("application");
        return builder.build().toString();
    }

}
