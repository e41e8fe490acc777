/*
 * Runs a single front-side document capture: it asks for camera permission, builds the
 * document-select, guide, front-capture and camera fragments, and waits for the user to confirm a
 * card. On confirmation it posts four tasks in order to one background HandlerThread. The first
 * uploads the front image and gets a hash, the second optionally checks card liveness, the third
 * recognizes the front by document type and pulls out place fields, and the fourth looks up the
 * requested place fields. The last task hands control back to the UI thread, and finishWithResult
 * packs every collected string into the result Intent. The tasks share state only through this
 * activity's fields and through the static AppConfig.maxRetries, which holds the selected document
 * type (1–4). setupViews must run before onCardConfirmed, because setupViews creates the handler.
 */
package com.telviren.idg.sdk.activity;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.DriverLicense;
import com.telviren.idg.sdk.model.IdentityCard;
import com.telviren.idg.sdk.model.LivenessResult;
import com.telviren.idg.sdk.model.Passport;

import files.FileUtils;
import app.ekyc.resources.DrawableIds;
import app.resource.LayoutIds;
import app.ekyc.resources.StringIds;
import app.ekyc.resources.ViewId;

import app.ui4.BaseSdkActivity;
import app.ui4.FrontActivityListener;
import app.home.IdentityCardResponseType;
import app.home.LivenessResponseType;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

import app.ekyc2.BaseGuideFragment;
import app.ekyc2.Camera2Fragment;
import app.ekyc2.DocumentSelectFragment;
import app.ekyc2.EkycFrontFragment;
import app.ekyc2.GuideFragment;

import verification.api.VerificationApi;

import app.verify.AppConfig;
import app.verify.AppUtils;
import app.verify.DialogHelper;

/**
 * Receives callbacks from three fragments: the front-capture fragment reports a confirmed card,
 * the document-select fragment reports a chosen type, and the guide fragment asks for the capture
 * page.
 */
public class VnptFrontActivity extends BaseSdkActivity implements EkycFrontFragment.FrontCallback, DocumentSelectFragment.DocumentSelectListener, GuideFragment.GuideListener {

    public static final int INITIAL_INDEX = 0;

    /**
     * Request code shared by both requestPermissions calls, so onRequestPermissionsResult only
     * reacts to this activity's own camera request.
     */
    private static final int REQUEST_PERMISSION_CODE = 20190;

    public FragmentManager fragmentManager;

    public androidx.fragment.app.FragmentTransaction fragmentTransaction;

    /**
     * Holds only the camera permission; setupViews checks index 0 and onRequestPermissionsResult
     * re-requests the whole array.
     */
    public String permissions[] = new String[]{Manifest.permission.CAMERA};

    /**
     * Immutable ARGB_8888 copy of the confirmed front card, which the background task reads;
     * finishWithResult attaches the image path and hash only while this bitmap is valid.
     */
    public Bitmap frontBitmap;

    /**
     * Carries either the raw front-recognition response or the localized illegal-document message,
     * and is returned to the caller as INFO_RESULT.
     */
    public String resultInfo = "";

    /**
     * Bound to handlerThread's looper, so posted tasks run one at a time in posting order; created
     * at the end of setupViews and cleared in onDestroy.
     */
    public Handler handler;

    public HandlerThread handlerThread;

    /**
     * Hash returned by the front-image upload; it is fed to cardLiveness and returned as
     * HASH_FRONT, and stays "" if the upload failed.
     */
    public String frontHash = "";

    /**
     * Raw liveness JSON, returned unparsed as LIVENESS_CARD_FRONT_RESULT; stays "" when hints are
     * off or the call was skipped.
     */
    public String livenessResultJson = "";

    /**
     * Raw place strings taken from the recognition response; the fourth task passes them to
     * lookupField.
     */
    public String issuePlace = "";

    public String originLocation = "";

    public String recentLocation = "";

    public String birthPlace = "";

    /**
     * Lookup results returned to the caller; each stays "" unless its key was requested, its
     * source was non-blank and the lookup succeeded.
     */
    public String issuePlaceResult = "";

    public String originLocationResult = "";

    public String recentLocationResult = "";

    public String birthPlaceResult = "";

    /**
     * Set by any step that catches InterruptedIOException; later steps check it and skip their
     * network calls, and finishWithResult reports it and then resets it.
     */
    public boolean networkTimeout = false;

    /**
     * Card type code sent to recognizeIdFront, derived from AppConfig.maxRetries in the third
     * task; -1 is the starting value.
     */
    public int documentSubtype = -1;

    /**
     * Swaps whatever fragment is in uiContainer for the given one; the manager is fetched lazily
     * in case setupViews has not stored it yet.
     */
    public final void showFragment(BaseGuideFragment fragment) {
        if (fragmentManager == null) {
            fragmentManager = this.getSupportFragmentManager();
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(ViewId.uiContainer, fragment, null);
        // Allowing state loss lets this run after onSaveInstanceState without throwing, at the
        // cost that the swap may be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public final void onBackPressed() {
        // Skips super, so back never closes the activity directly; only the dialog's positive
        // button does, and the negative button just cancels the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        builder.setTitle(StringIds.str_thongBao);
        builder.setMessage(StringIds.back_pressed_guide_msg);
        builder.setPositiveButton(StringIds.back_pressed_guide_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Finishes without calling setResult, so the caller receives RESULT_CANCELED with
                // no data.
                VnptFrontActivity.this.finish();
            }
        }).setNegativeButton(StringIds.back_pressed_guide_no, new CancelClickListener());
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

    @Override
    public final int getLayoutResId() {
        return LayoutIds.activity_vnpt_identity;
    }

    @Override
    public final void onCardConfirmed(Bitmap frontCard, Bitmap backCard) {
        // If either bitmap is invalid, nothing is posted and no loading is shown, so the activity
        // keeps waiting for another confirmation.
        if (AppUtils.anyBitmapInvalid(frontCard, backCard)) {
            return;
        }
        // The copy gives the background thread its own bitmap, independent of the one the fragment
        // handed over.
        frontBitmap = frontCard.copy(Bitmap.Config.ARGB_8888, false);
        // Dismissed only in the final posted task, just before finishWithResult.
        showLoading();
        // First task: uploads the front image. A timeout sets the flag so later tasks skip their
        // calls, and any other failure leaves frontHash as "".
        handler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap frontFrame = frontBitmap;
                try {
                    frontHash = VerificationApi.processFrontImage(getApplicationContext(), frontFrame);
                } catch (InterruptedIOException e) {
                    networkTimeout = true;
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Second task: runs only when AppConfig.showHints is set, and makes no call if an earlier
        // step timed out.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.showHints) {
                    try {
                        if (!networkTimeout) {
                            livenessResultJson = VerificationApi.cardLiveness(frontHash);
                        }
                    } catch (InterruptedIOException e) {
                        networkTimeout = true;
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Parsing sits in finally so it runs after every outcome; it is skipped
                        // when no JSON came back, and the caller still receives the raw string
                        // either way.
                        if (!AppUtils.isBlank(livenessResultJson)) {
                            com.google.gson.Gson gson = app.util.errors.ServiceFactory.gson();
                            Type type = new LivenessResponseType().getType();
                            BaseResultResponse baseLivenessResponse = (BaseResultResponse) gson.fromJson(livenessResultJson, type);
                            // Reads the liveness field only when the response message equals the
                            // code string compared here.
                            if (baseLivenessResponse != null && baseLivenessResponse.getMessage() != null && baseLivenessResponse.getMessage().equals("IDG-00000000")) {
                                if (((LivenessResult) baseLivenessResponse.getObject()).getLiveness() != null) {
                                    String livenessResult = ((LivenessResult) baseLivenessResponse.getObject()).getLiveness();
                                    livenessResult.equals("success");
                                }
                            }
                        }
                    }
                }
            }
        });
        // Third task. Example: maxRetries 2 sets documentSubtype to 5, the check for type 2
        // passes, and recognizeIdFront(5) is called.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (AppConfig.maxRetries == 1) {
                        documentSubtype = -1;
                    }
                    // Card type code expected for the selected document
                    if (AppConfig.maxRetries == 2) {
                        documentSubtype = 5;
                    } else if (AppConfig.maxRetries == 3) {
                        documentSubtype = 7;
                    } else if (AppConfig.maxRetries == 4) {
                        documentSubtype = 6;
                    }
                    // If the subtype does not match the one expected for the selected type, the
                    // illegal-document message becomes the result and the activity finishes from
                    // this task.
                    if (AppConfig.maxRetries == 1) {
                        if (documentSubtype != -1) {
                            resultInfo = getResources().getString(StringIds.document_illegal);
                            finishWithResult();
                            return;
                        }
                    } else if (AppConfig.maxRetries == 2) {
                        if (documentSubtype != 5) {
                            resultInfo = getResources().getString(StringIds.document_illegal);
                            finishWithResult();
                            return;
                        }
                    } else if (AppConfig.maxRetries == 3) {
                        if (documentSubtype != 7) {
                            resultInfo = getResources().getString(StringIds.document_illegal);
                            finishWithResult();
                            return;
                        }
                    } else if (AppConfig.maxRetries == 4) {
                        if (documentSubtype != 6) {
                            resultInfo = getResources().getString(StringIds.document_illegal);
                            finishWithResult();
                            return;
                        }
                    }
                    // On an earlier timeout recognition is skipped, so resultInfo keeps its
                    // previous value and no place fields are set.
                    if (networkTimeout) {
                        return;
                    }
                    // The raw response is kept in resultInfo whether or not the parsing below
                    // succeeds, and that raw response is what the caller receives.
                    resultInfo = VerificationApi.recognizeIdFront(documentSubtype);
                    com.google.gson.Gson gson = app.util.errors.ServiceFactory.gson();
                    // Types 1 and 3 share the identity-card response shape, which supplies issue,
                    // origin and recent place.
                    if (AppConfig.maxRetries == 1 || AppConfig.maxRetries == 3) {
                        Type type = new IdentityCardResponseType().getType();
                        BaseResultResponse baseResultResponse = (BaseResultResponse) gson.fromJson(resultInfo, type);
                        if (baseResultResponse != null && baseResultResponse.getMessage() != null && baseResultResponse.getObject() != null && baseResultResponse.getMessage().equals("IDG-00000000")) {
                            if (((IdentityCard) baseResultResponse.getObject()).getWarning_msg() != null) {
                                String warningMsg = ((IdentityCard) baseResultResponse.getObject()).getWarning_msg().get(0);
                            }
                            issuePlace = ((IdentityCard) baseResultResponse.getObject()).getIssuePlace();
                            originLocation = ((IdentityCard) baseResultResponse.getObject()).getOriginLocation();
                            recentLocation = ((IdentityCard) baseResultResponse.getObject()).getRecentLocation();
                        }
                    } else if (AppConfig.maxRetries == 2) {
                        // Passport
                        try {
                            // Passport responses supply only the birth place; the inner catch
                            // keeps a parse failure inside this branch.
                            Type type = new PassportResultType().getType();
                            BaseResultResponse baseResultResponse = (BaseResultResponse) gson.fromJson(resultInfo, type);
                            if (baseResultResponse != null && baseResultResponse.getMessage() != null && baseResultResponse.getObject() != null && baseResultResponse.getMessage().equals("IDG-00000000")) {
                                if (((Passport) baseResultResponse.getObject()).getWarning_msg() != null) {
                                    String warningMsg = ((Passport) baseResultResponse.getObject()).getWarning_msg().get(0);
                                }
                                birthPlace = ((Passport) baseResultResponse.getObject()).getBirth_place();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (AppConfig.maxRetries == 4) {
                        // Driver license
                        try {
                            // Driver-licence responses supply only the recent location; the inner
                            // catch keeps a parse failure inside this branch.
                            Type type = new DriverLicenseResultType().getType();
                            BaseResultResponse baseResultResponse = (BaseResultResponse) gson.fromJson(resultInfo, type);
                            if (baseResultResponse != null && baseResultResponse.getMessage() != null && baseResultResponse.getObject() != null && baseResultResponse.getMessage().equals("IDG-00000000")) {
                                if (((DriverLicense) baseResultResponse.getObject()).getWarning_msg() != null) {
                                    String warningMsg = ((DriverLicense) baseResultResponse.getObject()).getWarning_msg().get(0);
                                }
                                recentLocation = ((DriverLicense) baseResultResponse.getObject()).getRecentLocation();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (InterruptedIOException e) {
                    networkTimeout = true;
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Fourth task. Example: if pendingItems is ["origin_location"] and originLocation is
        // non-blank, there is exactly one matchPostcode call and the other three results stay "".
        // A repeated key repeats its lookup, and the last result wins.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.pendingItems != null) {
                    for (int i = 0; i < AppConfig.pendingItems.size(); i++) {
                        String pendingItem = AppConfig.pendingItems.get(i);
                        if (!AppUtils.isBlank(pendingItem)) {
                            if (pendingItem.equals("issue_place")) {
                                if (!AppUtils.isBlank(issuePlace)) {
                                    issuePlaceResult = lookupField(issuePlace);
                                }
                            }
                            if (pendingItem.equals("origin_location")) {
                                if (!AppUtils.isBlank(originLocation)) {
                                    originLocationResult = lookupField(originLocation);
                                }
                            }
                            if (pendingItem.equals("recent_location")) {
                                if (!AppUtils.isBlank(recentLocation)) {
                                    recentLocationResult = lookupField(recentLocation);
                                }
                            }
                            if (pendingItem.equals("birth_place")) {
                                if (!AppUtils.isBlank(birthPlace)) {
                                    birthPlaceResult = lookupField(birthPlace);
                                }
                            }
                        }
                    }
                }
                // The loading view and finishing must run on the UI thread; this is the normal end
                // of the capture flow.
                VnptFrontActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        finishWithResult();
                    }
                });
            }
        });
    }

    /**
     * Returns the matched value, or "" if a timeout was already flagged or the call fails; a
     * timeout here also makes every remaining lookup in the loop return "".
     */
    public final String lookupField(String postcodeRaw) {
        try {
            if (!networkTimeout) {
                String tempPostcode = VerificationApi.matchPostcode(postcodeRaw);
                return tempPostcode;
            }
        } catch (InterruptedIOException e) {
            networkTimeout = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds the result Intent from the fields the background tasks filled in.
     */
    public final void finishWithResult() {
        Intent result = new Intent();
        result.putExtra("INFO_RESULT", resultInfo);
        // Lack of connectivity takes precedence: "no_connected" is reported and the timeout flag
        // is not reset; "timeout" is reported only while connected, and then the flag is cleared.
        if (!AppUtils.isNetworkConnected(VnptFrontActivity.this)) {
            result.putExtra("NETWORK_PROBLEM", "no_connected");
        } else if (networkTimeout) {
            result.putExtra("NETWORK_PROBLEM", "timeout");
            networkTimeout = false;
        }
        result.putExtra("LIVENESS_CARD_FRONT_RESULT", livenessResultJson);
        // The value FileUtils.readCachedFile returns for "front_preview" is sent as FRONT_IMAGE
        // together with the hash.
        if (!AppUtils.isBitmapInvalid(frontBitmap)) {
            String frontImagePath = FileUtils.readCachedFile(getApplicationContext(), "front_preview");
            result.putExtra("FRONT_IMAGE", frontImagePath);
            result.putExtra("HASH_FRONT", frontHash);
        }
        // Sends the type 1–4 last stored by onDocumentSelected, or whatever AppConfig.maxRetries
        // already held.
        result.putExtra("DOCUMENT_TYPE", AppConfig.maxRetries);
        result.putExtra("ISSUE_PLACE_RESULT", issuePlaceResult);
        result.putExtra("ORIGIN_LOCATION_RESULT", originLocationResult);
        result.putExtra("RECENT_LOCATION_RESULT", recentLocationResult);
        result.putExtra("BIRTH_PLACE_RESULT", birthPlaceResult);
        // RESULT_OK is used even for the illegal-document and network-problem outcomes, so the
        // caller must inspect the extras.
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public final void onShowGuide() {
        showFragment(frontCapturePage);
    }

    @Override
    public final void onDocumentSelected(int documentType) {
        int guideResource = DrawableIds.guide_cmt;
        if (documentType == 1) {
            AppConfig.maxRetries = 1;
            if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("vi")) {
                guideResource = DrawableIds.guide_cmt;
            } else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en")) {
                guideResource = DrawableIds.guide_cmt_en;
            }
        } else if (documentType == 2) {
            AppConfig.maxRetries = 2;
            if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("vi")) {
                guideResource = DrawableIds.guide_hochieu;
            } else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en")) {
                guideResource = DrawableIds.guide_hochieu_en;
            }
        } else if (documentType == 3) {
            AppConfig.maxRetries = 3;
            if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("vi")) {
                guideResource = DrawableIds.guide_military;
            } else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en")) {
                guideResource = DrawableIds.guide_military_en;
            }
        } else if (documentType == 4) {
            AppConfig.maxRetries = 4;
            if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("vi")) {
                guideResource = DrawableIds.guide_bang_lai_xe;
            } else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en")) {
                guideResource = DrawableIds.guide_bang_lai_xe_en;
            }
        }
        // Builds a new guide fragment on each selection and wires it back to this activity before
        // showing it.
        guidePage = GuideFragment.newInstance(guideResource);
        guidePage.listener = VnptFrontActivity.this;
        showFragment(guidePage);
    }

    @Override
    public final void onDestroy() {
        if (handlerThread != null) {
            handlerThread.quitSafely();
            try {
                handlerThread.join();
                handlerThread = null;
                handler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE:
                HashMap<String, Integer> map = new HashMap<>();
                int length = grantResults.length;
                int denyCount = 0;
                for (int i = 0; i < length; i++) {
                    int result = grantResults[i];
                    if (result == PackageManager.PERMISSION_DENIED) {
                        map.put(permissions[i], result);
                        denyCount++;
                    }
                }
                if (denyCount != 0) {
                    Iterator<Map.Entry<String, Integer>> iterator = map.entrySet().iterator();
                    if (iterator.hasNext()) {
                        Map.Entry<String, Integer> entry = iterator.next();
                        // When a rationale should be shown, the dialog explains the need: confirm
                        // re-requests the permission and cancel finishes.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(VnptFrontActivity.this, entry.getKey())) {
                            DialogHelper.showConfirmDialog(VnptFrontActivity.this, getResources().getString(StringIds.title_request_permission),
                                    getResources().getString(StringIds.request_permission), new DialogHelper.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            ActivityCompat.requestPermissions(VnptFrontActivity.this, permissions, REQUEST_PERMISSION_CODE);
                                        }

                                        @Override
                                        public void onCancel() {
                                            finish();
                                        }
                                    });
                        } else {
                            // Otherwise the dialog points to the app's system settings page;
                            // confirming opens it and finishes this activity, as does cancelling.
                            DialogHelper.showConfirmDialog(VnptFrontActivity.this, getResources().getString(StringIds.title_request_permission),
                                    getResources().getString(StringIds.request_permission_denied), new DialogHelper.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            Intent intent = new Intent();
                                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                            finish();
                                        }

                                        @Override
                                        public void onCancel() {
                                            finish();
                                        }
                                    });
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void setupViews() {
        if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(VnptFrontActivity.this, permissions[0])) {
                DialogHelper.showConfirmDialog(VnptFrontActivity.this, getResources().getString(StringIds.title_request_permission),
                        getResources().getString(StringIds.request_permission), new FrontActivityListener(VnptFrontActivity.this));
            } else {
                ActivityCompat.requestPermissions(VnptFrontActivity.this, permissions, REQUEST_PERMISSION_CODE);
            }
        }
        fragmentManager = this.getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        Bundle selectArguments = new Bundle();
        DocumentSelectFragment documentSelectFragment = new DocumentSelectFragment();
        documentSelectFragment.setArguments(selectArguments);
        documentSelectPage = documentSelectFragment;
        // Wires each page's listener to this activity before any transaction commits, so callbacks
        // never reach a null listener.
        documentSelectFragment.listener = this;
        Bundle frontArguments = new Bundle();
        EkycFrontFragment ekycFrontFragment = new EkycFrontFragment();
        ekycFrontFragment.setArguments(frontArguments);
        frontCapturePage = ekycFrontFragment;
        ekycFrontFragment.callback = this;
        int cid = DrawableIds.guide_cmt;
        // Outside debug mode no selection page is shown, so the guide drawable comes from the type
        // already in AppConfig.maxRetries, with the same language fallback as onDocumentSelected.
        if (!AppConfig.debugMode) {
            switch (AppConfig.maxRetries) {
                case 1:
                    if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("vi")) {
                        cid = DrawableIds.guide_cmt;
                    } else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en")) {
                        cid = DrawableIds.guide_cmt_en;
                    }
                    break;
                case 2:
                    if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("vi")) {
                        cid = DrawableIds.guide_hochieu;
                    } else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en")) {
                        cid = DrawableIds.guide_hochieu_en;
                    }
                    break;
                case 3:
                    if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("vi")) {
                        cid = DrawableIds.guide_military;
                    } else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en")) {
                        cid = DrawableIds.guide_military_en;
                    }
                    break;
                case 4:
                    if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("vi")) {
                        cid = DrawableIds.guide_bang_lai_xe;
                    } else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en")) {
                        cid = DrawableIds.guide_bang_lai_xe_en;
                    }
                    break;
                default:
                    break;
            }
        }
        guidePage = GuideFragment.newInstance(cid);
        guidePage.listener = VnptFrontActivity.this;
        documentKind = new Camera2Fragment();
        // The camera fragment lives in its own container, so replacements in uiContainer through
        // showFragment leave the camera running.
        fragmentTransaction.add(ViewId.cameraContainer, documentKind, null);
        // Debug mode starts at document selection; otherwise flashEnabled decides whether the
        // guide or the capture page appears first.
        if (!AppConfig.debugMode) {
            if (AppConfig.flashEnabled) {
                fragmentTransaction.add(ViewId.uiContainer, guidePage);
            } else {
                fragmentTransaction.add(ViewId.uiContainer, frontCapturePage);
            }
        } else {
            fragmentTransaction.add(ViewId.uiContainer, documentSelectPage);
        }
        fragmentTransaction.commit();
        // Clears stored images before a new capture run begins.
        VerificationApi.clearImages();
        // The background thread and handler are created last; onCardConfirmed posts to this
        // handler, so it must exist before the user can confirm a card.
        handlerThread = new HandlerThread("OkHttpBackground");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

}
