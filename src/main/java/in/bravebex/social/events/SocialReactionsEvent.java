package in.bravebex.social.events;

import android.os.Bundle;

import in.bravebex.social.model.ResourceItem;

import java.util.ArrayList;

/**
 * Result event for a list of reaction resources plus a total count.
 */
public class SocialReactionsEvent extends SocialBaseEvent {
    protected final ArrayList<ResourceItem> reactions;
    protected final int totalCount;

    /**
     * Implicitly runs the no-argument super constructor, so eventId stays -1 before resultCode and
     * extras are set here; reactions is null and totalCount is 0.
     */
    public SocialReactionsEvent(int resultCode, Bundle extras) {
        this.resultCode = resultCode;
        this.extras = extras;
        this.reactions = null;
        this.totalCount = 0;
    }

    public SocialReactionsEvent(int resultCode, Bundle extras, ArrayList<ResourceItem> reactions, int totalCount) {
        this.resultCode = resultCode;
        this.extras = extras;
        this.reactions = reactions;
        this.totalCount = totalCount;
    }
}
