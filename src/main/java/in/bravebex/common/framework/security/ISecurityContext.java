/*
 * Gives access to the security token of the signed-in session.
 */
package in.bravebex.common.framework.security;

public interface ISecurityContext {
    ISecurityToken getSecurityToken();
}
