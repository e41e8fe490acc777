/*
 * Holds thirty-five public constants, a through z and A through I, each an android.util.Pair of
 * two Strings. Every one of them is built from two nulls, so both its code and its text are null.
 * The class is a holder of static constants and cannot be instantiated. Because android.util.Pair
 * keeps its two halves in final fields, these constants cannot be changed at run time. Code that
 * reads them has to cope with null in both halves.
 */
package app.util.errors;

import android.util.Pair;

/**
 * Field error codes (first) and the text shown for them (second). Codes with no known value
 * (null) never match, so such field errors show the server's own message.
 */
public final class FieldErrorMessages {
    /**
     * Both halves are null, so reading first or second from this constant gives null. The same
     * holds for every constant in this class.
     */
    public static final Pair<String, String> a = new Pair<>(null, null);
    public static final Pair<String, String> b = new Pair<>(null, null);
    public static final Pair<String, String> c = new Pair<>(null, null);
    public static final Pair<String, String> d = new Pair<>(null, null);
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
    public static final Pair<String, String> r = new Pair<>(null, null);
    public static final Pair<String, String> s = new Pair<>(null, null);
    public static final Pair<String, String> t = new Pair<>(null, null);
    public static final Pair<String, String> u = new Pair<>(null, null);
    public static final Pair<String, String> v = new Pair<>(null, null);
    public static final Pair<String, String> w = new Pair<>(null, null);
    public static final Pair<String, String> x = new Pair<>(null, null);
    public static final Pair<String, String> y = new Pair<>(null, null);
    public static final Pair<String, String> z = new Pair<>(null, null);
    /**
     * The upper-case names continue the same sequence after z. Each of them is likewise a pair of
     * two nulls.
     */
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
     * The private constructor means the class only ever serves as a namespace for its static
     * pairs.
     */
    private FieldErrorMessages() {
    }
}
