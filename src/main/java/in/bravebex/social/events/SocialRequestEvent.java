/*
 * Generic request event with nothing beyond its base's type, code and extras.
 */
package in.bravebex.social.events;

import android.os.Bundle;

public class SocialRequestEvent extends AbstractRequestEvent {
    public SocialRequestEvent(int requestType, int requestCode, Bundle extras) {
        super(requestType, requestCode, extras);
    }
}
