/*
 * Base form for editing a health-insurance card number and its photo; it acts as the InsuranceView
 * of an InsurancePresenter. onViewReady creates the presenter if there is none, whose constructor
 * hands it back through onResult, then starts it, fills and constrains the number field and loads
 * any existing image from imageUrl with Glide caching turned off. onActivityResult handles two
 * kinds of result. A picked image (request codes 10004 or 10005) is scaled, saved to a file and
 * given to the presenter. A QR scan result puts its first pipe-separated field into the number
 * field. A back press opens a confirm dialog.
 */
package insurance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.zxing.integration.android.IntentIntegrator;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

import java.io.File;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callback2.DispatchCallback;

import app.dialog2.DialogUtils;
import app.dialog2.ImageFileUtils;
import app.dialog2.FormatUtils;

public class InsuranceCardFragment extends BaseFragment implements InsuranceView, BaseActivity.BackPressedListener{
    public static final int DEFAULT_POSITION = 0;

    /**
     * Set only through onResult, which the presenter constructor calls.
     */
    public InsurancePresenter presenter;

    public MaterialEditText cardNumberEdit;
    public ImageView cardImageView;
    public TextView cardImageError;
    public TextView cardHintText;
    public ImageView backButton;
    public Button saveButton;

    public String patientId = "";
    public String insuranceNumber = "";
    public String imageUrl = "";
    /**
     * Set when a URL image load is started, not when it finishes. Save validation accepts it in
     * place of a newly picked file.
     */
    public boolean imageLoaded = false;

    @Override
    public final void onViewReady() {
        // The new presenter assigns itself through onResult inside its constructor, so presenter
        // is non-null on the next line.
        if (presenter == null) {
            new InsurancePresenterImpl(this);
        }
        presenter.start();

        cardNumberEdit.setText(insuranceNumber);
        // setFilters replaces any earlier filters. AllCaps turns typed letters into upper case.
        cardNumberEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        cardNumberEdit.setMaxCharacters(15);
        cardNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The first two characters of the card number are letters, the rest digits.
                if (cardNumberEdit.getSelectionStart() < 2) {
                    cardNumberEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                } else {
                    cardNumberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }
        });

        boolean isFound = !FormatUtils.isNullOrEmpty(imageUrl);
        if (isFound) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(imageUrl)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);
            requestBuilder.into(cardImageView);
            // Marks the image as present as soon as the request is made, even if the load later
            // fails.
            imageLoaded = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a cancelled result and a result without data leave
        // the form unchanged; a cancelled scan still reports the cancellation below.
        if (resultCode == Activity.RESULT_CANCELED && requestCode != IntentIntegrator.REQUEST_CODE) {
            return;
        }
        if (data == null && requestCode != IntentIntegrator.REQUEST_CODE) return;
        switch (requestCode) {

            case 10004:
            case 10005: {
                String path = data.getStringExtra("ARG_PATH");
                // Defaults to 1, so a result without this extra is treated as position 1.
                int position = data.getIntExtra("POSITON", 1);
                if (!TextUtils.isEmpty(path)) {
                    RequestBuilder<Bitmap> requestBuilder = Glide.with(this)
                            .asBitmap().load(path);
                    // Decodes the picked image at a requested 600 by 200 before saving it.
                    requestBuilder
                            .apply(new com.bumptech.glide.request.RequestOptions().override(600, 200))
                            .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                    // Every picked image is written to a new file, but only
                                    // position 1 updates the presenter, clears the image error and
                                    // shows the preview.
                                    File file = ImageFileUtils.createDefaultImageFile(context);
                                    ImageFileUtils.saveBitmap(resource, file);
                                    if (position == 1) {
                                        presenter.setImageFile(file);
                                        cardImageError.setError(null);
                                        cardImageView.setImageBitmap(resource);
                                    }

                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {

                                }
                            });
                }
                break;
            }
            case IntentIntegrator.REQUEST_CODE: {
                com.google.zxing.integration.android.IntentResult result = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (result != null) {
                    String text = result.getContents();
                    if (text == null) {
                        // Null contents means no code was read. Without an original intent it
                        // reports a plain cancel, with the missing-permission extra it reports
                        // that reason, and in any other case it stays silent.
                        if (result.getOriginalIntent() == null)
                            Toast.makeText(getContext(), "Cancelled", Toast.LENGTH_LONG).show();
                        else if (result.getOriginalIntent().hasExtra("MISSING_CAMERA_PERMISSION"))
                            Toast.makeText(getContext(), "Cancelled due to missing camera permission", Toast.LENGTH_LONG).show();


                    } else {
                        // Scanned card data is pipe-separated; the first field is the card number.
                        String[] arr = text.split("\\|");
                        // At least two fields are required. For example, "AB123|Name|..." sets
                        // "AB123", while a bare "AB123" with no separator is ignored.
                        if (arr.length > 1) {
                            cardNumberEdit.setText(arr[0]);
                        }
                    }

                }
            }
        }
    }


    @Override
    public void onResult(InsurancePresenter result) {
        this.presenter = result;
    }

    public final void showLoading(boolean isLoading) {
        // Always makes this first call. showLoading(false) does nothing more, and true also shows
        // the loading message.
        setLoaderState2(1, null);
        if (isLoading) {
            showLoader2(null, getString(R.string.dang_tai_du_lieu));
        }

    }

    @Override
    public void onBackPressed() {
       // Back asks for confirmation instead of leaving right away; the dialog is given its own
       // callback object.
       DialogUtils.showCloseConfirmDialog(context,"Thông báo","Thông tin chưa được lưu, bạn có muốn thoát?",new DispatchCallback(this, 22));
    }
}
