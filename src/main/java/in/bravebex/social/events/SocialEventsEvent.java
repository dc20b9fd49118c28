/*
 * Result event for a list of social events plus a total count.
 */
package in.bravebex.social.events;

import android.os.Bundle;

import in.bravebex.social.model.EventItem;

import java.util.ArrayList;

public class SocialEventsEvent extends SocialBaseEvent {
    protected final ArrayList<EventItem> events;
    protected final int totalCount;

    /**
     * Implicitly runs the no-argument super constructor, so eventId stays -1 and resultCode and
     * extras are overwritten here; events is null and totalCount is 0.
     */
    public SocialEventsEvent(int resultCode, Bundle extras) {
        this.resultCode = resultCode;
        this.extras = extras;
        this.events = null;
        this.totalCount = 0;
    }

    public SocialEventsEvent(int resultCode, Bundle extras, ArrayList<EventItem> events, int totalCount) {
        this.resultCode = resultCode;
        this.extras = extras;
        this.events = events;
        this.totalCount = totalCount;
    }
}
