package app.login2;

/**
 * The mobile-network (3G/4G) login service's answer; callers only check that one came.
 */
public class TicketResponse {
}
