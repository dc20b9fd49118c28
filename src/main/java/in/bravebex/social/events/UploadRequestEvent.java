/*
 * Request event exposing an upload, a profile and collection parameters through getters.
 */
package in.bravebex.social.events;

import in.bravebex.social.model.ProfileItem;
import in.bravebex.social.services.data.UploadData;
import in.bravebex.social.services.network.ApiCollectionParameters;

public class UploadRequestEvent extends AbstractRequestEvent{
    private UploadData upload;
    private ProfileItem profile;
    private ApiCollectionParameters collectionParameters;

    public UploadData getUpload() {
        return upload;
    }

    public ProfileItem getProfile() {
        return profile;
    }

    public ApiCollectionParameters getCollectionParameters() {
        return collectionParameters;
    }

    /**
     * Protected no-argument form that passes type 0, code 0 and null extras, so getExtras returns
     * an empty Bundle.
     */
    protected UploadRequestEvent() {
        super(0, 0, null);
    }
}
