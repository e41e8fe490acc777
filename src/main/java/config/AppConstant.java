package config;

/**
 * Endpoints of the eKYC service. The named ones replace the default endpoints when the host app
 * launches the SDK with USE_DIFFERENT_SERVER; blank means the default endpoint on host.
 */
public final class AppConstant {
    /** The eKYC service host; the system property ralvaza.ekyc.url points it elsewhere. */
    public static final String host = System.getProperty("ralvaza.ekyc.url", "http://localhost:8080/");
    public static String add_file = "";
    public static String ocr_id = "";
    public static String face_compare = "";
    public static String face_liveness = "";
    public static String face_add = "";
    public static String face_mask_detection = "";
    public static String card_liveness = "";
    public static String postcode_match = "";
    public static String ocr_front = "";
    public static String face_verify = "";
}
