// Stand-in for the app's hidden-string store: each value comes from the system property "cipher.<name>", "" when unset.
package net.idik.lib.cipher.so;

public final class CipherClient {
    private static String get(String name) {
        return System.getProperty("cipher." + name, "");
    }

    public static String imgs() {
        return get("imgs");
    }

    public static String imgsup() {
        return get("imgsup");
    }

    public static String recup() {
        return get("recup");
    }

    public static String ad() {
        return get("ad");
    }

    public static String ad1() {
        return get("ad1");
    }

    public static String ad2() {
        return get("ad2");
    }

    public static String dp() {
        return get("dp");
    }

    public static String um() {
        return get("um");
    }
}
