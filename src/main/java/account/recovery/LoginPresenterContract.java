/*
 * Presenter side of the flow: a phone getter and a two-string login call, plus what Startable
 * declares.
 */
package account.recovery;

import app.base.Startable;

public interface LoginPresenterContract extends Startable {
    String getPhone();

    void login(String username, String password);
}
