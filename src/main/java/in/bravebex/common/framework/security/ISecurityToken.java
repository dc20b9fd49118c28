package in.bravebex.common.framework.security;

public interface ISecurityToken {
    /**
     * The session token that the API server issued.
     */
    String getToken();
}
