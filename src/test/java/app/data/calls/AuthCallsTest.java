/*
 * Runs the auth and account service calls against a fresh BackendServer per test. Each request
 * flat-maps a call object onto ServiceFactory.forService and blocks for its result.
 * ServiceFactory.accessToken is static and decides whether calls carry a session token, so it is
 * cleared before and after every test. status turns a call's outcome into an HTTP code so that
 * refusals can be asserted like successes.
 */
package app.data.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.auth0.android.jwt.JWT;
import com.briveren.it3.ralvaza.data.model.auth.Token;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.util.errors.ServiceFactory;
import retrofit2.HttpException;
import stubs.backend.BackendServer;

/** The splash renewing a session by its refresh token, the password change and the OTP request. */
public class AuthCallsTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer().start();
        ServiceFactory.accessToken = null;
    }

    @After
    public void stopBackend() {
        ServiceFactory.accessToken = null;
        backend.stop();
    }

    private static Token login(String phone, String password) {
        return (Token) ServiceFactory.forService(ModuleServiceType.AUTH_SERVICE)
                .flatMap(new HistoryQuery(phone, password, 1)).blockingGet();
    }

    private static Token refresh(String refreshToken) {
        return (Token) ServiceFactory.forService(ModuleServiceType.AUTH_SERVICE)
                .flatMap(new ChatRequest(refreshToken, 2)).blockingGet();
    }

    /**
     * Maps a call that returns to 200 and an HttpException to its status code; any other exception
     * still fails the test.
     */
    private static int status(Runnable call) {
        try {
            call.run();
            return 200;
        } catch (HttpException e) {
            return e.code();
        }
    }

    @Test
    public void refreshTokenGivesANewSessionForTheSameUserAndAnUnknownOneIsRefused() {
        Token first = login("0912345678", "Matkhau@123");
        Token renewed = refresh(first.getRefresh_token());
        // A refresh hands out a new refresh token rather than echoing the old one.
        assertNotEquals(first.getRefresh_token(), renewed.getRefresh_token());
        JWT access = new JWT(renewed.getAccess_token());
        assertEquals("0912345678", access.getClaim("user_name").asString());
        assertTrue(access.getExpiresAt().getTime() > System.currentTimeMillis());
        // The renewed refresh token renews again.
        assertEquals("0912345678", new JWT(refresh(renewed.getRefresh_token()).getAccess_token()).getClaim("user_name").asString());

        // A token the server never issued is refused with 400.
        assertEquals(400, status(() -> refresh("no-such-refresh-token")));
    }

    @Test
    public void changePasswordNeedsTheOldOneAndTheNewOneThenLogsIn() {
        String access = login("0912345678", "Matkhau@123").getAccess_token();
        // This Runnable calls forService each time it runs, so the same call gives 401 now and 200
        // once accessToken is set, as the asserts expect.
        Runnable rightOld = () -> ServiceFactory.forService(ModuleServiceType.ACCOUNT_SERVICE)
                .flatMap(new ChangePasswordCall("Matkhau@123", "Moi@12345", "Moi@12345")).blockingGet();
        // Without the session's token the account service refuses the change.
        assertEquals(401, status(rightOld));
        // From here the account calls carry the first login's access token.
        ServiceFactory.accessToken = () -> access;
        Runnable wrongOld = () -> ServiceFactory.forService(ModuleServiceType.ACCOUNT_SERVICE)
                .flatMap(new ChangePasswordCall("Sai@1234", "Moi@12345", "Moi@12345")).blockingGet();
        // The wrong old password is tried first, so the password is still the original when
        // rightOld runs.
        assertEquals(400, status(wrongOld));
        assertEquals(200, status(rightOld));

        // Cleared because logging in needs no session; afterwards the old password fails with 400
        // and only the new one yields a token for the same user.
        ServiceFactory.accessToken = null;
        assertEquals(400, status(() -> login("0912345678", "Matkhau@123")));
        assertEquals("0912345678", new JWT(login("0912345678", "Moi@12345").getAccess_token()).getClaim("user_name").asString());
    }

    @Test
    public void otpRequestForAPhoneIsAccepted() {
        BaseResponse<?> answer = (BaseResponse<?>) ServiceFactory.forService(ModuleServiceType.AUTH_SERVICE)
                .flatMap(new ProvinceOtpCall("0912345678", 2)).blockingGet();
        assertTrue(answer.getState());
    }
}
