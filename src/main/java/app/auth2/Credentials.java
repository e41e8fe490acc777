/*
 * Mutable holder that pairs a username with a password, both public and unchecked.
 */
package app.auth2;

public final class Credentials {

    public String username;
    public String password;

    public Credentials(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
