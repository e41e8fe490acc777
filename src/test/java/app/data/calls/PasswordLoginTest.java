/*
 * Logs in against one BackendServer started once for the whole class. It checks that the auth call
 * built from a phone and password yields a token whose user_name claim is that phone and whose
 * expiry lies ahead. A wrong password must surface as an HttpException with status 400.
 */
package app.data.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.auth0.android.jwt.JWT;
import com.briveren.it3.ralvaza.data.model.auth.Token;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.util.errors.ServiceFactory;
import retrofit2.HttpException;
import stubs.backend.BackendServer;

/** The log-in's first step: a phone number and password give an access token from the auth service. */
public class PasswordLoginTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer().start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Blocks on the single result, so a refusal is thrown here as the call's HttpException.
     */
    private static Token login(String phone, String password) {
        return (Token) ServiceFactory.forService(ModuleServiceType.AUTH_SERVICE)
                .flatMap(new HistoryQuery(phone, password, 1))
                .blockingGet();
    }

    @Test
    public void rightPasswordGivesAnAccessTokenForThatUser() {
        Token token = login("0912345678", "Matkhau@123");
        assertEquals("0912345678", new JWT(token.getAccess_token()).getClaim("user_name").asString());
        assertTrue(new JWT(token.getAccess_token()).getExpiresAt().getTime() > System.currentTimeMillis());
    }

    @Test
    public void wrongPasswordIsRefused() {
        try {
            login("0912345678", "wrong-password");
            // Reached only if the login returned, which counts as a failure.
            fail("a wrong password gave a token");
        } catch (HttpException e) {
            assertEquals(400, e.code());
        }
    }
}
