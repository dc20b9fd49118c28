/*
 * Base result event: stores the request type as eventId, a result code from the three constants
 * below, and an extras bundle that, unlike in request events, may stay null.
 */
package in.bravebex.social.events;

import android.os.Bundle;

public class SocialBaseEvent {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILURE = 1;
    public static final int RESULT_CANCELED = 2;
    protected final int eventId;
    protected int resultCode;
    protected Bundle extras;

    /**
     * Also runs implicitly for subclasses that assign fields themselves; eventId is -1.
     */
    public SocialBaseEvent() {
        this(-1, RESULT_SUCCESS, null);
    }

    public SocialBaseEvent(int requestType, int resultCode) {
        this(requestType, resultCode, null);
    }

    public SocialBaseEvent(int requestType, int resultCode, Bundle extras) {
        this.eventId = requestType;
        this.extras = extras;
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Bundle getExtras() {
        return extras;
    }
}
