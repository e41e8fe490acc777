/*
 * Holds forty-one public android.util.Pair constants, each pairing a code String with a display
 * text. Only SUCCESS and OK have a non-null code, and the two share the same text. BAD_REQUEST,
 * UNAUTHORIZED and SERVER_ERROR have a null code but a non-null text, so their text is useful only
 * to code that picks the pair by its field rather than by matching its code. All the other
 * constants, named by letters, are two nulls. The halves are final, so none of this changes at run
 * time.
 */
package app.util.errors;

import android.util.Pair;

/**
 * Server answer codes (first) and the text shown for them (second), in the order ApiErrors
 * matches them. SUCCESS and OK are the codes of a successful answer; UNAUTHORIZED, BAD_REQUEST
 * and SERVER_ERROR carry the texts for HTTP 401, 400 and 500. Codes with no known value (null)
 * never match, so such answers show the server's own message.
 */
public final class ServerErrorMessages {
    /**
     * The code equals the field's own name. OK below follows the same pattern.
     */
    public static final Pair<String, String> SUCCESS = new Pair<>("SUCCESS", "Thành công");
    public static final Pair<String, String> b = new Pair<>(null, null);
    public static final Pair<String, String> c = new Pair<>(null, null);
    /**
     * Has the same second half as SUCCESS, so either success code leads to the same text.
     */
    public static final Pair<String, String> OK = new Pair<>("OK", "Thành công");
    public static final Pair<String, String> e = new Pair<>(null, null);
    public static final Pair<String, String> f = new Pair<>(null, null);
    public static final Pair<String, String> g = new Pair<>(null, null);
    public static final Pair<String, String> h = new Pair<>(null, null);
    public static final Pair<String, String> i = new Pair<>(null, null);
    public static final Pair<String, String> j = new Pair<>(null, null);
    public static final Pair<String, String> k = new Pair<>(null, null);
    public static final Pair<String, String> l = new Pair<>(null, null);
    public static final Pair<String, String> m = new Pair<>(null, null);
    public static final Pair<String, String> n = new Pair<>(null, null);
    public static final Pair<String, String> o = new Pair<>(null, null);
    public static final Pair<String, String> p = new Pair<>(null, null);
    public static final Pair<String, String> q = new Pair<>(null, null);
    /**
     * first is null, so only second carries anything. The same holds for UNAUTHORIZED and
     * SERVER_ERROR.
     */
    public static final Pair<String, String> BAD_REQUEST = new Pair<>(null, "Yêu cầu không hợp lệ. Bạn vui lòng kiểm tra lại thông tin.");
    public static final Pair<String, String> UNAUTHORIZED = new Pair<>(null, "Phiên đăng nhập hết hạn. Vui lòng đăng nhập lại");
    public static final Pair<String, String> t = new Pair<>(null, null);
    public static final Pair<String, String> u = new Pair<>(null, null);
    public static final Pair<String, String> v = new Pair<>(null, null);
    public static final Pair<String, String> w = new Pair<>(null, null);
    public static final Pair<String, String> x = new Pair<>(null, null);
    public static final Pair<String, String> y = new Pair<>(null, null);
    public static final Pair<String, String> z = new Pair<>(null, null);
    public static final Pair<String, String> A = new Pair<>(null, null);
    public static final Pair<String, String> B = new Pair<>(null, null);
    public static final Pair<String, String> C = new Pair<>(null, null);
    public static final Pair<String, String> D = new Pair<>(null, null);
    public static final Pair<String, String> E = new Pair<>(null, null);
    public static final Pair<String, String> F = new Pair<>(null, null);
    public static final Pair<String, String> G = new Pair<>(null, null);
    public static final Pair<String, String> H = new Pair<>(null, null);
    public static final Pair<String, String> I = new Pair<>(null, null);
    /**
     * Placed among the letter-named constants. Moving it changes its position in the matching
     * order that the class comment describes.
     */
    public static final Pair<String, String> SERVER_ERROR = new Pair<>(null, "Máy chủ đang gặp sự cố. Bạn vui lòng thử lại sau ít phút.");
    public static final Pair<String, String> K = new Pair<>(null, null);
    public static final Pair<String, String> L = new Pair<>(null, null);
    public static final Pair<String, String> M = new Pair<>(null, null);
    public static final Pair<String, String> N = new Pair<>(null, null);
    public static final Pair<String, String> O = new Pair<>(null, null);

    /**
     * The private constructor keeps this a holder of static constants only.
     */
    private ServerErrorMessages() {
    }
}
