/*
 * Request event naming a target resource, with an optional video payload and optional collection
 * parameters for paged reads; all values are fixed once constructed.
 */
package in.bravebex.social.events;

import android.os.Bundle;

import in.bravebex.social.model.RemoteVideoPayloadData;
import in.bravebex.social.services.network.ApiCollectionParameters;

public class BookmarksRequestEvent extends AbstractRequestEvent {
    private final String resourceId;
    private final RemoteVideoPayloadData payload;
    private final ApiCollectionParameters collectionParameters;

    /**
     * Shortest form: the collection parameters and the payload both stay null.
     */
    public BookmarksRequestEvent(int requestType, int requestCode, String resourceId, Bundle extras) {
        this(requestType, requestCode, resourceId, extras, null, null);
    }

    /**
     * Adds a payload only; the collection parameters stay null.
     */
    public BookmarksRequestEvent(int requestType, int requestCode, String resourceId, Bundle extras, RemoteVideoPayloadData payload) {
        this(requestType, requestCode, resourceId, extras, null, payload);
    }

    /**
     * Every constructor ends here. Extras come before the collection parameters in this parameter
     * list, while the superclass takes type, code, extras. Arguments other than extras are stored
     * as given, including null.
     */
    public BookmarksRequestEvent(int requestType, int requestCode, String resourceId, Bundle extras, ApiCollectionParameters apiCollectionParameters, RemoteVideoPayloadData payload) {
        super(requestType, requestCode, extras);
        this.collectionParameters = apiCollectionParameters;
        this.resourceId = resourceId;
        this.payload = payload;
    }

    public String getResourceId() {
        return resourceId;
    }

    public ApiCollectionParameters getCollectionParameters() {
        return collectionParameters;
    }

    public RemoteVideoPayloadData getPayload() {
        return payload;
    }
}
