/*
 * Drives a person-details form inside an EkycActivity. In onViewReady it takes the presenter from
 * the hosting activity, asks it for relations and address data, restores saved values from the
 * patient parameters, and wires adapters and listeners to the province, district, ward and
 * relationship spinners. The presenter answers through showCatalogs, showProvinces and showWards,
 * which refill those spinners and reselect saved positions. showProvinces also requests districts
 * for the restored province. onActivityResult takes picked images and barcode scans, scrollToView
 * scrolls a nested field into sight, and back returns the activity to tab 0.
 */
package app.patientinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.google.zxing.integration.android.IntentIntegrator;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.District;
import com.briveren.it3.ralvaza.data.model.catalog.Province;

import java.io.File;
import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.ImageFileUtils;

@SuppressLint("NonConstantResourceId")
public class PersonInfoFragment extends BaseFragment implements AddressDataView, BaseActivity.BackPressedListener {

    public static final int DEFAULT_INDEX = 0;

    public Button submitButton;

    public TextView headerText;
    public TextView labelText;
    public LinearLayout photoPlaceholderLayout;
    public MaterialEditText fullNameInput;
    public SmartMaterialSpinner<Catalog> provinceSpinner;
    public SmartMaterialSpinner<Catalog> districtSpinner;
    public SmartMaterialSpinner<Catalog> wardSpinner;
    public SmartMaterialSpinner<Catalog> relationshipSpinner;
    public CheckBox relationSelfCheck;
    public LinearLayout relationshipLayout;

    public MaterialEditText uppercaseCodeInput;
    public LinearLayout insuranceLayout;
    public MaterialEditText secondaryInput;
    public ScrollView scrollView;
    public ImageView avatarImage;
    public ImageView cardImage;
    public TextView photoErrorText;
    public ImageView documentTypeInput;
    public RelativeLayout idNumberLayout;
    public CheckBox hasInsuranceCheck;
    public MaterialEditText locationInput;
    public RelativeLayout addressLayout;
    public LinearLayout contactLayout;

    /**
     * Both are set in onViewReady, and every later method that uses them needs that call to have
     * run first.
     */
    public EkycActivity activity12;
    public DeclarationContract presenter;

    /**
     * Chooses whether a restored photo goes into avatarImage (true) or cardImage (false).
     */
    public boolean isAvatar = false;
    public boolean altNamed = false;

    /**
     * These lists and adapters are only created in onViewReady, so showCatalogs, showProvinces and
     * showWards need it to have run first, or they hit null fields.
     */
    public ArrayList<Catalog> provinceItems;
    public ArrayAdapter<Catalog> provinceAdapter;
    public ArrayList<Catalog> wardItems;
    public ArrayAdapter<Catalog> wardAdapter;
    public ArrayList<Catalog> relationshipItems;
    public ArrayAdapter<Catalog> relationshipAdapter;

    @Override
    public final void onViewReady() {
        // Default state is "self" with the relationship section hidden. The saved relation checked
        // below can show it again.
        relationSelfCheck.setChecked(true);
        relationshipLayout.setVisibility(View.GONE);
        // The hosting activity must be an EkycActivity. The presenter comes from it, and
        // everything below uses the presenter.
        activity12 = (EkycActivity) getActivity();
        if (activity12 != null) {
            presenter = activity12.flowController;
        }

        presenter.loadRelations();
        presenter.loadAddressData();

        // Only the exact saved relation "Bản thân" keeps the section hidden. Any other value shows
        // it.
        if (presenter.getPatientParam().getMoiQuanHe().equals("Bản thân")) {
            relationshipLayout.setVisibility(View.GONE);
        } else {
            relationshipLayout.setVisibility(View.VISIBLE);
        }

        if (presenter.getPatientParam().isCoBHYT()) {
            insuranceLayout.setVisibility(View.VISIBLE);
        } else {
            insuranceLayout.setVisibility(View.GONE);
        }

        // Glide's disk and memory caches are skipped, so the image is read from the file each time
        // and an overwritten file at the same path is not shown stale.
        if (presenter.getBhytFile() != null) {
            if (isAvatar) {
                Glide.with(context)
                    .load(presenter.getPhotoFile())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(avatarImage);
            } else {
                Glide.with(context)
                    .load(presenter.getPhotoFile())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(cardImage);
            }
        }

        if (altNamed) {
            fullNameInput.setText(presenter.getPatientParam().getFullName());
        }

        provinceItems = new ArrayList<>();
        provinceAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, provinceItems);
        provinceSpinner.setAdapter(provinceAdapter);

        districtSpinner.setVisibility(View.GONE);

        wardItems = new ArrayList<>();
        wardAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, wardItems);
        wardSpinner.setAdapter(wardAdapter);

        relationshipItems = new ArrayList<>();
        relationshipAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, relationshipItems);
        relationshipSpinner.setAdapter(relationshipAdapter);

        relationshipSpinner.setOnItemSelectedListener(new GuardianRelationSpinnerListener(this));
        provinceSpinner.setOnItemSelectedListener(new ProvinceSpinnerListener(this));
        districtSpinner.setOnItemSelectedListener(new DistrictSpinnerListener(this));
        wardSpinner.setOnItemSelectedListener(new WardSpinnerListener(this));

        // AllCaps upper-cases typed and pasted text. The same field receives scanned codes in
        // onActivityResult.
        uppercaseCodeInput.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        uppercaseCodeInput.setMaxCharacters(15);
        uppercaseCodeInput.addTextChangedListener(new InputTypeWatcher(this));
    }

    @Override
    public final void showCatalogs(ArrayList<Catalog> catalogs) {
        // The backing list and the adapter are both cleared before refilling, so a repeated
        // callback replaces the entries instead of adding to them.
        relationshipItems.clear();
        relationshipAdapter.clear();
        relationshipItems.addAll(catalogs);
        relationshipAdapter.notifyDataSetChanged();
        relationshipSpinner.setItem(catalogs);
        // A saved position of -1 means nothing was chosen, so no selection is made. Any other
        // value must be a valid index into catalogs. For example, 2 with three entries selects the
        // third entry and tags the spinner with its id.
        if (presenter.getPatientParam().getPosition_quanheGiamHo() != -1) {
            relationshipSpinner.setSelection(presenter.getPatientParam().getPosition_quanheGiamHo());
            relationshipSpinner.setTag(catalogs.get(presenter.getPatientParam().getPosition_quanheGiamHo()).getId());
        }
    }

    @Override
    public final void showProvinces(ArrayList<Province> provinces) {
        // A null or empty list leaves the previous entries and selection in place.
        if (provinces == null || provinces.size() <= 0)
            return;
        // Each Province becomes a Catalog holding the province id and name, the only element type
        // the spinner takes.
        ArrayList<Catalog> catalogs = new ArrayList<>();
        for (Province item : provinces) {
            Catalog catalog = new Catalog();
            catalog.setId(item.getTinhThanhId());
            catalog.setName(item.getTenTinh());
            catalogs.add(catalog);
        }
        provinceItems.clear();
        provinceAdapter.clear();
        provinceItems.addAll(catalogs);
        provinceAdapter.notifyDataSetChanged();
        provinceSpinner.setItem(catalogs);
        // Unlike showCatalogs, there is no -1 check, so the saved province position must index
        // into catalogs. A default of 0 selects the first province.
        provinceSpinner.setSelection(presenter.getPatientParam().getPosition_tinh());
        provinceSpinner.setTag(catalogs.get(presenter.getPatientParam().getPosition_tinh()).getId());
        // Loads the districts of the province that was just selected, so the ward spinner follows
        // the restored province.
        presenter.loadDistricts(catalogs.get(presenter.getPatientParam().getPosition_tinh()).getId());
    }

    @Override
    public final void showWards(ArrayList<District> wards) {
        if (wards == null || wards.size() <= 0)
            return;

        // The province's units come as the district catalog's entries (the load by province id).
        ArrayList<Catalog> catalogs = new ArrayList<>();
        for (District item : wards) {
            Catalog catalog = new Catalog();
            catalog.setId(item.getMaQuan());
            catalog.setName(item.getTenQuanHuyen());
            catalogs.add(catalog);
        }
        wardItems.clear();
        wardAdapter.clear();
        wardItems.addAll(catalogs);
        wardAdapter.notifyDataSetChanged();
        wardSpinner.setItem(catalogs);
        // The saved ward position is used as an index with no -1 check, so it must be within the
        // loaded list.
        wardSpinner.setSelection(presenter.getPatientParam().getPosition_phuong());
        wardSpinner.setTag(catalogs.get(presenter.getPatientParam().getPosition_phuong()).getId());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped, except the scanner's, which reports the cancellation
        // below. A null intent is also ignored.
        if (resultCode == Activity.RESULT_CANCELED && requestCode != IntentIntegrator.REQUEST_CODE) {
            return;
        }
        if (data != null) {
            switch (requestCode) {
                // Both picker request codes share one path. A missing "POSITON" extra counts as
                // position 1.
                case 10004:
                case 10005: {
                    String path = data.getStringExtra("ARG_PATH");
                    int position = data.getIntExtra("POSITON", 1);
                    if (!TextUtils.isEmpty(path)) {
                        RequestBuilder<Bitmap> request = Glide.with(this).asBitmap().load(path);
                        // override(600, 200) makes Glide decode the image at a bounded size
                        // instead of full resolution before it is saved.
                        request.apply(new com.bumptech.glide.request.RequestOptions().override(600, 200))
                            .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {

                                @Override
                                public final void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                    Bitmap bitmap = (Bitmap) resource;
                                    // The bitmap is written to a new file. Only position 1 then
                                    // stores that file in the presenter, clears the photo error,
                                    // shows the image and hides the placeholder.
                                    File file = ImageFileUtils.createDefaultImageFile(context);
                                    ImageFileUtils.saveBitmap(bitmap, file);
                                    if (position == 1) {
                                        presenter.setBhytFile(file);
                                        photoErrorText.setError(null);
                                        avatarImage.setImageBitmap(bitmap);
                                        photoPlaceholderLayout.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public final void onLoadCleared(Drawable placeholder) {

                                }
                            });
                    }
                    break;
                }
                case IntentIntegrator.REQUEST_CODE: {
                    com.google.zxing.integration.android.IntentResult result = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    if (result != null) {
                        // Null contents means the scan ended without a code. With no original
                        // intent a plain "Cancelled" toast is shown. With one, only the
                        // missing-camera-permission case gets a toast, and any other case returns
                        // silently.
                        if (result.getContents() == null) {
                            String strCancelled = "Cancelled";
                            if (result.getOriginalIntent() != null) {
                                if (result.getOriginalIntent().hasExtra("MISSING_CAMERA_PERMISSION")) {
                                    strCancelled = "Cancelled due to missing camera permission";
                                } else {
                                    return;
                                }
                            }
                            Toast.makeText(getContext(), strCancelled, Toast.LENGTH_LONG).show();
                        } else {
                            String code = result.getContents();
                            // The pipe is escaped because split takes a regex. "ABC|x|y" gives
                            // bits[0] = "ABC", which fills the field and locks it. A code with no
                            // pipe only re-enables the field for typing.
                            String[] bits = code.split("\\|");
                            if (bits.length > 1) {
                                uppercaseCodeInput.setText(bits[0]);
                                uppercaseCodeInput.setEnabled(false);
                            } else
                                uppercaseCodeInput.setEnabled(true);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Works out the view's y offset inside the scroll view's content and scrolls smoothly to it.
     * The scroll view must be an ancestor of the view, or the upward walk leaves the view tree and
     * the ViewGroup cast fails.
     */
    public final void scrollToView(ScrollView scrollView, View view) {
        Point child = new Point();
        ViewGroup vg = (ViewGroup) (view.getParent());
        accumulateOffset(scrollView, vg, view, child);
        scrollView.smoothScrollTo(0, child.y);
    }

    /**
     * Recursion adds each view's left and top relative to its parent, climbing one level per call
     * until the parent is startPoint. For example, a field at top 40 in a layout at top 300 inside
     * the scroll view gives y = 340. x is summed as well but scrollToView only uses y.
     */
    public final void accumulateOffset(ViewGroup startPoint, ViewParent vp, View child, Point p) {
        ViewGroup pop = (ViewGroup) vp;
        p.x += child.getLeft();
        p.y += child.getTop();

        // The child's offset is already added relative to startPoint, so the walk stops here
        // without adding startPoint's own position.
        if (pop.equals(startPoint)) {
            return;
        }
        accumulateOffset(startPoint, pop.getParent(), pop, p);
    }

    @Override
    public final void onBackPressed() {
        // Stores tab 0 as current before showing it, so the activity's state matches the tab that
        // is displayed. activity12 must have been set by onViewReady.
        activity12.currentTab = 0;
        activity12.showTab(activity12.currentTab);
    }
}
