/*
 * Empty interface standing for the view that the presenter is given.
 */
package changepassword;

public interface ChangePasswordView {
}
