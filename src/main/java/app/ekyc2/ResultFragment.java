/*
 * Shows the result of an identity document check: the OCR fields for one of three document
 * sections (identity card, passport, driver licence), liveness and add-face rows, and the captured
 * images with a full-screen preview. onCreateView binds every view, picks the visible section and
 * rows from AppConfig flags, and decodes three preview bitmaps from files. Results arrive later as
 * JSON strings through showOcrResult and showLivenessResult, which post their work to the UI
 * thread through getNavigator(). showOcrResult stores the raw JSON in resultJson, and the static
 * helpers showField and the show*Icons methods parse that shared string again for each field.
 * Those methods use views bound in onCreateView, so it has to have run first.
 */
package app.ekyc2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.makeramen.roundedimageview.RoundedImageView;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.DriverLicense;
import com.telviren.idg.sdk.model.IdentityCard;
import com.telviren.idg.sdk.model.LivenessResult;
import com.telviren.idg.sdk.model.Passport;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ekyc.resources.ColorIds;
import app.ekyc.resources.DrawableIds;
import app.resource.LayoutIds;
import app.ekyc.resources.StringIds;
import app.ekyc.resources.ViewId;
import app.lottie.EnumHelper;
import app.verify.AppConfig;
import app.verify.AppUtils;
import files.FileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import verification.api.VerificationApi;

public class ResultFragment extends BaseGuideFragment {

    public static final int STATE_NONE = 0;

    /**
     * Needs to be assigned before the exit button is tapped, because the click handler calls
     * onExit on it with no null check.
     */
    public ExitListener callback;
    /**
     * The three document sections plus their liveness, add-face and compare rows. Each kind of row
     * exists three times, once per section, and the update methods change all three together, so
     * whichever section is visible shows the result.
     */
    public LinearLayout identityLayout, passportLayout, driverLayout, livenessIdLayout, livenessPassportLayout, livenessDriverLayout, addFaceIdLayout, addFacePassportLayout, addFaceDriverLayout, compareIdLayout, comparePassportLayout, compareDriverLayout;
    /**
     * Confidence icons for the identity card fields. Each is set to the correct or not-correct
     * drawable by comparing a probability from resultJson with 0.93; idProbIcon is set by
     * showField rather than showIdentityCardIcons.
     */
    public ImageView idProbIcon, nameProbIcon, birthDayIcon, recentLocationIcon,
            issueDateIcon, originLocationIcon;
    /**
     * Passport confidence icons, set by showPassportIcons from the *_prob values and by
     * setIssueDateIcon for the issue date.
     */
    public ImageView idPassportIcon, namePassportIcon, genderPassportIcon, birthDayPassportIcon, birthPlacePassportIcon,
            issueDatePassportIcon, validDatePassportIcon, originLocationPassportIcon;
    /**
     * Driver licence confidence icons, set by showDriverLicenseIcons; birthPlaceDriverIcon reads
     * recent_location_prob, matching the key showField uses for the birth place text.
     */
    public ImageView idDriverIcon, nameDriverIcon, genderDriverIcon, birthDayDriverIcon, birthPlaceDriverIcon,
            issueDateDriverIcon, validDateDriverIcon, originLocationDriverIcon, rankDriverIcon;
    /**
     * Result lines for face comparison, liveness and add-face, three per kind, written together by
     * the show*Fail and showLivenessResult methods.
     */
    public TextView compareResultText, livenessText, addFaceText, comparePassportText, livenessPassportText, addFacePassportText, compareDriverText, livenessDriverText, addFaceDriverText;
    public View rootView;
    /**
     * Status line at the top of each document section: green for a clean OCR result, yellow for
     * the first server warning, red for an error code or a connection problem.
     */
    public TextView identityErrorText, passportErrorText, driverErrorText;
    /**
     * Switched with reviewLayout by the click handler, so only one of the two is visible at a
     * time.
     */
    public RelativeLayout resultLayout;
    public TextView sdkVersionText, serverVersionText;
    public LinearLayout trademarkLayout;

    /**
     * Built by showField for the "id" field: the id characters concatenated, with each
     * low-confidence character wrapped in a red font tag. It replaces the plain text on tv_id and
     * keeps its last value between calls.
     */
    public String idHtml = "";
    /**
     * Set from the unknown_msg string at the end of onCreateView and used by showField for
     * missing, empty or unreadable fields. It is empty until onCreateView has run.
     */
    public String unknownText = "";
    /**
     * Raw OCR response JSON, written by showOcrResult before it parses it and read again by
     * showField and the show*Icons helpers. When the response cannot be read it is overwritten
     * with the error_ocr_alert string, which is not JSON.
     */
    public String resultJson = "";
    /**
     * Shared by showOcrResult and showLivenessResult to map the JSON onto BaseResultResponse with
     * the matching document or liveness type.
     */
    public Gson gson = app.util.errors.ServiceFactory.gson();
    public Button exitButton, backButton;
    public RelativeLayout reviewLayout;
    /**
     * Rounded thumbnails for the front and rear sides and the large previewImage. The review
     * thumbnails sit in the result view and the others in the review view.
     */
    public RoundedImageView frontReviewImage, rearReviewImage, rearImage, frontImage, previewImage;
    /**
     * Circular views for the portrait. previewPortraitImage is given the portrait bitmap once in
     * onCreateView and is not given a new one later.
     */
    public CircleImageView portraitReviewImage, portraitImage, previewPortraitImage;
    /**
     * Decoded once in onCreateView and reused by the click handler. Each is null if its file is
     * missing or cannot be decoded, which leaves the views it is set on empty.
     */
    public Bitmap frontBitmap, rearBitmap, portraitBitmap;

    /**
     * One listener for all eight clickable views, dispatched on the view id. The three review
     * thumbnails switch from resultLayout to reviewLayout; inside the review view the front, rear
     * and portrait thumbnails change what the preview shows without leaving it, and btnBack
     * returns. Document sides are shown in the rectangular previewImage and the portrait in the
     * circular previewPortraitImage, and each branch leaves exactly one of the two visible.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ViewId.btnExit) {
                ((ExitListener) callback).onExit();
                if (getActivity() != null) getActivity().finish();
            } else if (id == ViewId.imgFrontReview) {
                previewPortraitImage.setVisibility(View.GONE);
                previewImage.setImageBitmap(frontBitmap);
                previewImage.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                reviewLayout.setVisibility(View.VISIBLE);
            } else if (id == ViewId.imgRearReview) {
                previewPortraitImage.setVisibility(View.GONE);
                previewImage.setImageBitmap(rearBitmap);
                previewImage.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                reviewLayout.setVisibility(View.VISIBLE);
            } else if (id == ViewId.imgPortraitReview) {
                previewImage.setVisibility(View.GONE);
                previewPortraitImage.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                reviewLayout.setVisibility(View.VISIBLE);
            } else if (id == ViewId.btnBack) {
                // Only the two containers are switched, so the preview keeps its last image until
                // another thumbnail is tapped.
                resultLayout.setVisibility(View.VISIBLE);
                reviewLayout.setVisibility(View.GONE);
            } else if (id == ViewId.imgRear) {
                previewImage.setImageBitmap(rearBitmap);
                previewImage.setVisibility(View.VISIBLE);
                previewPortraitImage.setVisibility(View.GONE);
            } else if (id == ViewId.imgFront) {
                previewImage.setImageBitmap(frontBitmap);
                previewImage.setVisibility(View.VISIBLE);
                previewPortraitImage.setVisibility(View.GONE);
            } else if (id == ViewId.imgPortrait) {
                // previewImage receives the portrait bitmap but is hidden; what the user sees is
                // previewPortraitImage, which already shows the portrait.
                previewImage.setImageBitmap(portraitBitmap);
                previewImage.setVisibility(View.GONE);
                previewPortraitImage.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Inflates the result layout, binds every view the later methods write to, and sets up the
     * screen from AppConfig: title bar, trademark, visible document section, liveness and add-face
     * rows, and the preview bitmaps. Each visibility rule below only sets the views it names, so a
     * later rule can override an earlier one, as the pageIndexA check after the add-face block
     * does for the liveness rows.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_ekyc_result, container, false);
        lastState = 6;
        resultLayout = rootView.findViewById(ViewId.resultLayout);
        exitButton = rootView.findViewById(ViewId.btnExit);
        RelativeLayout titleLayout = rootView.findViewById(ViewId.rlTitleResult);
        // The title bar is hidden when AppConfig.soundEnabled is true and shown otherwise.
        if (AppConfig.soundEnabled) titleLayout.setVisibility(View.GONE);
        else titleLayout.setVisibility(View.VISIBLE);

        // Identity section views. The error layouts bound as locals here are not stored, so only
        // their text views are reachable later.
        identityLayout = rootView.findViewById(ViewId.viewIndentity);
        LinearLayout identityErrorLayout = rootView.findViewById(ViewId.viewError);
        identityErrorText = rootView.findViewById(ViewId.tvError);

        TextView idText = rootView.findViewById(ViewId.tv_id);
        TextView nameText = rootView.findViewById(ViewId.tv_name);
        TextView birthDayText = rootView.findViewById(ViewId.tv_birth_day);
        TextView recentLocationText = rootView.findViewById(ViewId.tv_recent_location);
        TextView genderText = rootView.findViewById(ViewId.tv_gender);
        TextView issueDateText = rootView.findViewById(ViewId.tv_issue_date);
        TextView issueLocationText = rootView.findViewById(ViewId.tv_issue_place);
        compareResultText = rootView.findViewById(ViewId.tv_compare_result);
        livenessText = rootView.findViewById(ViewId.tv_check_live_id);
        addFaceText = rootView.findViewById(ViewId.tv_add_face_id);

        idProbIcon = rootView.findViewById(ViewId.img_id_prob);
        nameProbIcon = rootView.findViewById(ViewId.img_name_prob);
        birthDayIcon = rootView.findViewById(ViewId.img_birth_day_prob);
        recentLocationIcon = rootView.findViewById(ViewId.img_recent_location);
        issueDateIcon = rootView.findViewById(ViewId.img_issue_date_prob);
        originLocationIcon = rootView.findViewById(ViewId.img_origin_location);

        addFaceIdLayout = rootView.findViewById(ViewId.llAddFaceId);
        livenessIdLayout = rootView.findViewById(ViewId.llLivenessId);
        compareIdLayout = rootView.findViewById(ViewId.llCompareId);

        sdkVersionText = rootView.findViewById(ViewId.tv_version_sdk);
        serverVersionText = rootView.findViewById(ViewId.tv_version_server);

        passportLayout = rootView.findViewById(ViewId.viewPassport);
        LinearLayout passportErrorLayout = rootView.findViewById(ViewId.viewErrorPassport);
        passportErrorText = rootView.findViewById(ViewId.tvErrorPassport);
        TextView idPassportText = rootView.findViewById(ViewId.tv_id_passport);
        TextView namePassportText = rootView.findViewById(ViewId.tv_name_passport);
        TextView genderPassportText = rootView.findViewById(ViewId.tv_gender_passport);
        TextView birthDayPassportText = rootView.findViewById(ViewId.tv_birth_day_passport);
        TextView birthPlacePassportText = rootView.findViewById(ViewId.tv_birth_place_passport);
        TextView issueDatePassportText = rootView.findViewById(ViewId.tv_issue_date_passport);
        TextView validDatePassportText = rootView.findViewById(ViewId.tv_valid_date_passport);
        TextView issueLocationPassportText = rootView.findViewById(ViewId.tv_issue_place_passport);
        comparePassportText = rootView.findViewById(ViewId.tv_compare_result_passport);
        livenessPassportText = rootView.findViewById(ViewId.tv_check_live_passport);
        addFacePassportText = rootView.findViewById(ViewId.tv_add_face_passport);
        idPassportIcon = rootView.findViewById(ViewId.img_id_passport_prob);
        namePassportIcon = rootView.findViewById(ViewId.img_name_passport_prob);
        genderPassportIcon = rootView.findViewById(ViewId.img_gender_passport_prob);
        birthDayPassportIcon = rootView.findViewById(ViewId.img_birth_day_passport_prob);
        birthPlacePassportIcon = rootView.findViewById(ViewId.img_birth_place_passport_prob);
        issueDatePassportIcon = rootView.findViewById(ViewId.img_issue_date_passport_prob);
        originLocationPassportIcon = rootView.findViewById(ViewId.img_origin_location_passport_prob);
        validDatePassportIcon = rootView.findViewById(ViewId.img_valid_date_passport_prob);
        livenessPassportLayout = rootView.findViewById(ViewId.llLivenessPassport);
        addFacePassportLayout = rootView.findViewById(ViewId.llAddFacePassport);
        comparePassportLayout = rootView.findViewById(ViewId.llComparePassport);

        driverLayout = rootView.findViewById(ViewId.viewDriver);
        LinearLayout driverErrorLayout = rootView.findViewById(ViewId.viewErrorDriver);
        driverErrorText = rootView.findViewById(ViewId.tvErrorDriver);
        TextView idDriverText = rootView.findViewById(ViewId.tv_id_driver);
        TextView nameDriverText = rootView.findViewById(ViewId.tv_name_driver);
        TextView genderDriverText = rootView.findViewById(ViewId.tv_gender_driver);
        TextView birthDayDriverText = rootView.findViewById(ViewId.tv_birth_day_driver);
        TextView birthPlaceDriverText = rootView.findViewById(ViewId.tv_birth_place_driver);
        TextView issueDateDriverText = rootView.findViewById(ViewId.tv_issue_date_driver);
        TextView validDateDriverText = rootView.findViewById(ViewId.tv_valid_date_driver);
        TextView issueLocationDriverText = rootView.findViewById(ViewId.tv_issue_place_driver);
        compareDriverText = rootView.findViewById(ViewId.tv_compare_result_driver);
        livenessDriverText = rootView.findViewById(ViewId.tv_check_live_driver);
        addFaceDriverText = rootView.findViewById(ViewId.tv_add_face_driver);
        TextView rankDriverText = rootView.findViewById(ViewId.tv_rank_driver);
        idDriverIcon = rootView.findViewById(ViewId.img_id_driver_prob);
        nameDriverIcon = rootView.findViewById(ViewId.img_name_driver_prob);
        genderDriverIcon = rootView.findViewById(ViewId.img_gender_driver_prob);
        birthDayDriverIcon = rootView.findViewById(ViewId.img_birth_day_driver_prob);
        birthPlaceDriverIcon = rootView.findViewById(ViewId.img_birth_place_driver_prob);
        issueDateDriverIcon = rootView.findViewById(ViewId.img_issue_date_driver_prob);
        originLocationDriverIcon = rootView.findViewById(ViewId.img_origin_location_driver_prob);
        validDateDriverIcon = rootView.findViewById(ViewId.img_valid_date_driver_prob);
        rankDriverIcon = rootView.findViewById(ViewId.img_rank_driver_prob);
        livenessDriverLayout = rootView.findViewById(ViewId.llLivenessDriver);
        addFaceDriverLayout = rootView.findViewById(ViewId.llAddFaceDriver);
        compareDriverLayout = rootView.findViewById(ViewId.llCompareDriver);

        frontReviewImage = rootView.findViewById(ViewId.imgFrontReview);
        rearReviewImage = rootView.findViewById(ViewId.imgRearReview);
        portraitReviewImage = rootView.findViewById(ViewId.imgPortraitReview);
        trademarkLayout = rootView.findViewById(ViewId.llTradeMark);

        reviewLayout = rootView.findViewById(ViewId.reviewLayout);
        backButton = rootView.findViewById(ViewId.btnBack);
        previewPortraitImage = rootView.findViewById(ViewId.imgPreviewPortrait);
        previewImage = rootView.findViewById(ViewId.imgPreview);
        rearImage = rootView.findViewById(ViewId.imgRear);
        frontImage = rootView.findViewById(ViewId.imgFront);
        portraitImage = rootView.findViewById(ViewId.imgPortrait);

        // The trademark is shown unless AppConfig.uploading is set, in which case it is INVISIBLE
        // and so still keeps its space in the layout.
        if (!AppConfig.uploading) {
            trademarkLayout.setVisibility(View.VISIBLE);
            // With offlineMode on and a non-blank AppConfig.errorMessage, that value is passed to
            // loadBackgroundOnUiThread as the trademark background. The trademark width and height
            // in dp are then taken from jpegQuality and timeoutSeconds and converted with dpToPx.
            if (AppConfig.offlineMode && !AppUtils.isBlank(AppConfig.errorMessage)) {
                // Custom trade mark
                AppUtils.loadBackgroundOnUiThread(getActivity(), trademarkLayout, AppConfig.errorMessage);
                trademarkLayout.getLayoutParams().width = AppUtils.dpToPx(AppConfig.jpegQuality);
                trademarkLayout.getLayoutParams().height = AppUtils.dpToPx(AppConfig.timeoutSeconds);
            }
        } else {
            trademarkLayout.setVisibility(View.INVISIBLE);
        }

        // Every clickable image and both buttons share clickListener, which tells them apart by
        // view id.
        exitButton.setOnClickListener(clickListener);
        frontReviewImage.setOnClickListener(clickListener);
        rearReviewImage.setOnClickListener(clickListener);
        portraitReviewImage.setOnClickListener(clickListener);
        rearImage.setOnClickListener(clickListener);
        frontImage.setOnClickListener(clickListener);
        portraitImage.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        // AppConfig.maxRetries selects the document section: 1 or 3 show the identity card, 2 the
        // passport and 4 the driver licence. Any other value leaves all three with the visibility
        // set in the layout file. showOcrResult uses the same mapping to choose which response
        // type to parse.
        if (AppConfig.maxRetries == 1 ||
                AppConfig.maxRetries == 3) {
            identityLayout.setVisibility(View.VISIBLE);
            passportLayout.setVisibility(View.GONE);
            driverLayout.setVisibility(View.GONE);
        } else if (AppConfig.maxRetries == 2) {
            identityLayout.setVisibility(View.GONE);
            passportLayout.setVisibility(View.VISIBLE);
            driverLayout.setVisibility(View.GONE);
        } else if (AppConfig.maxRetries == 4) {
            identityLayout.setVisibility(View.GONE);
            passportLayout.setVisibility(View.GONE);
            driverLayout.setVisibility(View.VISIBLE);
        }

        // Liveness rows depend on pageIndexA: with 1 they follow AppConfig.cameraOpen and with 2
        // they follow AppConfig.autoCapture. All three document variants are set together so they
        // match whichever section is visible.
        if (AppConfig.pageIndexA == 1) {
            if (AppConfig.cameraOpen) {
                livenessIdLayout.setVisibility(View.VISIBLE);
                livenessPassportLayout.setVisibility(View.VISIBLE);
                livenessDriverLayout.setVisibility(View.VISIBLE);
            } else {
                livenessIdLayout.setVisibility(View.GONE);
                livenessPassportLayout.setVisibility(View.GONE);
                livenessDriverLayout.setVisibility(View.GONE);
            }
        } else if (AppConfig.pageIndexA == 2) {
            if (AppConfig.autoCapture) {
                livenessIdLayout.setVisibility(View.VISIBLE);
                livenessPassportLayout.setVisibility(View.VISIBLE);
                livenessDriverLayout.setVisibility(View.VISIBLE);
            } else {
                livenessIdLayout.setVisibility(View.GONE);
                livenessPassportLayout.setVisibility(View.GONE);
                livenessDriverLayout.setVisibility(View.GONE);
            }
        }

        // Add-face rows follow AppConfig.verifyEnabled in all three sections.
        if (!AppConfig.verifyEnabled) {
            addFaceIdLayout.setVisibility(View.GONE);
            addFacePassportLayout.setVisibility(View.GONE);
            addFaceDriverLayout.setVisibility(View.GONE);
        } else {
            addFaceIdLayout.setVisibility(View.VISIBLE);
            addFacePassportLayout.setVisibility(View.VISIBLE);
            addFaceDriverLayout.setVisibility(View.VISIBLE);
        }
        // Other pages run no liveness check, so their liveness rows stay hidden.
        if (AppConfig.pageIndexA != 1 && AppConfig.pageIndexA != 2) {
            livenessIdLayout.setVisibility(View.GONE);
            livenessPassportLayout.setVisibility(View.GONE);
            livenessDriverLayout.setVisibility(View.GONE);
        }

        // Previews are read from the files FileUtils.getFilePath resolves for the three names.
        // BitmapFactory.decodeFile returns null when a file is missing or cannot be decoded, and
        // the image views are then simply left empty.
        Bitmap frontPreview = BitmapFactory.decodeFile(FileUtils.getFilePath(getContext(), "front_preview"));
        Bitmap rearPreview = BitmapFactory.decodeFile(FileUtils.getFilePath(getContext(), "rear_preview"));
        Bitmap portraitPreview = BitmapFactory.decodeFile(FileUtils.getFilePath(getContext(), "portrait_preview"));
        frontBitmap = frontPreview;
        rearBitmap = rearPreview;
        portraitBitmap = portraitPreview;

        frontReviewImage.setImageBitmap(frontPreview);
        rearReviewImage.setImageBitmap(rearPreview);
        rearImage.setImageBitmap(rearPreview);
        // The rear-side thumbnails are shown for maxRetries 1 or 3 and hidden for 2 or 4; other
        // values leave them as the layout file has them. The front thumbnails are not changed
        // here.
        if (AppConfig.maxRetries == 1 ||
                AppConfig.maxRetries == 3) {
            rearReviewImage.setVisibility(View.VISIBLE);
            rearImage.setVisibility(View.VISIBLE);
        } else if (AppConfig.maxRetries == 2 ||
                AppConfig.maxRetries == 4) {
            rearReviewImage.setVisibility(View.GONE);
            rearImage.setVisibility(View.GONE);
        }
        portraitReviewImage.setImageBitmap(portraitPreview);
        frontImage.setImageBitmap(frontPreview);
        portraitImage.setImageBitmap(portraitPreview);
        previewPortraitImage.setImageBitmap(portraitPreview);

        // Set last, after all views exist. showField falls back to this text, so OCR results
        // handled before this point would show an empty string instead.
        unknownText = getString(StringIds.unknown_msg);
        return rootView;
    }

    /**
     * Reads resultFragment.resultJson, takes object.<fieldName> as a string and writes it into the
     * TextView with id fieldId. A field that is missing, empty or cannot be parsed shows
     * unknownText. For "id" it also builds idHtml from the per-character probabilities and sets
     * idProbIcon. Parse errors are logged and view errors printed; nothing is thrown to the
     * caller.
     */
    public static void showField(final ResultFragment resultFragment, final int fieldId, final String fieldName) {
        String msg;
        try {
            JSONObject jsonObject = new JSONObject(resultFragment.resultJson);
            msg = jsonObject.getJSONObject("object").getString(fieldName);
            if (fieldName.equals("id")) {
                // id_probs is read with getString, so an array comes back as its JSON text, for
                // example "[0.99,0.90,0.97]".
                String idProbsString = jsonObject.getJSONObject("object").getString("id_probs");
                // Drops the first and last characters, the brackets, and splits the rest on
                // commas: "[0.99,0.90,0.97]" gives "0.99", "0.90" and "0.97". A value with fewer
                // than two characters makes substring throw, and msg then falls back to
                // unknownText.
                idProbsString = idProbsString.substring(1, idProbsString.length() - 1);
                String[] idProbsData = idProbsString.split(",");
                // split("") yields one string per character. If the first element is empty or
                // whitespace it is dropped so that data[i] lines up with idProbsData[i]; a leading
                // space in the id is therefore dropped too.
                String[] data = msg.split("");
                if (data[0].trim().equals("")) {
                    data = Arrays.copyOfRange(data, 1, data.length);
                }
                ArrayList<String> idProbsList = new ArrayList<>();
                if (idProbsData.length > 0) {
                    // Characters recognised with low confidence are highlighted in red
                    resultFragment.idHtml = "";
                    // Pairs the i-th character with the i-th probability. Example: id "012" with
                    // probabilities 0.99, 0.90, 0.97 gives idHtml = 0<font
                    // color="#ff3d00">1</font>2, because only 0.90 is below 0.93. If there are
                    // more characters than probabilities, or a value is not a number, the
                    // exception goes to the outer catch: msg becomes unknownText and idHtml keeps
                    // the part built so far.
                    for (int i = 0; i < data.length; i++) {
                        idProbsList.add(idProbsData[i]);
                        if (Double.parseDouble(idProbsList.get(i)) < 0.93) {
                            data[i] = "<font color=\"#ff3d00\">" + data[i] + "</font>";
                        }
                        resultFragment.idHtml = resultFragment.idHtml + data[i];
                    }
                    try {
                        // Starts at correct and switches to not correct at the first probability
                        // under 0.93. idProbsList only holds as many values as there are id
                        // characters, so extra probabilities are not checked.
                        resultFragment.idProbIcon.setImageResource(DrawableIds.ic_correct);
                        for (int i = 0; i < idProbsList.size(); i++) {
                            if (Double.parseDouble(idProbsList.get(i)) < 0.93) {
                                resultFragment.idProbIcon.setImageResource(DrawableIds.ic_not_correct);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // An empty field value is shown as unknownText rather than left blank.
            if (msg.equals("")) {
                msg = resultFragment.unknownText;
            }
        } catch (Exception e) {
            Log.e("IDG_ResultFragment", "Cannot extract " + fieldName + " -> " + e);
            msg = resultFragment.unknownText;
        }
        // The plain value is written first for every field. For tv_id it is then replaced by
        // idHtml rendered with Html.fromHtml, so the id view shows the red-marked characters and
        // not msg.
        try {
            ((TextView) resultFragment.rootView.findViewById(fieldId)).setText(msg);
            if (fieldId == ViewId.tv_id) {
                ((TextView) resultFragment.rootView.findViewById(fieldId)).setText(Html.fromHtml(resultFragment.idHtml, Html.FROM_HTML_MODE_COMPACT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the issue-date icon. The issue_date_probs array is preferred, and the icon is correct
     * only when every entry is at least 0.93; an empty array counts as correct. Otherwise the
     * single issue_date_prob value is compared with 0.93. Example: [0.98, 0.91] gives not correct.
     * With neither key, the icon keeps its previous image.
     */
    public static void setIssueDateIcon(JSONObject jsonObject, ImageView imageView) {
        try {
            if (jsonObject.getJSONObject("object").has("issue_date_probs")) {
                boolean isCorrect = true;
                JSONArray jsonArray = jsonObject.getJSONObject("object").getJSONArray("issue_date_probs");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Entries are turned into text and parsed, so numbers and numeric strings are
                    // both accepted. A non-numeric entry throws, and the catch below leaves the
                    // icon unchanged.
                    if (Double.parseDouble(String.valueOf(jsonArray.get(i))) < 0.93) {
                        isCorrect = false;
                        break;
                    }
                }
                imageView.setImageResource(!isCorrect ? DrawableIds.ic_not_correct : DrawableIds.ic_correct);
            } else if (jsonObject.getJSONObject("object").has("issue_date_prob")) {
                imageView.setImageResource(jsonObject.getJSONObject("object").getDouble("issue_date_prob") >= 0.93 ?
                        DrawableIds.ic_correct : DrawableIds.ic_not_correct);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses resultJson again and sets each identity card icon to correct when its *_prob value is
     * at least 0.93. Icons are set in order; a missing key throws JSONException at that icon, so
     * it and every icon after it keep their previous image.
     */
    public static void showIdentityCardIcons(final ResultFragment resultFragment) {
        try {
            JSONObject jsonObject = new JSONObject(resultFragment.resultJson);
            if (jsonObject.getJSONObject("object") != null) {
                resultFragment.nameProbIcon.setImageResource(jsonObject.getJSONObject("object").getDouble("name_prob") >= 0.93 ?
                        DrawableIds.ic_correct : DrawableIds.ic_not_correct);
                resultFragment.originLocationIcon.setImageResource(jsonObject.getJSONObject("object").getDouble("issue_place_prob") >= 0.93 ?
                        DrawableIds.ic_correct : DrawableIds.ic_not_correct);
                // The issue date goes through setIssueDateIcon, which also accepts a per-character
                // probability array.
                setIssueDateIcon(jsonObject, resultFragment.issueDateIcon);
                resultFragment.recentLocationIcon.setImageResource(jsonObject.getJSONObject("object").getDouble("recent_location_prob") >= 0.93 ?
                        DrawableIds.ic_correct : DrawableIds.ic_not_correct);
                resultFragment.birthDayIcon.setImageResource(jsonObject.getJSONObject("object").getDouble("birth_day_prob") >= 0.93 ?
                        DrawableIds.ic_correct : DrawableIds.ic_not_correct);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rule as showIdentityCardIcons for the passport icons, with gender, birth place and
     * valid date added. A missing key stops at that icon and leaves the rest unchanged.
     */
    public static void showPassportIcons(final ResultFragment resultFragment) {
        try {
            JSONObject jsonObject = new JSONObject(resultFragment.resultJson);
            if (jsonObject.getJSONObject("object") != null) {
                resultFragment.idPassportIcon.setImageResource(jsonObject.getJSONObject("object").getDouble("id_prob") >= 0.93 ? DrawableIds.ic_correct : DrawableIds.ic_not_correct);
                resultFragment.namePassportIcon.setImageResource(jsonObject.getJSONObject("object").getDouble("name_prob") >= 0.93 ? DrawableIds.ic_correct : DrawableIds.ic_not_correct);
                resultFragment.genderPassportIcon.setImageResource(jsonObject.getJSONObject("object").getDouble("gender_prob") >= 0.93 ? DrawableIds.ic_correct : DrawableIds.ic_not_correct);
                resultFragment.birthDayPassportIcon.setImageResource(jsonObject.getJSONObject("object").getDouble("birth_day_prob") >= 0.93 ? DrawableIds.ic_correct : DrawableIds.ic_not_correct);
                resultFragment.birthPlacePassportIcon.setImageResource(jsonObject.getJSONObject("object").getDouble("birth_place_prob") >= 0.93 ? DrawableIds.ic_correct : DrawableIds.ic_not_correct);
                setIssueDateIcon(jsonObject, resultFragment.issueDatePassportIcon);
                resultFragment.validDatePassportIcon.setImageResource(jsonObject.getJSONObject("object").getDouble("valid_date_prob") >= 0.93 ? DrawableIds.ic_correct : DrawableIds.ic_not_correct);
                resultFragment.originLocationPassportIcon.setImageResource(jsonObject.getJSONObject("object").getDouble("issue_place_prob") >= 0.93 ? DrawableIds.ic_correct : DrawableIds.ic_not_correct);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rule for the driver licence icons, including rank_prob. The birth-place icon reads
     * recent_location_prob because the birth-place text is filled from the recent_location field.
     */
    public static void showDriverLicenseIcons(final ResultFragment resultFragment) {
        try {
            JSONObject jsonObject = new JSONObject(resultFragment.resultJson);
            if (jsonObject.getJSONObject("object") != null) {
                resultFragment.idDriverIcon.setImageResource(jsonObject.getJSONObject("object").getDouble("id_prob") >= 0.93 ? DrawableIds.ic_correct : DrawableIds.ic_not_correct);
                resultFragment.nameDriverIcon.setImageResource(jsonObject.getJSONObject("object").getDouble("name_prob") >= 0.93 ? DrawableIds.ic_correct : DrawableIds.ic_not_correct);
                resultFragment.genderDriverIcon.setImageResource(jsonObject.getJSONObject("object").getDouble("gender_prob") >= 0.93 ? DrawableIds.ic_correct : DrawableIds.ic_not_correct);
                resultFragment.birthDayDriverIcon.setImageResource(jsonObject.getJSONObject("object").getDouble("birth_day_prob") >= 0.93 ? DrawableIds.ic_correct : DrawableIds.ic_not_correct);
                setIssueDateIcon(jsonObject, resultFragment.issueDateDriverIcon);
                resultFragment.validDateDriverIcon.setImageResource(jsonObject.getJSONObject("object").getDouble("valid_date_prob") >= 0.93 ? DrawableIds.ic_correct : DrawableIds.ic_not_correct);
                resultFragment.originLocationDriverIcon.setImageResource(jsonObject.getJSONObject("object").getDouble("issue_place_prob") >= 0.93 ? DrawableIds.ic_correct : DrawableIds.ic_not_correct);
                resultFragment.birthPlaceDriverIcon.setImageResource(jsonObject.getJSONObject("object").getDouble("recent_location_prob") >= 0.93 ? DrawableIds.ic_correct : DrawableIds.ic_not_correct);
                resultFragment.rankDriverIcon.setImageResource(jsonObject.getJSONObject("object").getDouble("rank_prob") >= 0.93 ? DrawableIds.ic_correct : DrawableIds.ic_not_correct);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runnable that writes the str_errorCode text in red into all three document status lines. It
     * is an inner class, so it uses the fragment's resources and views and needs the fragment to
     * be attached when it runs.
     */
    public final class ErrorStateTask implements Runnable {

        public final boolean success;

        // Always created in the failed state
        public ErrorStateTask() {
            success = false;
        }

        @Override
        public final void run() {
            // success is false for every instance made by the constructor, so this block runs
            // every time.
            if (!success) {
                identityErrorText.setText(getResources().getString(StringIds.str_errorCode));
                identityErrorText.setTextColor(getResources().getColor(ColorIds.md_red_600));
                passportErrorText.setText(getString(StringIds.str_errorCode));
                EnumHelper.setTextColorFromRes(ResultFragment.this, ColorIds.md_red_600, passportErrorText);
                driverErrorText.setText(getString(StringIds.str_errorCode));
                EnumHelper.setTextColorFromRes(ResultFragment.this, ColorIds.md_red_600, driverErrorText);
            }
        }
    }

    /**
     * Posts an ErrorStateTask to the UI thread through the navigator. When getNavigator() returns
     * null nothing is shown.
     */
    public final void showErrorState(final boolean success) {
        if (getNavigator() != null) {
            getNavigator().runOnUiThread(new ErrorStateTask());
        }
    }

    /**
     * Marks add-face as failed in all three sections: ekyc_add_face_fail text in red. Posted to
     * the UI thread and skipped when there is no navigator.
     */
    public final void showAddFaceFail() {
        if (getNavigator() != null) {
            getNavigator().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addFaceText.setText(getResources().getString(StringIds.ekyc_add_face_fail));
                    addFaceText.setTextColor(getResources().getColor(ColorIds.md_red_600));
                    addFacePassportText.setText(getResources().getString(StringIds.ekyc_add_face_fail));
                    EnumHelper.setTextColorFromRes(ResultFragment.this, ColorIds.md_red_600, addFacePassportText);
                    addFaceDriverText.setText(getResources().getString(StringIds.ekyc_add_face_fail));
                    EnumHelper.setTextColorFromRes(ResultFragment.this, ColorIds.md_red_600, addFaceDriverText);
                }
            });
        }
    }

    /**
     * Add-face did not run for this result: with face registration on, its rows show the failure;
     * otherwise they are hidden.
     */
    public final void startLivenessCheck() {
        // The failure text is posted to the UI thread through showAddFaceFail. The branch below
        // changes views directly on the calling thread, so it has to be called from the UI thread,
        // as Android requires for view changes.
        if (app.verify.AppConfig.verifyEnabled) {
            showAddFaceFail();
            return;
        }
        addFaceIdLayout.setVisibility(View.GONE);
        addFacePassportLayout.setVisibility(View.GONE);
        addFaceDriverLayout.setVisibility(View.GONE);
    }

    /**
     * Marks liveness as failed in all three sections: liveness_fail_mark text in red. Posted to
     * the UI thread and skipped when there is no navigator.
     */
    public final void showLivenessFail() {
        if (getNavigator() != null) {
            getNavigator().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    livenessText.setTextColor(getResources().getColor(ColorIds.md_red_600));
                    EnumHelper.setTextColorFromRes(ResultFragment.this, ColorIds.md_red_600, livenessPassportText);
                    EnumHelper.setTextColorFromRes(ResultFragment.this, ColorIds.md_red_600, livenessDriverText);
                    livenessText.setText(getResources().getString(StringIds.liveness_fail_mark));
                    livenessPassportText.setText(getResources().getString(StringIds.liveness_fail_mark));
                    livenessDriverText.setText(getResources().getString(StringIds.liveness_fail_mark));
                }
            });
        }
    }

    /**
     * Hides the compare, liveness and add-face rows of all three sections and both portrait
     * thumbnails. It changes views directly, so it must be called on the UI thread, and later
     * calls that set visibility again will show rows it hid.
     */
    public final void hideResultLayouts() {
        compareIdLayout.setVisibility(View.GONE);
        comparePassportLayout.setVisibility(View.GONE);
        compareDriverLayout.setVisibility(View.GONE);
        livenessIdLayout.setVisibility(View.GONE);
        livenessPassportLayout.setVisibility(View.GONE);
        livenessDriverLayout.setVisibility(View.GONE);
        addFaceIdLayout.setVisibility(View.GONE);
        addFacePassportLayout.setVisibility(View.GONE);
        addFaceDriverLayout.setVisibility(View.GONE);
        portraitReviewImage.setVisibility(View.GONE);
        portraitImage.setVisibility(View.GONE);
    }

    /**
     * Parses a liveness response and writes one message in all three sections, green only when the
     * response code is IDG-00000000 and object.liveness equals "success", red in every other case.
     * The finally block runs on every path, so the rows are always updated, whatever failed.
     */
    public final void showLivenessResult(String json) {
        if (getNavigator() != null) {
            getNavigator().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Starts as the raw JSON text. When the response has a null message, neither
                    // branch below replaces it, and that raw text is what gets shown.
                    String message = json;
                    boolean success = false;
                    try {
                        Type livenessResultType = new TypeToken<BaseResultResponse<LivenessResult>>() {
                        }.getType();
                        BaseResultResponse<LivenessResult> baseResultResponse;
                        baseResultResponse = gson.fromJson(json, livenessResultType);
                        if (baseResultResponse != null) {
                            // Any non-null code other than IDG-00000000 shows the server's
                            // liveness_msg. If reading it throws, for example because the object
                            // is null, the code is turned into text by
                            // VerificationApi.getLocalizedErrorAlt.
                            if (baseResultResponse.getMessage() == null || !baseResultResponse.getMessage().equals("IDG-00000000")) {
                                if (baseResultResponse.getMessage() != null)
                                    try {
                                        message = baseResultResponse.getObject().getLiveness_msg();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        message = VerificationApi.getLocalizedErrorAlt(getNavigator(), baseResultResponse.getMessage());
                                    }
                            } else {
                                try {
                                    // On the success code, liveness_msg is shown and liveness
                                    // decides the colour. A null object throws and shows
                                    // cannot_connect_server instead.
                                    message = baseResultResponse.getObject().getLiveness_msg();
                                    String liveness = baseResultResponse.getObject().getLiveness();
                                    success = liveness != null && liveness.equals("success");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    message = getResources().getString(StringIds.cannot_connect_server);
                                }
                            }
                        } else {
                            // gson returns null for empty input, which is shown as a connection
                            // problem.
                            message = getResources().getString(StringIds.cannot_connect_server);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        message = getResources().getString(StringIds.cannot_connect_server);
                    } finally {
                        livenessText.setTextColor(getResources().getColor(success ? ColorIds.md_green_600 : ColorIds.md_red_600));
                        EnumHelper.setTextColorFromRes(ResultFragment.this, success ? ColorIds.md_green_600 : ColorIds.md_red_600, livenessPassportText);
                        EnumHelper.setTextColorFromRes(ResultFragment.this, success ? ColorIds.md_green_600 : ColorIds.md_red_600, livenessDriverText);
                        livenessText.setText(message);
                        livenessPassportText.setText(message);
                        livenessDriverText.setText(message);
                    }
                }
            });
        }
    }

    /**
     * Handles an OCR response on the UI thread, using the same maxRetries mapping as onCreateView:
     * 1 or 3 identity card, 2 passport, 4 driver licence; any other value changes nothing but
     * resultJson. Each branch parses the matching BaseResultResponse type, sets that section's
     * status line and, on the IDG-00000000 code, fills the fields through showField and the
     * show*Icons helpers.
     */
    public final void showOcrResult(String jsonResult) {
        if (getNavigator() != null) {
            getNavigator().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String msg = null;
                    String message;
                    // Stored before parsing because showField and the icon helpers read resultJson
                    // and not the parameter.
                    resultJson = jsonResult;
                    if (AppConfig.maxRetries == 1 || AppConfig.maxRetries == 3) {
                        try {
                            Type identityCardResultType = new TypeToken<BaseResultResponse<IdentityCard>>() {
                            }.getType();
                            BaseResultResponse<IdentityCard> resultResponse = gson.fromJson(jsonResult, identityCardResultType);
                            if (resultResponse != null) {
                                try {
                                    msg = resultResponse.getMessage();
                                } catch (Exception e) {
                                    Log.e("IDG_ResultFragment", "Cannot extract msg -> " + e);
                                }
                                // Only the first warning is kept. A null object, an empty list or
                                // a non-string entry throws, and message then stays null, which
                                // counts as no warning.
                                try {
                                    if (resultResponse.getObject().getWarning_msg() != null)
                                        message = (String) resultResponse.getObject().getWarning_msg().get(0);
                                    else
                                        message = null;
                                } catch (Exception e) {
                                    message = null;
                                }
                                // Any non-null code other than IDG-00000000 gives the red error
                                // text, and the fields are not filled. The code IDG-00000090 also
                                // opens a dialog with the str_expert_token text. A null code falls
                                // to the last branch and gives the same red error text.
                                if (msg != null && !msg.equals("IDG-00000000")) {
                                    msg = getResources().getString(StringIds.str_errorCode);
                                    try {
                                        if (resultResponse.getMessage().trim().equals("IDG-00000090"))
                                            showMessageDialog(getResources().getString(StringIds.str_expert_token));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    identityErrorText.setText(msg);
                                    identityErrorText.setTextColor(getResources().getColor(ColorIds.md_red_600));
                                } else if (msg != null) {
                                    try {
                                        // On the success code, a non-empty warning is shown in
                                        // yellow, otherwise str_hop_le in green; the fields are
                                        // filled in both cases.
                                        if (message != null && !message.isEmpty()) {
                                            identityErrorText.setText(message);
                                            identityErrorText.setTextColor(getResources().getColor(ColorIds.md_yellow_600));
                                        } else {
                                            identityErrorText.setText(getResources().getString(StringIds.str_hop_le));
                                            identityErrorText.setTextColor(getResources().getColor(ColorIds.md_green_600));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // "id" is shown first, so idHtml is rebuilt before the other
                                    // fields. The icons are set after the text, and each helper
                                    // parses resultJson again.
                                    showField(ResultFragment.this, ViewId.tv_id, "id");
                                    showField(ResultFragment.this, ViewId.tv_name, "name");
                                    showField(ResultFragment.this, ViewId.tv_birth_day, "birth_day");
                                    showField(ResultFragment.this, ViewId.tv_recent_location, "recent_location");
                                    showField(ResultFragment.this, ViewId.tv_gender, "gender");
                                    showField(ResultFragment.this, ViewId.tv_issue_date, "issue_date");
                                    showField(ResultFragment.this, ViewId.tv_issue_place, "issue_place");
                                    showIdentityCardIcons(ResultFragment.this);
                                } else {
                                    identityErrorText.setText(getResources().getString(StringIds.str_errorCode));
                                    identityErrorText.setTextColor(getResources().getColor(ColorIds.md_red_600));
                                }
                            } else {
                                // A null response, or an exception anywhere in this branch, shows
                                // cannot_connect_server. resultJson is replaced with the
                                // error_ocr_alert text, so any later read of it as JSON falls back
                                // to unknownText.
                                identityErrorText.setText(getResources().getString(StringIds.cannot_connect_server));
                                identityErrorText.setTextColor(getResources().getColor(ColorIds.md_red_600));
                                resultJson = getResources().getString(StringIds.error_ocr_alert);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            identityErrorText.setText(getResources().getString(StringIds.cannot_connect_server));
                            identityErrorText.setTextColor(getResources().getColor(ColorIds.md_red_600));
                            Log.e("IDG_ResultFragment", "Cannot extract info -> " + e);
                            resultJson = getResources().getString(StringIds.error_ocr_alert);
                        }
                    } else if (AppConfig.maxRetries == 2) {
                        try {
                            Type passportResultType = new TypeToken<BaseResultResponse<Passport>>() {
                            }.getType();
                            BaseResultResponse<Passport> resultResponse = gson.fromJson(jsonResult, passportResultType);
                            if (resultResponse != null) {
                                try {
                                    msg = resultResponse.getMessage();
                                } catch (Exception e) {
                                    Log.e("IDG_ResultFragment", "Cannot extract msg -> " + e);
                                }
                                try {
                                    if (resultResponse.getObject().getWarning_msg() != null)
                                        message = (String) resultResponse.getObject().getWarning_msg().get(0);
                                    else
                                        message = null;
                                } catch (Exception e) {
                                    message = null;
                                }
                                // Same rule as the identity branch: a non-null code other than
                                // IDG-00000000 gives red str_errorCode, and IDG-00000090 also
                                // opens the str_expert_token dialog.
                                if (msg != null && !msg.equals("IDG-00000000")) {
                                    msg = getString(StringIds.str_errorCode);
                                    try {
                                        if (resultResponse.getMessage().trim().equals("IDG-00000090"))
                                            showMessageDialog(getResources().getString(StringIds.str_expert_token));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    passportErrorText.setText(msg);
                                    passportErrorText.setTextColor(getResources().getColor(ColorIds.md_red_600));
                                } else if (msg != null) {
                                    try {
                                        // A warning turns the passport status yellow; without one
                                        // it shows str_hop_le in green.
                                        if (message != null && !message.isEmpty()) {
                                            passportErrorText.setText(message);
                                            passportErrorText.setTextColor(getResources().getColor(ColorIds.md_yellow_600));
                                        } else {
                                            passportErrorText.setText(getResources().getString(StringIds.str_hop_le));
                                            passportErrorText.setTextColor(getResources().getColor(ColorIds.md_green_600));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Fills the eight passport fields and then the passport icons,
                                    // all from the resultJson stored above.
                                    showField(ResultFragment.this, ViewId.tv_id_passport, "id");
                                    showField(ResultFragment.this, ViewId.tv_name_passport, "name");
                                    showField(ResultFragment.this, ViewId.tv_gender_passport, "gender");
                                    showField(ResultFragment.this, ViewId.tv_birth_day_passport, "birth_day");
                                    showField(ResultFragment.this, ViewId.tv_birth_place_passport, "birth_place");
                                    showField(ResultFragment.this, ViewId.tv_issue_date_passport, "issue_date");
                                    showField(ResultFragment.this, ViewId.tv_valid_date_passport, "valid_date");
                                    showField(ResultFragment.this, ViewId.tv_issue_place_passport, "issue_place");
                                    showPassportIcons(ResultFragment.this);
                                } else {
                                    passportErrorText.setText(getString(StringIds.str_errorCode));
                                    passportErrorText.setTextColor(getResources().getColor(ColorIds.md_red_600));
                                }
                            } else {
                                // For a null response or an exception the passport status shows
                                // cannot_connect_server, and resultJson is replaced with the
                                // error_ocr_alert text.
                                passportErrorText.setText(getResources().getString(StringIds.cannot_connect_server));
                                passportErrorText.setTextColor(getResources().getColor(ColorIds.md_red_600));
                                resultJson = getResources().getString(StringIds.error_ocr_alert);
                            }
                        } catch (Exception e) {
                            passportErrorText.setText(getResources().getString(StringIds.cannot_connect_server));
                            passportErrorText.setTextColor(getResources().getColor(ColorIds.md_red_600));
                            Log.e("IDG_ResultFragment", "Cannot extract info -> " + e);
                            resultJson = getResources().getString(StringIds.error_ocr_alert);
                        }
                    } else if (AppConfig.maxRetries == 4) {
                        try {
                            Type driverLicenseResultType = new TypeToken<BaseResultResponse<DriverLicense>>() {
                            }.getType();
                            BaseResultResponse<DriverLicense> resultResponse = gson.fromJson(jsonResult, driverLicenseResultType);
                            if (resultResponse != null) {
                                try {
                                    msg = resultResponse.getMessage();
                                } catch (Exception e) {
                                    Log.e("IDG_ResultFragment", "Cannot extract msg -> " + e);
                                }
                                try {
                                    if (resultResponse.getObject().getWarning_msg() != null)
                                        message = (String) resultResponse.getObject().getWarning_msg().get(0);
                                    else
                                        message = null;
                                } catch (Exception e) {
                                    message = null;
                                }
                                // Same rule as the other branches: a non-success code gives red
                                // str_errorCode, and IDG-00000090 also opens the str_expert_token
                                // dialog.
                                if (msg != null && !msg.equals("IDG-00000000")) {
                                    msg = getString(StringIds.str_errorCode);
                                    try {
                                        if (resultResponse.getMessage().trim().equals("IDG-00000090"))
                                            showMessageDialog(getResources().getString(StringIds.str_expert_token));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    driverErrorText.setText(msg);
                                    driverErrorText.setTextColor(getResources().getColor(ColorIds.md_red_600));
                                } else if (msg != null) {
                                    try {
                                        // A warning turns the driver licence status yellow;
                                        // without one it shows str_hop_le in green.
                                        if (message != null && !message.isEmpty()) {
                                            driverErrorText.setText(message);
                                            driverErrorText.setTextColor(getResources().getColor(ColorIds.md_yellow_600));
                                        } else {
                                            driverErrorText.setText(getResources().getString(StringIds.str_hop_le));
                                            driverErrorText.setTextColor(getResources().getColor(ColorIds.md_green_600));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Fills the nine driver licence fields and then the icons. The
                                    // birth-place view is filled from the recent_location key, the
                                    // same key its icon checks.
                                    showField(ResultFragment.this, ViewId.tv_id_driver, "id");
                                    showField(ResultFragment.this, ViewId.tv_name_driver, "name");
                                    showField(ResultFragment.this, ViewId.tv_gender_driver, "gender");
                                    showField(ResultFragment.this, ViewId.tv_birth_day_driver, "birth_day");
                                    showField(ResultFragment.this, ViewId.tv_birth_place_driver, "recent_location");
                                    showField(ResultFragment.this, ViewId.tv_issue_date_driver, "issue_date");
                                    showField(ResultFragment.this, ViewId.tv_valid_date_driver, "valid_date");
                                    showField(ResultFragment.this, ViewId.tv_issue_place_driver, "issue_place");
                                    showField(ResultFragment.this, ViewId.tv_rank_driver, "rank");
                                    showDriverLicenseIcons(ResultFragment.this);
                                } else {
                                    driverErrorText.setText(getString(StringIds.str_errorCode));
                                    driverErrorText.setTextColor(getResources().getColor(ColorIds.md_red_600));
                                }
                            } else {
                                // For a null response or an exception the driver licence status
                                // shows cannot_connect_server, and resultJson is replaced with the
                                // error_ocr_alert text.
                                driverErrorText.setText(getResources().getString(StringIds.cannot_connect_server));
                                driverErrorText.setTextColor(getResources().getColor(ColorIds.md_red_600));
                                resultJson = getResources().getString(StringIds.error_ocr_alert);
                            }
                        } catch (Exception e) {
                            driverErrorText.setText(getResources().getString(StringIds.cannot_connect_server));
                            driverErrorText.setTextColor(getResources().getColor(ColorIds.md_red_600));
                            Log.e("IDG_ResultFragment", "Cannot extract info -> " + e);
                            resultJson = getResources().getString(StringIds.error_ocr_alert);
                        }
                    }
                }
            });
        }
    }

    /**
     * Implemented by the owner of this fragment and stored in callback. onExit is called when the
     * exit button is tapped, before the activity is finished.
     */
    public interface ExitListener {
        void onExit();
    }
}
