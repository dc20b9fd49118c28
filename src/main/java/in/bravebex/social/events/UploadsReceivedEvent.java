/*
 * Result event holding a list of uploads, plus the request type and result code from
 * SocialBaseEvent.
 */
package in.bravebex.social.events;

import in.bravebex.social.services.data.UploadData;

import java.util.ArrayList;

public class UploadsReceivedEvent extends SocialBaseEvent {
    private final ArrayList<UploadData> uploads;

    public UploadsReceivedEvent(int requestType, int resultCode, ArrayList<UploadData> uploads) {
        super(requestType, resultCode);
        this.uploads = uploads;
    }
}
