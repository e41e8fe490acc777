/*
 * Contract for a presenter that changes the username and receives a view.
 */
package app.username;

public interface UsernamePresenter {

    void changeUsername(String newUsername, String password);

    void attachView(UsernameView view);
}
