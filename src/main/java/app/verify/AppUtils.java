/*
 * Static helpers for the verification screens: unit conversion, device and network checks, bitmap
 * validity checks, and readers over a JSON response string. Each reader parses the whole response
 * again and looks up a fixed path, mostly object.tampering. It either compares is_legal to "yes"
 * or scans the warning array for one code string. Any parse error or missing key is caught and
 * reported as false instead of being thrown. parseFloatList produces a list of Float values, the
 * kind of list allScoresAboveThreshold checks against its fixed cutoff.
 */
package app.verify;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtils {

    /**
     * Multiplies by the system display density and truncates toward zero. For example, 10 dp at
     * density 2.75 gives 27.5, which is returned as 27.
     */
    public static int dpToPx(int i) {
        return (int) (i * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Wraps the view and asset path in an AssetBackgroundLoader and passes it to runOnUiThread.
     * That call runs it at once when already on the UI thread and queues it otherwise, so the view
     * is only touched on that thread.
     */
    public static void loadBackgroundOnUiThread(FragmentActivity activity, View targetView, String assetPath) {
        activity.runOnUiThread(new AssetBackgroundLoader(activity, targetView, assetPath));
    }

    public static void logException(Exception e) {
        e.printStackTrace();
    }

    /**
     * Returns true when any single build field matches one of these patterns. Each test is a plain
     * prefix, substring or equality check on android.os.Build values.
     */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || "QC_Reference_Phone".equals(Build.BOARD)
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HOST.startsWith("Build")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * Each step is checked for null: a missing ConnectivityManager and a missing active network
     * both give false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager != null
                && connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * A recycled bitmap counts the same as a missing one, since its pixels can no longer be drawn
     * or read.
     */
    public static boolean isBitmapInvalid(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    /**
     * Returns true only when object.tampering.is_legal is exactly the string "yes". org.json
     * getJSONObject and getString throw JSONException for a missing key instead of returning null,
     * so any missing level lands in the catch and the result stays false.
     */
    public static boolean isTamperingLegal(String response) {
        boolean legal = false;

        try {
            try {
                JSONObject object = new JSONObject(response);
                JSONObject objectResult = object.getJSONObject("object");
                if (objectResult != null
                        && objectResult.getJSONObject("tampering") != null
                        && objectResult.getJSONObject("tampering").getString("is_legal") != null
                        && objectResult.getJSONObject("tampering").getString("is_legal").equals("yes")) {
                    legal = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            return false;
        }

        return legal;
    }

    /**
     * The cutoff is inclusive, so a score of exactly 0.93 passes. For [0.95, 0.92] the loop stops
     * at 0.92 and returns false. An empty list returns true because no element fails.
     */
    public static boolean allScoresAboveThreshold(ArrayList list) {

        float threshold = 0.93f;
        Iterator<Float> iterator = list.iterator();

        while (iterator.hasNext()) {
            float score = iterator.next();
            if (score < threshold) {
                return false;
            }
        }

        return true;
    }

    /**
     * An empty argument list counts as invalid, so calling this with no bitmaps returns true.
     * Otherwise it returns true at the first null or recycled bitmap, as with (ok, null, ok) at
     * the second element, and returns false only after every bitmap passes.
     */
    public static boolean anyBitmapInvalid(Bitmap... bitmaps) {
        boolean invalid = true;

        if (bitmaps.length > 0) {
            for (Bitmap bitmap : bitmaps) {
                if (bitmap == null || bitmap.isRecycled()) {
                    return true;
                }
            }
            invalid = false;
        }

        return invalid;
    }

    // Unlike the other warning checks, this one reads "tampering" at the top level.
    public static boolean hasBlankImageWarning(String response) {

        boolean warn = false;

        try {
            try {
                JSONObject object = new JSONObject(response);
                JSONObject infoResult = object.getJSONObject("tampering");
                if (infoResult != null && infoResult.getJSONArray("warning") != null) {
                    JSONArray jsonArray = object.getJSONObject("tampering").getJSONArray("warning");

                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (jsonArray.get(i).equals("den_trang_ko_hop_le")) {
                                warn = true;
                                break;
                            }
                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            return false;
        }

        return warn;
    }

    /**
     * Walks object.tampering.warning and returns true on the first element equal to id_sua_xoa. A
     * missing object, tampering or warning key throws JSONException, which is caught, so the
     * result is false.
     */
    public static boolean hasIdTamperedWarning(String response) {
        boolean warn = false;

        try {
            try {
                JSONObject object = new JSONObject(response);
                JSONObject result = object.getJSONObject("object");

                if (result != null && result.getJSONObject("tampering") != null && result.getJSONObject("tampering").getJSONArray("warning") != null) {
                    JSONArray jsonArray = object.getJSONObject("object").getJSONObject("tampering").getJSONArray("warning");

                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (jsonArray.get(i).equals("id_sua_xoa")) {
                                warn = true;
                                break;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            return false;
        }

        return warn;
    }

    /**
     * Looks for invalid_dob in object.tampering.warning. Duplicate entries change nothing, since
     * the first match ends the loop.
     */
    public static boolean hasInvalidDobWarning(String response) {
        boolean warn = false;

        try {
            try {
                JSONObject object = new JSONObject(response);
                JSONObject result = object.getJSONObject("object");

                if (result != null && result.getJSONObject("tampering") != null && result.getJSONObject("tampering").getJSONArray("warning") != null) {
                    JSONArray jsonArray = object.getJSONObject("object").getJSONObject("tampering").getJSONArray("warning");

                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (jsonArray.get(i).equals("invalid_dob")) {
                                warn = true;
                                break;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            return false;
        }
        return warn;
    }

    /**
     * Looks for id_dob_ko_khop in object.tampering.warning. An empty warning array skips the loop
     * and returns false.
     */
    public static boolean hasDobMismatchWarning(String response) {
        boolean warn = false;

        try {
            try {
                JSONObject object = new JSONObject(response);
                JSONObject result = object.getJSONObject("object");

                if (result != null && result.getJSONObject("tampering") != null && result.getJSONObject("tampering").getJSONArray("warning") != null) {
                    JSONArray jsonArray = object.getJSONObject("object").getJSONObject("tampering").getJSONArray("warning");

                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (jsonArray.get(i).equals("id_dob_ko_khop")) {
                                warn = true;
                                break;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            return false;
        }

        return warn;
    }

    /**
     * Looks for id_gender_ko_khop in object.tampering.warning, matching whole elements exactly and
     * case-sensitively.
     */
    public static boolean hasGenderMismatchWarning(String response) {
        boolean warn = false;

        try {
            try {
                JSONObject object = new JSONObject(response);
                JSONObject result = object.getJSONObject("object");

                if (result != null && result.getJSONObject("tampering") != null && result.getJSONObject("tampering").getJSONArray("warning") != null) {
                    JSONArray jsonArray = object.getJSONObject("object").getJSONObject("tampering").getJSONArray("warning");

                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (jsonArray.get(i).equals("id_gender_ko_khop")) {
                                warn = true;
                                break;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            return false;
        }

        return warn;
    }

    /**
     * Looks for id_post_code_ko_khop in object.tampering.warning.
     */
    public static boolean hasPostCodeMismatchWarning(String response) {
        boolean warn = false;

        try {
            try {
                JSONObject object = new JSONObject(response);
                JSONObject result = object.getJSONObject("object");

                if (result != null && result.getJSONObject("tampering") != null && result.getJSONObject("tampering").getJSONArray("warning") != null) {
                    JSONArray jsonArray = object.getJSONObject("object").getJSONObject("tampering").getJSONArray("warning");

                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (jsonArray.get(i).equals("id_post_code_ko_khop")) {
                                warn = true;
                                break;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            return false;
        }

        return warn;
    }

    /**
     * Looks for id_ko_hop_le in object.tampering.warning. Each warning check parses the response
     * again, so testing several codes costs one full parse per call.
     */
    public static boolean hasInvalidIdWarning(String response) {
        boolean warn = false;

        try {
            try {
                JSONObject object = new JSONObject(response);
                JSONObject result = object.getJSONObject("object");

                if (result != null && result.getJSONObject("tampering") != null && result.getJSONObject("tampering").getJSONArray("warning") != null) {
                    JSONArray jsonArray = object.getJSONObject("object").getJSONObject("tampering").getJSONArray("warning");

                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (jsonArray.get(i).equals("id_ko_hop_le")) {
                                warn = true;
                                break;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            return false;
        }

        return warn;
    }

    // Parses a bracketed, comma-separated list such as "[0.1,0.2]" into floats.
    public static ArrayList parseFloatList(String response) {
        // Drops the first and last characters without checking that they are brackets, then parses
        // each comma-separated piece. Float.parseFloat ignores surrounding spaces, so "[0.5,
        // 0.97]" gives [0.5, 0.97].
        ArrayList<Float> list2 = new ArrayList<>();

        try {
            for (String str : response.substring(1, response.length() - 1).split(",")) {
                list2.add(Float.parseFloat(str));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list2;
    }

    /**
     * Null, empty and whitespace-only strings all count as blank.
     */
    public static boolean isBlank(String response) {
        return response == null || response.trim().isEmpty();
    }
}
