/*
 * Runs a camera-based identity document capture flow. It builds the document-select, guide,
 * front-capture, rear-capture and result fragments, swaps them in one UI container, and receives
 * the captured images through the fragments' callbacks. Each capture callback posts a fixed chain
 * of network tasks to a single background handler thread: process or upload the image, check card
 * liveness, recognize the document, then translate chosen location fields. The tasks pass data
 * through the activity's public fields (hashes, liveness flags, parsed locations, networkTimeout,
 * parseFailed), and they can rely on those fields because one looper runs them in the order they
 * were posted. The last task either returns the result at once or shows the result fragment, and
 * returnResult packs every field into the result Intent and finishes.
 */
package com.telviren.idg.sdk.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.DriverLicense;
import com.telviren.idg.sdk.model.IdentityCard;
import com.telviren.idg.sdk.model.LivenessResult;
import com.telviren.idg.sdk.model.Passport;

import app.ekyc.resources.DrawableIds;
import app.resource.LayoutIds;
import app.ekyc.resources.StringIds;
import app.ekyc.resources.ViewId;

import app.ekyc2.BaseGuideFragment;
import app.ekyc2.Camera2Fragment;
import app.ekyc2.DocumentSelectFragment;
import app.ekyc2.EkycFrontFragment;
import app.ekyc2.GuideFragment;
import app.ekyc2.RearCaptureFragment;
import app.ekyc2.ResultFragment;

import app.ui4.BaseSdkActivity;
import app.ui4.DriverLicenseCallback;
import app.ui4.IdentityCardReplyCallback;
import app.ui4.LivenessCallbackD;
import app.home.LivenessResponseType;
import app.ui4.PassportCallback;

import app.verify.AppConfig;
import app.verify.AppUtils;
import app.verify.DialogHelper;

import verification.api.VerificationApi;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import files.FileUtils;
import json.JsonMapper;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

/**
 * Each fragment calls back into this activity through one of these interfaces, and the activity
 * picks the next screen, so the flow order lives here and not in the fragments.
 */
public class VnptOcrActivity extends BaseSdkActivity implements DocumentSelectFragment.DocumentSelectListener,
        EkycFrontFragment.FrontCallback, RearCaptureFragment.ImagesCapturedListener,
        ResultFragment.ExitListener, GuideFragment.GuideListener {
    /**
     * Holds only the camera permission; DEFAULT_INDEX selects that single entry for the checks in
     * setupViews.
     */
    public String[] permissions = { Manifest.permission.CAMERA };
    public FragmentManager fragmentManager;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Raw recognition JSON. It is returned as INFO_RESULT and shown by the result fragment, and it
     * stays "" when recognition is skipped because networkTimeout was already set.
     */
    public String resultJson = "";
    /**
     * Server identifiers for the uploaded front and rear images. They feed cardLiveness and are
     * returned as HASH_FRONT and HASH_REAR.
     */
    public String frontHash = "";
    public String rearHash = "";
    /**
     * Anti-fake flags start false. A liveness response reporting success sets them, and so does
     * showHints being off; for document types 2 and 4 rearLivenessOk is preset to true because no
     * rear image is captured.
     */
    public boolean frontLivenessOk = false;
    public boolean rearLivenessOk = false;
    public String frontLivenessResult = "";
    public String rearLivenessResult = "";
    /**
     * Location text parsed from the recognition response; which fields get filled depends on the
     * document type in parseDocumentResult.
     */
    public String issuePlace = "";
    public String originLocation = "";
    public String recentLocation = "";
    public String birthPlace = "";
    /**
     * Translated forms of the fields above, filled by translateLocations; any not translated stay
     * "" and are still returned.
     */
    public String issuePlaceTranslated = "";
    public String originLocationTranslated = "";
    public String recentLocationTranslated = "";
    public String birthPlaceTranslated = "";
    public Bitmap frontBitmap, rearBitmap;
    /**
     * Set by any background task that catches InterruptedIOException. Later tasks read it to skip
     * their network calls, and returnResult reports it and clears it.
     */
    public boolean networkTimeout = false;
    /**
     * One HandlerThread and its Handler. Every network task is posted here, so the tasks run one
     * at a time in posting order.
     */
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;
    /**
     * Checked by the final task of each chain to decide whether the result fragment is shown.
     */
    public boolean parseFailed = false;
    public FragmentTransaction fragmentTransaction;

    @Override
    public final int getLayoutResId() {
        return LayoutIds.activity_vnpt_identity;
    }

    /**
     * Asks for camera permission if it is missing, builds all flow fragments, picks the first
     * screen, clears previous images and starts the background thread. The fragments are added
     * without waiting for the permission answer.
     */
    @Override
    public final void setupViews() {
        // Request code 20190 is the value onRequestPermissionsResult matches on.
        if (ContextCompat.checkSelfPermission(this, permissions[DEFAULT_INDEX]) != PackageManager.PERMISSION_GRANTED) {
            // When a rationale should be shown, a confirm dialog asks again or finishes the
            // activity on cancel; otherwise the system prompt is shown directly.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[DEFAULT_INDEX])) {
                DialogHelper.showConfirmDialog(VnptOcrActivity.this,
                        getResources().getString(StringIds.title_request_permission),
                        getResources().getString(StringIds.request_permission),
                        new DialogHelper.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                ActivityCompat.requestPermissions(VnptOcrActivity.this,
                                        permissions, 20190);
                            }

                            @Override
                            public void onCancel() {
                                finish();
                            }
                        });
            } else {
                ActivityCompat.requestPermissions(this, permissions, 20190);
            }
        }

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        // Khởi tạo các fragment
        Bundle bundle = new Bundle();
        // Each fragment gets an empty Bundle and has this activity set as its listener before it
        // is kept in the shared page field that showFragment later uses.
        DocumentSelectFragment documentSelectFragment = new DocumentSelectFragment();
        documentSelectFragment.setArguments(bundle);
        documentSelectPage = documentSelectFragment;
        documentSelectFragment.listener = this;
        Bundle frontBundle = new Bundle();
        EkycFrontFragment frontFragment = new EkycFrontFragment();
        frontFragment.setArguments(frontBundle);
        frontCapturePage = frontFragment;
        frontFragment.callback = this;
        Bundle rearBundle = new Bundle();
        RearCaptureFragment rearFragment = new RearCaptureFragment();
        rearFragment.setArguments(rearBundle);
        rearCapturePage = rearFragment;
        rearFragment.listener = this;
        Bundle resultBundle = new Bundle();
        ResultFragment resultFragment = new ResultFragment();
        resultFragment.setArguments(resultBundle);
        livenessChecker = resultFragment;
        resultFragment.callback = this;
        // Picks the guide image from AppConfig.maxRetries, which this code uses as the document
        // type (1 to 4), and from the language code. For example, type 2 with "en" gives
        // guide_hochieu_en. Any other language or type keeps guide_cmt.
        int guideId = DrawableIds.guide_cmt;
        // In debug mode the user first picks a document type, and onDocumentSelected builds the
        // guide then, so this switch is skipped.
        if (!AppConfig.debugMode) {
            switch (AppConfig.maxRetries) {
                case 1:
                    if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("vi"))
                        guideId = DrawableIds.guide_cmt;
                    else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en"))
                        guideId = DrawableIds.guide_cmt_en;
                    break;
                case 2:
                    if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("vi"))
                        guideId = DrawableIds.guide_hochieu;
                    else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en"))
                        guideId = DrawableIds.guide_hochieu_en;
                    break;
                case 3:
                    if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("vi"))
                        guideId = DrawableIds.guide_military;
                    else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en"))
                        guideId = DrawableIds.guide_military_en;
                    break;
                case 4:
                    if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("vi"))
                        guideId = DrawableIds.guide_bang_lai_xe;
                    else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en"))
                        guideId = DrawableIds.guide_bang_lai_xe_en;
                    break;
                default:
                    break;
            }
        }
        guidePage = GuideFragment.newInstance(guideId);
        guidePage.listener = this;
        // The camera fragment goes into its own cameraContainer, so it stays in place while
        // showFragment replaces whatever is in uiContainer.
        documentKind = new Camera2Fragment();
        fragmentTransaction.add(ViewId.cameraContainer, documentKind, null);

        // Chọn fragment hiển thị đầu tiên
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

        // Clears any images kept from an earlier session before capture starts; verifyEnabled is
        // reset each time the activity sets up.
        VerificationApi.clearImages();
        AppConfig.verifyEnabled = false;

        // Types 2 and 4 skip rear capture in onCardConfirmed, so presetting this flag makes the
        // anti-fake check depend on the front image alone.
        if (AppConfig.maxRetries == 2
                || AppConfig.maxRetries == 4) {
            rearLivenessOk = true;
        }

        // Khởi tạo background thread để xử lý OkHttp
        backgroundThread = new HandlerThread("OkHttpBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    /**
     * Replaces the UI container content. commitAllowingStateLoss lets it run even after state has
     * been saved, and the manager is fetched lazily in case setupViews has not set it.
     */
    public final void showFragment(BaseGuideFragment fragment) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(ViewId.uiContainer, fragment, null);
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * When BaseGuideFragment.lastState equals 6, which this code treats as the result screen, back
     * returns the result; on any other screen a dialog asks before finishing without a result.
     */
    @Override
    public final void onBackPressed() {
        boolean isResultFragment = BaseGuideFragment.lastState == 6;
        if (isResultFragment) {
            returnResult();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(VnptOcrActivity.this, android.R.style.Theme_Material_Dialog_Alert);
            builder.setTitle(StringIds.str_thongBao);
            builder.setMessage(StringIds.back_pressed_guide_msg);
            builder.setPositiveButton(StringIds.back_pressed_guide_yes, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int arg1) {
                    VnptOcrActivity.this.finish();
                }
            });

            builder.setNegativeButton(StringIds.back_pressed_guide_no, new CancelClickListener());
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.show();
        }
    }

    /**
     * quitSafely lets messages already due finish before the looper stops, and join waits for the
     * thread to end. The fields are cleared only when join returns normally; if it is interrupted,
     * they keep their references.
     */
    @Override
    public final void onDestroy() {
        if (backgroundThread != null) {
            backgroundThread.quitSafely();
            try {
                backgroundThread.join();
                backgroundThread = null;
                backgroundHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    /**
     * Matches only request code 20190. It collects the denied permissions, then acts only on the
     * first entry the map's iterator returns.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 20190) {
            HashMap<String, Object> map = new HashMap<>();
            int count = 0;
            // grantResults and permissions are parallel arrays, so index i pairs each result with
            // its permission name.
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult = grantResults[i];
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    map.put(permissions[i], grantResult);
                    ++count;
                }
            }

            // If nothing was denied, nothing happens and the fragments added in setupViews carry
            // on.
            if (count != 0) {
                Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
                if (iterator.hasNext()) {
                    // A true rationale means the user can be asked again; false after a denial
                    // usually means the system will not show the prompt, so the second dialog
                    // sends the user to the app's settings page instead.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, iterator.next().getKey())) {
                        DialogHelper.showConfirmDialog(VnptOcrActivity.this,
                                getResources().getString(StringIds.title_request_permission),
                                getResources().getString(StringIds.request_permission),
                                new DialogHelper.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Uses this callback's permissions parameter, which is why
                                        // it is declared final for use inside the listener.
                                        ActivityCompat.requestPermissions(VnptOcrActivity.this, permissions, 20190);
                                    }

                                    @Override
                                    public void onCancel() {
                                        finish();
                                    }
                                });
                    } else {
                        DialogHelper.showConfirmDialog(VnptOcrActivity.this,
                                getResources().getString(StringIds.title_request_permission),
                                getResources().getString(StringIds.request_permission_denied),
                                new DialogHelper.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Opens the app's system details screen for this package,
                                        // then finishes so the flow restarts once permission has
                                        // been granted.
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", getPackageName(), null));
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
        }
    }

    /**
     * Called by the result fragment; it returns whatever has been collected so far.
     */
    @Override
    public final void onExit() {
        returnResult();
    }

    /**
     * Stores the chosen type in the global AppConfig.maxRetries, which every later step reads to
     * branch. A type outside 1 to 4 leaves maxRetries unchanged and shows guide_cmt.
     */
    @Override
    public final void onDocumentSelected(int documentType) {
        // documentType: 1 - CMT, 2 - Hochieu, 3 - CMQD, 4 - Bang lai xe
        int guideId = DrawableIds.guide_cmt;
        if (documentType == 1) {
            AppConfig.maxRetries = 1;
            if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("vi"))
                guideId = DrawableIds.guide_cmt;
            else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en"))
                guideId = DrawableIds.guide_cmt_en;
        } else if (documentType == 2) {
            AppConfig.maxRetries = 2;
            if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("vi"))
                guideId = DrawableIds.guide_hochieu;
            else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en"))
                guideId = DrawableIds.guide_hochieu_en;
        } else if (documentType == 3) {
            AppConfig.maxRetries = 3;
            if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("vi"))
                guideId = DrawableIds.guide_military;
            else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en"))
                guideId = DrawableIds.guide_military_en;
        } else if (documentType == 4) {
            AppConfig.maxRetries = 4;
            if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("vi"))
                guideId = DrawableIds.guide_bang_lai_xe;
            else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en"))
                guideId = DrawableIds.guide_bang_lai_xe_en;
        }
        GuideFragment guideFragment = GuideFragment.newInstance(guideId);
        guidePage = guideFragment;
        guideFragment.listener = this;
        showFragment(guideFragment);
        // Same preset as in setupViews, repeated because the type is only known here in debug
        // mode.
        if (AppConfig.maxRetries == 2
                || AppConfig.maxRetries == 4) {
            rearLivenessOk = true;
        }
    }

    /**
     * After the guide, the flow always moves to front capture.
     */
    @Override
    public final void onShowGuide() {
        showFragment(frontCapturePage);
    }

    /**
     * Takes the confirmed front image and queues front processing and a liveness check, then
     * either moves to rear capture (types 1 and 3) or queues recognition and translation at once
     * (types 2 and 4). The rear argument is only recycled.
     */
    @Override
    public final void onCardConfirmed(final Bitmap front, final Bitmap rear) {
        if (AppUtils.anyBitmapInvalid(front, rear)) {
            return;
        }

        // The copy is made before the originals are recycled, so the background tasks use a bitmap
        // of their own that the fragment cannot release.
        frontBitmap = front.copy(Bitmap.Config.ARGB_8888, false);
        front.recycle();
        rear.recycle();
        // Xử lý ảnh mặt trước
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap finalFrontBitmap = frontBitmap;
                    frontHash = VerificationApi.processFrontImage(getApplicationContext(), finalFrontBitmap);
                } catch (InterruptedIOException e) {
                    networkTimeout = true;
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Kiểm tra ảnh mặt trước có phải ảnh giả mạo hay không
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.showHints) {
                    try {
                        if (!networkTimeout) {
                            frontLivenessResult = VerificationApi.cardLiveness(frontHash);
                        }
                    } catch (InterruptedIOException e) {
                        networkTimeout = true;
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block parses whatever frontLivenessResult holds, even after
                        // an exception. The flag turns true only when the message equals
                        // "IDG-00000000" and the liveness field is "success".
                        if (!AppUtils.isBlank(frontLivenessResult)) {
                            JsonMapper gson = new JsonMapper();
                            BaseResultResponse baseResultResponse = (BaseResultResponse) gson.fromJson(frontLivenessResult,
                                    new LivenessResponseType().getType());
                            if (baseResultResponse != null && baseResultResponse.getMessage() != null && baseResultResponse
                                    .getMessage().equals("IDG-00000000")) {
                                if (((LivenessResult) baseResultResponse.getObject()).getLiveness() != null
                                        && ((LivenessResult) baseResultResponse.getObject()).getLiveness().equals("success")) {
                                    frontLivenessOk = true;
                                }
                            }
                        }
                    }
                } else {
                    // With showHints off no liveness call is made and the front is counted as
                    // passing.
                    frontLivenessOk = true;
                }
            }
        });

        // Types 1 and 3 need a rear image, so the chain continues in onImagesCaptured; types 2 and
        // 4 finish the chain here.
        if (AppConfig.maxRetries == 1
                || AppConfig.maxRetries == 3) {
            showFragment(rearCapturePage);
        } else if (AppConfig.maxRetries == 2
                || AppConfig.maxRetries == 4) {
            showLoading();
            // Parse thông tin trên ảnh giấy tờ
            backgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    parseDocumentResult(VnptOcrActivity.this);
                }
            });
            // Dịch vị trí của người dùng
            backgroundHandler.post(new Runnable() {

                @Override
                public void run() {
                    // Translation reads the location fields that parseDocumentResult set in the
                    // task before it.
                    translateLocations(VnptOcrActivity.this);
                    dismissLoading();
                    // Kết quả trả về mà không hiển thị fragment ResultFragment
                    if (!AppConfig.enabled) {
                        VnptOcrActivity.this.returnResult();
                    } else {
                        if (parseFailed) {
                            // Fragment transactions and view updates must run on the main thread,
                            // so this step hops off the background thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Hiển thị fragment ResultFragment sau
                                    // khi phân tích dữ liệu xong
                                    showFragment(livenessChecker);
                                    livenessChecker.hideResultLayouts();
                                    livenessChecker.showOcrResult(resultJson);
                                    // The error state shows when either flag is still false; for
                                    // types 2 and 4 the rear flag is preset, so only the front
                                    // result counts.
                                    boolean isAntiFakeFailed = !frontLivenessOk || !rearLivenessOk;
                                    if (isAntiFakeFailed) {
                                        livenessChecker.showErrorState(false);
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Handles the rear capture for types 1 and 3 and queues four tasks after the front tasks
     * already posted: rear upload, rear liveness, recognition, translation. A copy of the first
     * argument is kept in rearBitmap, which returnResult only uses to decide whether to load the
     * rear preview.
     */
    @Override
    public final void onImagesCaptured(final Bitmap front, final Bitmap rear) {
        if (AppUtils.anyBitmapInvalid(front, rear)) {
            return;
        }

        rearBitmap = front.copy(Bitmap.Config.ARGB_8888, false);

        front.recycle();
        rear.recycle();
        showLoading();
        // Xử lý ảnh mặt sau
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // Skipped when an earlier step timed out, so rearHash stays "" and the rear
                // liveness call is skipped too.
                try {
                    if (!networkTimeout) {
                        final Bitmap finalRearBitmap = rearBitmap;
                        VerificationApi.imageBack = VerificationApi.uploadImage(getApplicationContext(),
                                finalRearBitmap, "rear");
                        // When AppConfig.validated is set and lastName is non-blank, imageBack is
                        // replaced by lastName, and rearHash takes whichever value ends up in
                        // imageBack.
                        if (AppConfig.validated && !AppUtils.isBlank(AppConfig.lastName)) {
                            VerificationApi.imageBack = AppConfig.lastName;
                        }
                        rearHash = VerificationApi.imageBack;
                    }
                } catch (InterruptedIOException e) {
                    networkTimeout = true;
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Kiểm tra ảnh mặt sau có phải ảnh giả mạo hay không
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.showHints) {
                    try {
                        if (!networkTimeout) {
                            rearLivenessResult = VerificationApi.cardLiveness(rearHash);
                        }
                    } catch (InterruptedIOException e) {
                        networkTimeout = true;
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        if (!AppUtils.isBlank(rearLivenessResult)) {
                            JsonMapper gson = new JsonMapper();
                            BaseResultResponse baseResultResponse = (BaseResultResponse) gson.fromJson(rearLivenessResult,
                                    new LivenessCallbackD().getType());
                            if (baseResultResponse != null && baseResultResponse.getMessage() != null && baseResultResponse
                                    .getMessage().equals("IDG-00000000")) {
                                if (((LivenessResult) baseResultResponse.getObject()).getLiveness() != null
                                        && ((LivenessResult) baseResultResponse.getObject()).getLiveness().equals("success")) {
                                    rearLivenessOk = true;
                                }
                            }
                        }
                    }
                } else {
                    rearLivenessOk = true;
                }
            }
        });
        // Parse thông tin trên ảnh giấy tờ
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                parseDocumentResult(VnptOcrActivity.this);
            }
        });
        // Dịch vị trí của người dùng
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                translateLocations(VnptOcrActivity.this);
                dismissLoading();
                // Kết quả trả về mà không hiển thị fragment ResultFragment
                if (!AppConfig.enabled) {
                    VnptOcrActivity.this.returnResult();
                } else {
                    if (parseFailed) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Hiển thị fragment ResultFragment sau khi
                                // phân tích dữ liệu xong
                                showFragment(livenessChecker);
                                livenessChecker.hideResultLayouts();
                                livenessChecker.showOcrResult(resultJson);
                                boolean isAntiFakeFailed = !frontLivenessOk || !rearLivenessOk;
                                if (isAntiFakeFailed) {
                                    livenessChecker.showErrorState(false);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Runs on the background thread and writes its results into the given activity's fields. It
     * parses resultJson with the model type chosen by AppConfig.maxRetries and keeps only the
     * location fields later passed to translateLocations.
     */
    public static void parseDocumentResult(VnptOcrActivity activity) {
        try {
            // On a prior timeout the call is skipped and resultJson keeps its earlier value, "" if
            // nothing came back yet.
            if (!activity.networkTimeout) {
                activity.resultJson = VerificationApi.recognizeId();
            }
            JsonMapper gson = new JsonMapper();
            BaseResultResponse baseResultResponse = null;
            // Types 1 and 3 parse as IdentityCard and fill issuePlace, originLocation and
            // recentLocation. The fields are set only when the message equals "IDG-00000000" and
            // the object is non-null.
            if (AppConfig.maxRetries == 1
                    || AppConfig.maxRetries == 3) {
                baseResultResponse = (BaseResultResponse) gson.fromJson(activity.resultJson, new IdentityCardReplyCallback().getType());
                if (baseResultResponse != null && baseResultResponse.getMessage() != null
                        && baseResultResponse.getObject() != null && baseResultResponse.getMessage().equals("IDG-00000000")) {
                    String warningMsg = ((IdentityCard) baseResultResponse.getObject()).getWarning_msg() != null
                            && !((IdentityCard) baseResultResponse.getObject()).getWarning_msg().isEmpty()
                            ? (String) ((IdentityCard) baseResultResponse.getObject()).getWarning_msg().get(0) : null;
                    activity.issuePlace = ((IdentityCard) baseResultResponse.getObject()).getIssuePlace();
                    activity.originLocation = ((IdentityCard) baseResultResponse.getObject()).getOriginLocation();
                    activity.recentLocation = ((IdentityCard) baseResultResponse.getObject()).getRecentLocation();
                }
            } else if (AppConfig.maxRetries == 2) {
                try {
                    baseResultResponse = (BaseResultResponse) gson.fromJson(activity.resultJson, new PassportCallback().getType());
                    if (baseResultResponse != null && baseResultResponse.getMessage() != null
                            && baseResultResponse.getObject() != null && baseResultResponse.getMessage().equals("IDG-00000000")) {
                        String warningMsg = ((Passport) baseResultResponse.getObject()).getWarning_msg() != null
                                && !((Passport) baseResultResponse.getObject()).getWarning_msg().isEmpty()
                                ? (String) ((Passport) baseResultResponse.getObject()).getWarning_msg().get(0) : null;
                        activity.birthPlace = ((Passport) baseResultResponse.getObject()).getBirth_place();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (AppConfig.maxRetries == 4) {
                try {
                    baseResultResponse = (BaseResultResponse) gson.fromJson(activity.resultJson, new DriverLicenseCallback().getType());
                    if (baseResultResponse != null && baseResultResponse.getMessage() != null
                            && baseResultResponse.getObject() != null && baseResultResponse.getMessage().equals("IDG-00000000")) {
                        String warningMsg = ((DriverLicense) baseResultResponse.getObject()).getWarning_msg() != null
                                && !((DriverLicense) baseResultResponse.getObject()).getWarning_msg().isEmpty()
                                ? (String) ((DriverLicense) baseResultResponse.getObject()).getWarning_msg().get(0) : null;
                        activity.recentLocation = ((DriverLicense) baseResultResponse.getObject()).getRecentLocation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Set at the end of every path that completes, success included, so the result screen
            // opens once this method has run, whatever the response held.
            activity.parseFailed = true;
        } catch (InterruptedIOException e) {
            activity.networkTimeout = true;
            activity.parseFailed = true;
            e.printStackTrace();
        } catch (JSONException | IOException e) {
            activity.parseFailed = true;
            e.printStackTrace();
        }
    }

    /**
     * For each key in AppConfig.pendingItems it translates the matching field when that field is
     * non-blank. For example, with keys "issue_place" and "birth_place" on a passport, only
     * birthPlace is set, so only birthPlaceTranslated is filled. A null list or unknown keys
     * translate nothing, and a repeated key just translates again.
     */
    public static void translateLocations(VnptOcrActivity activity) {
        if (AppConfig.pendingItems != null) {
            for (int i = 0; i < AppConfig.pendingItems.size(); i++) {
                String item = AppConfig.pendingItems.get(i);
                if (!AppUtils.isBlank(item)) {
                    if (item.equals("issue_place")
                            && !AppUtils.isBlank(activity.issuePlace)) {
                        activity.issuePlaceTranslated = activity.translateText(activity.issuePlace);
                    }
                    if (item.equals("origin_location")
                            && !AppUtils.isBlank(activity.originLocation)) {
                        activity.originLocationTranslated = activity.translateText(activity.originLocation);
                    }
                    if (item.equals("recent_location")
                            && !AppUtils.isBlank(activity.recentLocation)) {
                        activity.recentLocationTranslated = activity.translateText(activity.recentLocation);
                    }
                    if (item.equals("birth_place")
                            && !AppUtils.isBlank(activity.birthPlace)) {
                        activity.birthPlaceTranslated = activity.translateText(activity.birthPlace);
                    }
                }
            }
        }
    }

    /**
     * Returns the lookup result from matchPostcode, or "" when a timeout happened earlier or the
     * call fails. A timeout here sets networkTimeout, so the remaining translations skip the
     * network.
     */
    public final String translateText(String paramString) {
        try {
            if (!networkTimeout) {
                return VerificationApi.matchPostcode(paramString);
            }
            return "";
        } catch (InterruptedIOException e) {
            networkTimeout = true;
            e.printStackTrace();
            return "";
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds the result Intent from every collected field, sets RESULT_OK and finishes. It is
     * reached from the background chain, from back on the result screen and from the result
     * fragment's exit.
     */
    public final void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("INFO_RESULT", resultJson);
        // No connectivity is reported as "no_connected" and wins over a timeout; the timeout flag
        // is cleared only after it has been reported.
        if (!AppUtils.isNetworkConnected(this)) {
            intent.putExtra("NETWORK_PROBLEM", "no_connected");
        } else {
            if (networkTimeout) {
                intent.putExtra("NETWORK_PROBLEM", "timeout");
                networkTimeout = false;
            }
        }

        intent.putExtra("LIVENESS_CARD_FRONT_RESULT", frontLivenessResult);
        intent.putExtra("LIVENESS_CARD_REAR_RESULT", rearLivenessResult);

        // frontBitmap only decides whether the front is included; the image itself is the preview
        // loaded from "front_preview".
        if (!AppUtils.isBitmapInvalid(frontBitmap)) {
            Bitmap bitmap = FileUtils.loadPreview(getApplicationContext(), "front_preview");
            intent.putExtra("FRONT_IMAGE", bitmap);
            intent.putExtra("HASH_FRONT", frontHash);
        }

        // Rear image and hash are added only for types 1 and 3, the only types that go through
        // rear capture.
        if (AppConfig.maxRetries == 1
                || AppConfig.maxRetries == 3) {
            if (!AppUtils.isBitmapInvalid(rearBitmap)) {
                Bitmap bitmap = FileUtils.loadPreview(getApplicationContext(), "rear_preview");
                intent.putExtra("REAR_IMAGE", bitmap);
            }
        }

        if (AppConfig.maxRetries == 1
                || AppConfig.maxRetries == 3) {
            if (!AppUtils.isBlank(rearHash)) {
                intent.putExtra("HASH_REAR", rearHash);
            }
        }

        // The translated fields are always added and are "" when no translation ran.
        intent.putExtra("ISSUE_PLACE_RESULT", issuePlaceTranslated);
        intent.putExtra("ORIGIN_LOCATION_RESULT", originLocationTranslated);
        intent.putExtra("RECENT_LOCATION_RESULT", recentLocationTranslated);
        intent.putExtra("BIRTH_PLACE_RESULT", birthPlaceTranslated);
        // The document type is reported through AppConfig.maxRetries, the value every branch above
        // keyed on.
        intent.putExtra("DOCUMENT_TYPE", AppConfig.maxRetries);

        setResult(RESULT_OK, intent);
        finish();
    }
}
