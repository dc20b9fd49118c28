package in.bravebex.social.events;

import android.os.Bundle;

import in.bravebex.common.framework.security.ISecurityContext;
import in.bravebex.social.model.ProfileItem;

/**
 * Sign-in state: 0 while loading, 1 when the profile was loaded, 2 when not signed in. Only the
 * status is set by the one-argument form.
 */
public class AuthenticatedEvent {
    private final int status;
    private final Bundle bundle;
    private final ProfileItem profile;
    private final ISecurityContext securityContext;

    public AuthenticatedEvent(int status) {
        this(status, null, null, null);
    }

    public AuthenticatedEvent(int status, Bundle bundle, ProfileItem profile, ISecurityContext securityContext) {
        this.status = status;
        this.bundle = bundle;
        this.profile = profile;
        this.securityContext = securityContext;
    }

    public int getStatus() {
        return status;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public ProfileItem getProfile() {
        return profile;
    }

    public ISecurityContext getSecurityContext() {
        return securityContext;
    }
}
