/*
 * Empty interface that marks a view a UsernamePresenter can attach to.
 */
package app.username;

public interface UsernameView {

}
