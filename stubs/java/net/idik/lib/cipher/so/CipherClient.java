// Stand-in for the CipherClient that the cipher.so build plugin generates: the real one hands out
// secrets kept in a native library. Here each value is read from a system property and is null
// when unset, so no secret is held in the sources.
package net.idik.lib.cipher.so;

public final class CipherClient {
    private CipherClient() {
    }

    /** Access token of the identity SDK. */
    public static String a() {
        return System.getProperty("ralvaza.ekyc.accessToken");
    }

    /** Name of the activity class that runs the identity capture. */
    public static String b() {
        return System.getProperty("ralvaza.ekyc.activity");
    }

    /** Token id of the identity SDK. */
    public static String c() {
        return System.getProperty("ralvaza.ekyc.tokenId");
    }

    /** Token key of the identity SDK. */
    public static String d() {
        return System.getProperty("ralvaza.ekyc.tokenKey");
    }
}
