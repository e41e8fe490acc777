/*
 * Builds Tokens around hand-made access tokens and checks which count as a working session, which
 * count as a record-only session, and what the claim getters return. token() joins three
 * dot-separated parts. The first two are URL-safe Base64 without padding of a JSON header and of
 * the given claims JSON. The third is a fixed part. Each test varies only the claims and the OTP
 * flag.
 */
package com.briveren.it3.ralvaza.data.model.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Which stored token counts as a working session, and as a national-record-only one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenTest {
    private static Token token(String claims, boolean otpConfirmed) {
        // URL-safe and unpadded, the encoding used for the parts of a dotted access token.
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        Token t = new Token();
        t.setAccess_token(b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".c2ln");
        t.setIsAuthOtpCode(otpConfirmed);
        return t;
    }

    @Test
    public void aWorkingSessionNeedsAnAccessTokenConfirmedByOtp() {
        // A working session needs both an access token and the OTP flag. The last case shows the
        // flag alone is not enough.
        assertTrue(token("{\"user_name\":\"0912345678\"}", true).isStillWorkingSession());
        assertFalse(token("{\"user_name\":\"0912345678\"}", false).isStillWorkingSession());
        Token empty = new Token();
        empty.setIsAuthOtpCode(true);
        assertFalse(empty.isStillWorkingSession());
    }

    @Test
    public void onlyATemporaryTokenWithAnIdentityCodeIsARecordOnlySession() {
        // Only temporaryToken true together with a non-empty maDinhDanh passes. A false flag, an
        // empty code, a missing code or no token at all each give false.
        assertTrue(token("{\"temporaryToken\":true,\"maDinhDanh\":\"001099012345\"}", true).isOnlyHSSKWorkingSession());
        assertFalse(token("{\"temporaryToken\":false,\"maDinhDanh\":\"001099012345\"}", true).isOnlyHSSKWorkingSession());
        assertFalse(token("{\"temporaryToken\":true,\"maDinhDanh\":\"\"}", true).isOnlyHSSKWorkingSession());
        assertFalse(token("{\"temporaryToken\":true}", true).isOnlyHSSKWorkingSession());
        assertFalse(new Token().isOnlyHSSKWorkingSession());
    }

    @Test
    public void claimsAreReadFromTheAccessTokenAndAnEmptyTokenGivesEmptyText() {
        Token t = token("{\"idUser\":\"7\",\"hoTen\":\"Nguyễn Văn An\",\"user_name\":\"0912345678\",\"maDinhDanh\":\"001099012345\"}", true);
        assertEquals("7", t.getIdUser());
        assertEquals("Nguyễn Văn An", t.getHoTenPID());
        assertEquals("0912345678", t.getUsername());
        assertEquals("001099012345", t.getMaDinhDanh());
        // A Token without an access token answers with empty text instead of null or an exception.
        assertEquals("", new Token().getIdUser());
        assertEquals("", new Token().getHoTenPID());
    }
}
