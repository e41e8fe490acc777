/*
 * Sends identity-verification steps (card liveness, ID OCR, face liveness, mask, compare, verify,
 * add and postcode matching) to a remote service as JSON POST requests, and returns each raw
 * response body as a string. Images are uploaded first as multipart files. processFrontImage
 * stores the returned hash in the static imageFront field, which later OCR and compare requests
 * send. Every request method builds its own client from certificate_pinner, resolves its URL from
 * AppConstant and AppConfig, adds the same AppConfig headers and sends the shared client_session
 * value. processFrontImage resets all shared static state before uploading, so getClientSession
 * builds a new session id on its next call.
 */
package verification.api;

import config.AppConstant;

import files.FileUtils;

import app.ekyc.resources.StringIds;

import app.ui4.BaseSdkActivity;

import app.verify.AppConfig;
import app.verify.AppUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;

import com.telviren.idg.sdk.model.CustomerInformation;

import e3.c0_2;
import e3.c_2;
import e3.d0_2;
import e3.e0_2;
import e3.e_2;
import e3.i_2;
import e3.x_2;
import e3.y_2;
import e3.z_2;

import y3.a_2;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import s3.g_2;

public final class VerificationApi {
    /**
     * Each request method reads this again when it builds its pin list, so reassigning it affects
     * only calls made afterwards.
     */
    public static String certificate_pinner = "sha256/AxKqc1KojuWgLiQX2SMep8hASsxhL/2mrMBcEtvbk1Q=";

    /**
     * Cache behind getClientSession. A blank value makes the next call build a new id, and
     * clearImages sets it back to "".
     */
    public static String ClientSession = "";
    public static final x_2 JSON;

    static {
        // Stays null if x_2.a rejects the string with IllegalArgumentException. The empty catch
        // keeps class initialisation from failing, and every JSON body is then built with this
        // null value.
        x_2 json = null;
        try {
            json = x_2.a("application/json; charset=utf-8");
        } catch (IllegalArgumentException ex) {
        }
        JSON = json;
    }

    /**
     * Shared request inputs. processFrontImage fills imageFront, the request methods read these
     * fields, and clearImages resets them to "".
     */
    public static String imageFront = "";
    public static String imageBack = "";
    public static String imageFace = "";

    /**
     * Malformed URLs, JSON errors and I/O errors reach the caller, which tells a timeout
     * (InterruptedIOException) from other failures.
     */
    public static String faceLiveness() throws IOException, JSONException {
        System.currentTimeMillis();
        ArrayList pins = new ArrayList<>();
        pins.add(new i_2.a_2(certificate_pinner));
        // A new pin set and client are built on every call and never reused, so each request
        // method repeats these same steps.
        i_2 certificatePinner = new i_2(new LinkedHashSet<>(pins), null);
        z_2 baseClient = new z_2();
        z_2.b_2 clientBuilder = new z_2.b_2(baseClient);
        // pin the server certificate
        clientBuilder.n = certificatePinner;
        clientBuilder.a(TimeUnit.MILLISECONDS);
        clientBuilder.b(TimeUnit.MILLISECONDS);
        clientBuilder.c(TimeUnit.MILLISECONDS);
        clientBuilder.d(TimeUnit.MILLISECONDS);
        z_2 client = new z_2(clientBuilder);

        //get url
        URL url;
        // When AppConfig.torchOn is set and the per-endpoint override is non-blank, the override
        // is used as the base. Otherwise AppConstant.host plus a fixed path is used, so host must
        // end with "/" because no separator is added. In both cases "?challenge_code=" plus
        // AppConfig.lastFrontPath is appended.
        if (AppConfig.torchOn && !AppUtils.isBlank(AppConstant.face_liveness)) {
            url = new URL(AppConstant.face_liveness + "?challenge_code=" + AppConfig.lastFrontPath);
        } else {
            url = new URL(AppConstant.host + "ai/v1/face/liveness?challenge_code=" + AppConfig.lastFrontPath);
        }

        //Metadata
        JSONObject metadata = new JSONObject();
        metadata.put("img", imageFace);
        metadata.put("token", "YOUR_API_TOKEN");
        // The cached session id is used, so every request between two clearImages calls sends the
        // same client_session.
        metadata.put("client_session", getClientSession());

        d0_2 body = a_2.g(JSON, metadata.toString());
        c0_2.a_2 requestBuilder = new c0_2.a_2();
        requestBuilder.b("Content-Type", "application/json");
        // Header values are read from AppConfig at call time, so changes there apply to the next
        // request without rebuilding anything.
        requestBuilder.b("Authorization", AppConfig.token);
        requestBuilder.b("Token-id", AppConfig.token_id);
        requestBuilder.b("Token-key", AppConfig.token_key);
        requestBuilder.b("mac-address", AppConfig.macAddress);
        requestBuilder.d(url);
        requestBuilder.c("POST", body);
        e_2 response = client.a(requestBuilder.a()).a().p;
        // If field p of the call result is null, the method returns "" instead of throwing, so
        // callers must treat an empty string as "no body".
        String res = response != null ? response.q() : "";
        System.currentTimeMillis();
        return res;
    }

    /**
     * Sends the caller's image, not imageFace, and otherwise follows the same client, URL and
     * header steps as faceLiveness.
     */
    public static String faceMask(String base64img) throws IOException, JSONException {

        System.currentTimeMillis();
        ArrayList pins = new ArrayList<>();
        pins.add(new i_2.a_2(certificate_pinner));
        i_2 certificatePinner = new i_2(new LinkedHashSet<>(pins), null);
        z_2 baseClient = new z_2();
        z_2.b_2 clientBuilder = new z_2.b_2(baseClient);
        clientBuilder.n = certificatePinner;
        clientBuilder.a(TimeUnit.MILLISECONDS);
        clientBuilder.b(TimeUnit.MILLISECONDS);
        clientBuilder.c(TimeUnit.MILLISECONDS);
        clientBuilder.d(TimeUnit.MILLISECONDS);
        z_2 client = new z_2(clientBuilder);

        //get url
        URL url;
        if (AppConfig.torchOn && !AppUtils.isBlank(AppConstant.face_mask_detection)) {
            url = new URL(AppConstant.face_mask_detection + "?challenge_code=" + AppConfig.lastFrontPath);
        } else {
            url = new URL(AppConstant.host + "ai/v1/face/mask?challenge_code=" + AppConfig.lastFrontPath);
        }

        //Metadata
        JSONObject metadata = new JSONObject();
        // Android's org.json removes a key when put is given null, so face_bbox and face_lmark
        // never appear in the sent body.
        metadata.put("face_bbox", null);
        metadata.put("face_lmark", null);
        metadata.put("img", base64img);
        metadata.put("client_session", getClientSession());

        d0_2 body = a_2.g(JSON, metadata.toString());
        c0_2.a_2 requestBuilder = new c0_2.a_2();
        requestBuilder.b("Content-Type", "application/json");
        requestBuilder.b("Authorization", AppConfig.token);
        requestBuilder.b("Token-id", AppConfig.token_id);
        requestBuilder.b("Token-key", AppConfig.token_key);
        requestBuilder.b("mac-address", AppConfig.macAddress);
        requestBuilder.d(url);
        requestBuilder.c("POST", body);
        e_2 response = client.a(requestBuilder.a()).a().p;
        String res = response != null ? response.q() : "";
        System.currentTimeMillis();
        return res;
    }

    /**
     * info must be non-null because toJSON is called on it directly. Its JSON is nested under
     * customer_information.
     */
    public static String addFace(CustomerInformation info) throws IOException, JSONException {
        System.currentTimeMillis();
        ArrayList pins = new ArrayList<>();
        pins.add(new i_2.a_2(certificate_pinner));
        i_2 certificatePinner = new i_2(new LinkedHashSet<>(pins), null);
        z_2 baseClient = new z_2();
        z_2.b_2 clientBuilder = new z_2.b_2(baseClient);
        clientBuilder.n = certificatePinner;
        clientBuilder.a(TimeUnit.MILLISECONDS);
        clientBuilder.b(TimeUnit.MILLISECONDS);
        clientBuilder.c(TimeUnit.MILLISECONDS);
        clientBuilder.d(TimeUnit.MILLISECONDS);
        z_2 client = new z_2(clientBuilder);

        //get url
        URL url;
        if (AppConfig.torchOn && !AppUtils.isBlank(AppConstant.face_add)) {
            url = new URL(AppConstant.face_add + "?challenge_code=" + AppConfig.lastFrontPath);
        } else {
            url = new URL(AppConstant.host + "face-service/face/add?challenge_code=" + AppConfig.lastFrontPath);
        }

        //Metadata
        JSONObject metadata = new JSONObject();
        // As in faceMask, these null puts leave bbox and landmark out of the body.
        metadata.put("bbox", null);
        metadata.put("landmark", null);
        metadata.put("customer_information", info.toJSON());
        metadata.put("unit", AppConfig.testValue);
        metadata.put("client_session", getClientSession());

        d0_2 body = a_2.g(JSON, metadata.toString());
        c0_2.a_2 requestBuilder = new c0_2.a_2();
        requestBuilder.b("Content-Type", "application/json");
        requestBuilder.b("Authorization", AppConfig.token);
        requestBuilder.b("Token-id", AppConfig.token_id);
        requestBuilder.b("Token-key", AppConfig.token_key);
        requestBuilder.b("mac-address", AppConfig.macAddress);
        requestBuilder.d(url);
        requestBuilder.c("POST", body);
        e_2 response = client.a(requestBuilder.a()).a().p;
        String res = response != null ? response.q() : "";
        System.currentTimeMillis();
        return res;

    }

    /**
     * Sends the caller's card image along with the type and crop values taken from shared
     * configuration.
     */
    public static String cardLiveness(String base64img) throws IOException, JSONException {

        System.currentTimeMillis();
        ArrayList pins = new ArrayList<>();
        pins.add(new i_2.a_2(certificate_pinner));
        i_2 certificatePinner = new i_2(new LinkedHashSet<>(pins), null);
        z_2 baseClient = new z_2();
        z_2.b_2 clientBuilder = new z_2.b_2(baseClient);
        clientBuilder.n = certificatePinner;
        clientBuilder.a(TimeUnit.MILLISECONDS);
        clientBuilder.b(TimeUnit.MILLISECONDS);
        clientBuilder.c(TimeUnit.MILLISECONDS);
        clientBuilder.d(TimeUnit.MILLISECONDS);
        z_2 client = new z_2(clientBuilder);

        //get url
        URL url;
        if (AppConfig.torchOn && !AppUtils.isBlank(AppConstant.card_liveness)) {
            url = new URL(AppConstant.card_liveness + "?challenge_code=" + AppConfig.lastFrontPath);
        } else {
            url = new URL(AppConstant.host + "ai/v1/card/liveness?challenge_code=" + AppConfig.lastFrontPath);
        }

        //Metadata
        JSONObject metadata = new JSONObject();
        metadata.put("img", base64img);
        // maxRetries selects the type: 2 sends 5, 4 sends 6 and 3 sends 7. Any other value
        // omits "type" entirely. recognizeId uses the same mapping.
        if (AppConfig.maxRetries == 2) {
            metadata.put("type", 5);
        } else if (AppConfig.maxRetries == 4) {
            metadata.put("type", 6);
        } else if (AppConfig.maxRetries == 3) {
            metadata.put("type", 7);
        }
        metadata.put("client_session", getClientSession());
        double[] cropParams = BaseSdkActivity.doubleBuffer;
        // Joins the first two entries of BaseSdkActivity.doubleBuffer with a comma, using Java's
        // double formatting: {0.1, 0.25} gives "0.1,0.25" and {1.0, 0.0} gives "1.0,0.0". The
        // array needs at least two entries, or this line throws ArrayIndexOutOfBoundsException.
        metadata.put("crop_param", cropParams[0] + "," + cropParams[1]);
        d0_2 body = a_2.g(JSON, metadata.toString());
        c0_2.a_2 requestBuilder = new c0_2.a_2();
        requestBuilder.b("Content-Type", "application/json");
        requestBuilder.b("Authorization", AppConfig.token);
        requestBuilder.b("Token-id", AppConfig.token_id);
        requestBuilder.b("Token-key", AppConfig.token_key);
        requestBuilder.b("mac-address", AppConfig.macAddress);
        requestBuilder.d(url);
        requestBuilder.c("POST", body);
        e_2 response = client.a(requestBuilder.a()).a().p;
        String res = response != null ? response.q() : "";
        System.currentTimeMillis();
        return res;
    }

    public static String recognizeIdFront(int card_type) throws IOException, JSONException {

        ArrayList pins = new ArrayList<>();
        pins.add(new i_2.a_2(certificate_pinner));
        i_2 certificatePinner = new i_2(new LinkedHashSet<>(pins), null);
        z_2 baseClient = new z_2();
        z_2.b_2 clientBuilder = new z_2.b_2(baseClient);
        clientBuilder.n = certificatePinner;
        clientBuilder.a(TimeUnit.MILLISECONDS);
        clientBuilder.b(TimeUnit.MILLISECONDS);
        clientBuilder.c(TimeUnit.MILLISECONDS);
        clientBuilder.d(TimeUnit.MILLISECONDS);
        z_2 client = new z_2(clientBuilder);

        //get url
        URL url;
        if (AppConfig.torchOn && !AppUtils.isBlank(AppConstant.ocr_front)) {
            url = new URL(AppConstant.ocr_front + "?challenge_code=" + AppConfig.lastFrontPath);
        } else {
            url = new URL(AppConstant.host + "ai/v1/ocr/id/front?challenge_code=" + AppConfig.lastFrontPath);
        }

        JSONObject metadata = new JSONObject();
        // The card type comes from the caller here, unlike cardLiveness and recognizeId, which
        // derive it from AppConfig.maxRetries.
        metadata.put("type", card_type);
        metadata.put("img_front", imageFront);
        metadata.put("client_session", getClientSession());
        metadata.put("token", "YOUR_API_TOKEN");
        double[] cropParams = BaseSdkActivity.doubleBuffer;
        metadata.put("crop_param", cropParams[0] + "," + cropParams[1]);
        metadata.put("validate_postcode", AppConfig.validatePostcode);

        d0_2 body = a_2.g(JSON, metadata.toString());
        c0_2.a_2 requestBuilder = new c0_2.a_2();
        requestBuilder.b("Content-Type", "application/json");
        requestBuilder.b("Authorization", AppConfig.token);
        requestBuilder.b("Token-id", AppConfig.token_id);
        requestBuilder.b("Token-key", AppConfig.token_key);
        requestBuilder.b("mac-address", AppConfig.macAddress);
        requestBuilder.d(url);
        requestBuilder.c("POST", body);

        e_2 response = client.a(requestBuilder.a()).a().p;
        // Unlike most request methods, this returns directly without the timing calls, but the
        // same empty-string rule applies.
        return response != null ? response.q() : "";
    }

    public static String verifyFace() throws IOException, JSONException {
        System.currentTimeMillis();
        ArrayList pins = new ArrayList<>();
        pins.add(new i_2.a_2(certificate_pinner));
        i_2 certificatePinner = new i_2(new LinkedHashSet<>(pins), null);
        z_2 baseClient = new z_2();
        z_2.b_2 clientBuilder = new z_2.b_2(baseClient);
        clientBuilder.n = certificatePinner;
        clientBuilder.a(TimeUnit.MILLISECONDS);
        clientBuilder.b(TimeUnit.MILLISECONDS);
        clientBuilder.c(TimeUnit.MILLISECONDS);
        clientBuilder.d(TimeUnit.MILLISECONDS);
        z_2 client = new z_2(clientBuilder);

        //get url
        URL url;
        if (AppConfig.torchOn && !AppUtils.isBlank(AppConstant.face_verify)) {
            url = new URL(AppConstant.face_verify + "?challenge_code=" + AppConfig.lastFrontPath);
        } else {
            url = new URL(AppConstant.host + "face-service/face/verify?challenge_code=" + AppConfig.lastFrontPath);
        }

        //Metadata
        JSONObject metadata = new JSONObject();
        metadata.put("img", imageFace);
        // Pairs the stored face image with AppConfig's card id and its key type, so those must be
        // set before this call.
        metadata.put("id_card", AppConfig.lastCardId);
        metadata.put("client_session", getClientSession());
        metadata.put("id_type", AppConfig.cardIdKey);
        metadata.put("unit", AppConfig.testValue);

        d0_2 body = a_2.g(JSON, metadata.toString());
        c0_2.a_2 requestBuilder = new c0_2.a_2();
        requestBuilder.b("Content-Type", "application/json");
        requestBuilder.b("Authorization", AppConfig.token);
        requestBuilder.b("Token-id", AppConfig.token_id);
        requestBuilder.b("Token-key", AppConfig.token_key);
        requestBuilder.b("mac-address", AppConfig.macAddress);
        requestBuilder.d(url);
        requestBuilder.c("POST", body);
        e_2 response = client.a(requestBuilder.a()).a().p;
        String res = response != null ? response.q() : "";
        System.currentTimeMillis();
        return res;
    }

    public static String compareFaces() throws IOException, JSONException {
        System.currentTimeMillis();
        ArrayList pins = new ArrayList<>();
        pins.add(new i_2.a_2(certificate_pinner));
        i_2 certificatePinner = new i_2(new LinkedHashSet<>(pins), null);
        z_2 baseClient = new z_2();
        z_2.b_2 clientBuilder = new z_2.b_2(baseClient);
        clientBuilder.n = certificatePinner;
        clientBuilder.a(TimeUnit.MILLISECONDS);
        clientBuilder.b(TimeUnit.MILLISECONDS);
        clientBuilder.c(TimeUnit.MILLISECONDS);
        clientBuilder.d(TimeUnit.MILLISECONDS);
        z_2 client = new z_2(clientBuilder);

        //get url
        URL url;
        if (AppConfig.torchOn && !AppUtils.isBlank(AppConstant.face_compare)) {
            url = new URL(AppConstant.face_compare + "?challenge_code=" + AppConfig.lastFrontPath);
        } else {
            url = new URL(AppConstant.host + "ai/v1/face/compare?challenge_code=" + AppConfig.lastFrontPath);
        }

        //Metadata
        JSONObject metadata = new JSONObject();
        // A non-blank AppConfig.sessionId is sent in place of the uploaded front image. For
        // example, sessionId "" sends imageFront, while any non-blank sessionId replaces it.
        metadata.put("img_front", AppUtils.isBlank(AppConfig.sessionId) ? imageFront : AppConfig.sessionId);
        metadata.put("img_face", imageFace);
        metadata.put("client_session", getClientSession());
        metadata.put("token", "YOUR_API_TOKEN");

        d0_2 body = a_2.g(JSON, metadata.toString());
        c0_2.a_2 requestBuilder = new c0_2.a_2();
        requestBuilder.b("Content-Type", "application/json");
        requestBuilder.b("Authorization", AppConfig.token);
        requestBuilder.b("Token-id", AppConfig.token_id);
        requestBuilder.b("Token-key", AppConfig.token_key);
        requestBuilder.b("mac-address", AppConfig.macAddress);
        requestBuilder.d(url);
        requestBuilder.c("POST", body);
        e_2 response = client.a(requestBuilder.a()).a().p;
        String res = response != null ? response.q() : "";
        System.currentTimeMillis();
        return res;
    }

    public static String matchPostcode(String addr) throws IOException, JSONException {

        ArrayList pins = new ArrayList<>();
        pins.add(new i_2.a_2(certificate_pinner));
        i_2 certificatePinner = new i_2(new LinkedHashSet<>(pins), null);
        z_2 baseClient = new z_2();
        z_2.b_2 clientBuilder = new z_2.b_2(baseClient);
        clientBuilder.n = certificatePinner;
        clientBuilder.a(TimeUnit.MILLISECONDS);
        clientBuilder.b(TimeUnit.MILLISECONDS);
        clientBuilder.c(TimeUnit.MILLISECONDS);
        clientBuilder.d(TimeUnit.MILLISECONDS);
        z_2 client = new z_2(clientBuilder);

        //get url
        URL url;
        if (AppConfig.torchOn && !AppUtils.isBlank(AppConstant.postcode_match)) {
            url = new URL(AppConstant.postcode_match + "?challenge_code=" + AppConfig.lastFrontPath);
        } else {
            url = new URL(AppConstant.host + "ai/v1/postcode/matching?challenge_code=" + AppConfig.lastFrontPath);
        }

        JSONObject metadata = new JSONObject();
        // addr is sent unchanged. A null addr is dropped from the body by org.json's put rather
        // than being sent as a JSON null.
        metadata.put("addr", addr);
        metadata.put("client_session", getClientSession());
        metadata.put("token", "YOUR_API_TOKEN");

        d0_2 body = a_2.g(JSON, metadata.toString());
        c0_2.a_2 requestBuilder = new c0_2.a_2();
        requestBuilder.b("Content-Type", "application/json");
        requestBuilder.b("Authorization", AppConfig.token);
        requestBuilder.b("Token-id", AppConfig.token_id);
        requestBuilder.b("Token-key", AppConfig.token_key);
        requestBuilder.b("mac-address", AppConfig.macAddress);
        requestBuilder.d(url);
        requestBuilder.c("POST", body);

        e_2 response = client.a(requestBuilder.a()).a().p;
        return response != null ? response.q() : "";
    }

    /**
     * Sends the front image and, when one is stored, the back image in a single OCR request.
     */
    public static String recognizeId() throws IOException, JSONException {

        ArrayList pins = new ArrayList<>();
        pins.add(new i_2.a_2(certificate_pinner));
        i_2 certificatePinner = new i_2(new LinkedHashSet<>(pins), null);
        z_2 baseClient = new z_2();
        z_2.b_2 clientBuilder = new z_2.b_2(baseClient);
        clientBuilder.n = certificatePinner;
        clientBuilder.a(TimeUnit.MILLISECONDS);
        clientBuilder.b(TimeUnit.MILLISECONDS);
        clientBuilder.c(TimeUnit.MILLISECONDS);
        clientBuilder.d(TimeUnit.MILLISECONDS);
        z_2 client = new z_2(clientBuilder);

        //get url
        URL url;
        if (AppConfig.torchOn && !AppUtils.isBlank(AppConstant.ocr_id)) {
            url = new URL(AppConstant.ocr_id + "?challenge_code=" + AppConfig.lastFrontPath);
        } else {
            url = new URL(AppConstant.host + "ai/v1/ocr/id?challenge_code=" + AppConfig.lastFrontPath);
        }

        JSONObject metadata = new JSONObject();
        // Uses the same maxRetries-to-type mapping as cardLiveness, so with any value other than
        // 2, 3 or 4 the type key is left out.
        if (AppConfig.maxRetries == 2) {
            metadata.put("type", 5);
        } else if (AppConfig.maxRetries == 4) {
            metadata.put("type", 6);
        } else if (AppConfig.maxRetries == 3) {
            metadata.put("type", 7);
        }

        metadata.put("img_front", imageFront);
        // img_back is added only when imageBack is non-empty, so after clearImages the request
        // carries the front image alone.
        if (!imageBack.equals("")) {
            metadata.put("img_back", imageBack);
        }
        double[] cropParams = BaseSdkActivity.doubleBuffer;
        metadata.put("crop_param", cropParams[0] + "," + cropParams[1]);
        metadata.put("validate_postcode", AppConfig.validatePostcode);
        metadata.put("client_session", getClientSession());
        metadata.put("token", "YOUR_API_TOKEN");

        d0_2 body = a_2.g(JSON, metadata.toString());
        c0_2.a_2 requestBuilder = new c0_2.a_2();
        requestBuilder.b("Content-Type", "application/json");
        requestBuilder.b("Authorization", AppConfig.token);
        requestBuilder.b("Token-id", AppConfig.token_id);
        requestBuilder.b("Token-key", AppConfig.token_key);
        requestBuilder.b("mac-address", AppConfig.macAddress);
        requestBuilder.d(url);
        requestBuilder.c("POST", body);

        e_2 response = client.a(requestBuilder.a()).a().p;
        return response != null ? response.q() : "";
    }

    /**
     * Saves the bitmap to a file, posts it as multipart form data and returns the hash from the
     * JSON reply, or "" when there is no image or no hash.
     */
    public static String uploadImage(Context context, Bitmap bitmap, String name) throws IOException, JSONException {
        System.currentTimeMillis();
        String res = "";
        // Returns "" before touching disk or network, so a missing or recycled bitmap gives the
        // same result as a reply without a hash.
        if (bitmap == null || bitmap.isRecycled()) {
            return "";
        }
        // name also forms the upload's file name, so "front" is sent as "front.jpg".
        String filePath = FileUtils.saveBitmap(context, bitmap, name);
        File fileUpload = new File(filePath);
        ArrayList pins = new ArrayList<>();
        pins.add(new i_2.a_2(certificate_pinner));
        i_2 certificatePinner = new i_2(new LinkedHashSet<>(pins), null);
        z_2 baseClient = new z_2();
        z_2.b_2 clientBuilder = new z_2.b_2(baseClient);
        clientBuilder.n = certificatePinner;
        clientBuilder.a(TimeUnit.MILLISECONDS);
        clientBuilder.b(TimeUnit.MILLISECONDS);
        clientBuilder.c(TimeUnit.MILLISECONDS);
        clientBuilder.d(TimeUnit.MILLISECONDS);
        z_2 client = new z_2(clientBuilder);

        // multipart body with a random boundary
        String boundary = UUID.randomUUID().toString();
        x_2 defaultType = y_2.f;
        ArrayList parts = new ArrayList<>();
        g_2 boundaryBytes = g_2.o(boundary);
        x_2 multipartType = y_2.f;
        if (multipartType == null) {
            throw new NullPointerException("type == null");
        }
        if (!multipartType.b.equals("multipart")) {
            throw new IllegalArgumentException("multipart != " + multipartType);
        }
        String fileName = name + ".jpg";
        x_2 imageType = null;
        try {
            // If the media type string is rejected, imageType stays null and the file part is
            // built with that null.
            imageType = x_2.a("image/jpg");
        } catch (IllegalArgumentException ex) {
        }
        parts.add(y_2.a_2.a("file", fileName, new e0_2(imageType, fileUpload)));
        parts.add(y_2.a_2.a("title", null, a_2.g(null, "ocr front")));
        parts.add(y_2.a_2.a("description", null, a_2.g(null, "ocr front old type")));
        if (parts.isEmpty()) {
            throw new IllegalStateException("Multipart body must have at least one part.");
        }
        y_2 multipartBody = new y_2(boundaryBytes, multipartType, parts);

        //get url
        URL url;
        // Unlike the JSON requests, no challenge_code is appended to the upload URL.
        if (AppConfig.torchOn && !AppUtils.isBlank(AppConstant.add_file)) {
            url = new URL(AppConstant.add_file);
        } else {
            url = new URL(AppConstant.host + "file-service/v1/addFile");
        }

        // No Content-Type header is added here, unlike the JSON requests. The multipart body
        // object is passed as the POST body instead.
        c0_2.a_2 requestBuilder = new c0_2.a_2();
        requestBuilder.b("Authorization", AppConfig.token);
        requestBuilder.b("Token-id", AppConfig.token_id);
        requestBuilder.b("Token-key", AppConfig.token_key);
        requestBuilder.b("mac-address", AppConfig.macAddress);
        requestBuilder.d(url);
        requestBuilder.c("POST", multipartBody);

        c_2 call = client.a(requestBuilder.a()).a();
        try {
            e_2 response = call.p;
            if (response != null) {
                JSONObject jsonResponse = new JSONObject(response.q());
                // Expects a reply shaped like {"object": {"hash": ...}}. getJSONObject and
                // getString throw JSONException when a key is missing, and that exception, like a
                // non-JSON body, is caught below so res stays "". IOExceptions still reach the
                // caller.
                if (jsonResponse.getJSONObject("object") != null && jsonResponse.getJSONObject("object").getString("hash") != null) {
                    String hash = jsonResponse.getJSONObject("object").getString("hash");
                    res = hash;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.currentTimeMillis();
        return res;
    }

    /**
     * The order matters: clearImages runs first, which resets ClientSession. uploadImage does not
     * read the session id, so the next JSON request builds a fresh one.
     */
    public static String processFrontImage(Context context, Bitmap bitmapFront) throws IOException, JSONException {

        // Reset
        clearImages();
        // Front Image
        imageFront = uploadImage(context, bitmapFront, "front");
        // When AppConfig.validated is set and firstName is non-blank, imageFront holds
        // AppConfig.firstName instead of the upload hash, and that value is what later requests
        // send as img_front.
        if (AppConfig.validated && !AppUtils.isBlank(AppConfig.firstName)) {
            imageFront = AppConfig.firstName;
        }
        return imageFront;
    }

    public static String getLocalizedError(BaseSdkActivity activity, String error) {
        // Three codes map to cannot_connect_server and every other code maps to
        // other_errors_compare. error must not be null, because equals is called on it.
        if (error.equals("IDG-00000050") || error.equals("IDG-00010004") || error.equals("IDG-00000500")) {
            return activity.getResources().getString(StringIds.cannot_connect_server);
        } else {
            return activity.getResources().getString(StringIds.other_errors_compare);
        }
    }

    /**
     * Returns the cached id when it is non-blank, and otherwise builds one from the device and
     * AppConfig values and caches it.
     */
    public static String getClientSession() {
        if (!AppUtils.isBlank(ClientSession)) {

            return ClientSession;
        }
        try {

            String macAddress = AppConfig.macAddress;
            String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
            String type = AppConfig.isEmulator ? "Simulator" : "Device";
            String model = Build.MODEL;
            // Removes brackets, listed punctuation and spaces from the model name. For example,
            // "Pixel 7 (Pro)" becomes "Pixel7Pro".
            String modify = model.replaceAll("[\\[\\]^/,'*:!><~@#$%+=?|\"\\\\() ]+", "");
            ClientSession = "ANDROID_" + modify + "_" + sdkVersion + "_" + type + "_2.5.8.1_" + macAddress + "_" + String.valueOf(System.currentTimeMillis());

        } catch (Exception ex) {
            // If building fails, ClientSession keeps its earlier blank value and that blank is
            // returned, so the next call tries to build the id again.
            ex.printStackTrace();
        }


        return ClientSession;
    }

    public static String getLocalizedErrorAlt(BaseSdkActivity activity, String error) {
        Resources resources = activity.getResources();
        // Unlike getLocalizedError, "IDG-00000500" is not treated as a connection error here, and
        // the fallback string is other_errors rather than other_errors_compare.
        if (error.equals("IDG-00000050") || error.equals("IDG-00010004")) {
            return resources.getString(StringIds.cannot_connect_server);
        } else {
            return resources.getString(StringIds.other_errors);
        }
    }

    /**
     * Resets all three image fields and the session id. Requests made after this send empty images
     * until new ones are stored.
     */
    public static void clearImages() {
        imageFront = "";
        imageBack = "";
        imageFace = "";
        ClientSession = "";
    }
}
