/*
 * Holds shared application state as public static fields that start at fixed defaults and last for
 * the life of the process. The class declares no methods, so any class can read or reassign these
 * fields directly, and every rule about when they change lives in the code that assigns them.
 */
package app.verify;

import java.util.ArrayList;

public final class AppConfig {
    public static String testValue = "test1";
    /**
     * attempts, maxRetries and retryCount are boxed Integer fields that start at 0, 1 and 0.
     */
    public static Integer attempts = 0;
    public static Integer maxRetries = 1;
    /**
     * Apart from testValue, cardIdKey and languageCode, the String fields start as empty strings
     * rather than null, so callers can call methods on them until some code assigns null.
     */
    public static String firstName = "";
    public static boolean isReady = false;
    public static int featureLevel = 0;
    public static String extraData = "";
    public static String lastName = "";
    public static String address = "";
    public static String token = "";
    public static String sessionId = "";
    public static boolean uploadInProgress = false;
    public static boolean cameraOpen = false;
    public static boolean autoCapture = true;
    public static boolean flashEnabled = true;
    public static boolean skipCheck = false;
    public static boolean verifyEnabled = true;
    public static boolean exportable = true;
    public static boolean validated = false;
    public static boolean soundEnabled = true;
    public static String documentType = "";
    public static String userId = "";
    public static Integer retryCount = 0;
    public static String tag = "";
    public static String token_id = "";
    public static boolean ready = false;
    public static boolean scanning = false;
    public static boolean captured = false;
    public static int pageIndexA = 1;
    public static boolean cropped = false;
    public static boolean torchOn = false;
    public static boolean landscape = true;
    public static boolean showHints = false;
    public static String token_key = "";
    public static String label = "";
    public static boolean uploadStarted = false;
    public static boolean uploadDone = false;
    public static boolean isEmulator = false;
    public static String errorMessage = "";
    public static int countA = 0;
    public static int countB = 0;
    public static int countC = 0;
    public static int pageIndexB = 2;
    public static int rotationSteps = 2;
    public static int jpegQuality = 85;
    public static int timeoutSeconds = 30;
    public static String languageCode = "vi";
    public static boolean skipFlag = false;
    /**
     * A single list instance is created when the class loads and is shared by every caller. The
     * field is not final, so code can also replace it with another list.
     */
    public static ArrayList<String> pendingItems = new ArrayList<>();
    public static String cardIdKey = "CARD_ID";
    public static String lastFrontPath = "";
    public static String lastCardId = "";
    public static String macAddress = "";
    public static boolean enabled = false;
    public static boolean debugMode = false;
    public static boolean uploading = false;
    public static boolean offlineMode = false;
    public static boolean validatePostcode = false;
}
