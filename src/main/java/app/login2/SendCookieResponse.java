package app.login2;

/**
 * The login web service's answer to a send-cookie request; callers only check that one came.
 */
public class SendCookieResponse {
}
