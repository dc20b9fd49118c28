/*
 * Base for request events, holding the request type, the caller's request code and an extras
 * bundle, all fixed at construction.
 */
package in.bravebex.social.events;

import android.os.Bundle;

public abstract class AbstractRequestEvent {
    protected final int requestCode;
    protected final int requestType;
    protected final Bundle extras;

    protected AbstractRequestEvent(int requestType, int requestCode, Bundle extras) {
        this.requestType = requestType;
        this.requestCode = requestCode;
        // Null extras become an empty Bundle, so getExtras never returns null.
        this.extras = extras == null ? new Bundle() : extras;
    }

    public int getRequestType() {
        return this.requestType;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
