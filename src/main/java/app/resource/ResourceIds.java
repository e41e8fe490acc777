/*
 * dorriNexItemsGender is set in a static block, so unlike the others it is not a compile-time
 * constant and cannot label a switch case.
 */
package app.resource;

/**
 * Resource ids used by this module.
 */
public final class ResourceIds {

    public static final int crypto_fingerprint_fallback_prefixes = 0x7f030003;
    public static final int crypto_fingerprint_fallback_vendors = 0x7f030004;
    public static final int hide_fingerprint_instantly_prefixes = 0x7f030008;
    public static final int dorrinex_items_gender;

    static {
        dorrinex_items_gender = 0x7f03000b;
    }
}
