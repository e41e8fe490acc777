/*
 * Runs the four-tab screen for adding, updating or viewing one examination history entry inside a
 * RecordActivity, and fills those tabs from presenter callbacks. onViewReady takes the host
 * activity's presenter. With a record code, it only seeds the presenter and sets the title, then
 * waits for showPatientInfo; without one, it builds the tabs at once. showPatientInfo rebuilds the
 * tab list with setupTabs and copies general info, vital signs, lab results and prescription data
 * into each tab fragment that is already added, saving attached images downloaded with Glide as
 * local PNG files. The other callbacks drive loaders, errors, toasts and dialogs, and pass
 * share-history results to child fragments that implement HistoryCallback.
 */
package app.clinic;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.ExpandableListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.AnhDinhKem;
import com.briveren.it3.ralvaza.data.model.patient.DonThuoc;
import com.briveren.it3.ralvaza.data.model.patient.DonThuocChiTiet;
import com.briveren.it3.ralvaza.data.model.patient.HoSoChiaSeLichSuKham;
import com.briveren.it3.ralvaza.data.model.patient.KetQuaXetNghiem;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinKhamChung;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinSinhTon;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinYBa;

import java.io.File;
import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callbacks3.CallbackDispatcher;
import app.dispatch2.CallbackDispatcher2;
import ui.examination.TabPagerAdapter;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.dialog2.ImageFileUtils;

/**
 * Acts as the presenter's RecordCallback and as a back-press listener. The patient and record
 * fields are read in onViewReady and showPatientInfo, so they need their values before those run.
 */
@SuppressLint("NonConstantResourceId")
public class MedicalHistoryTabsFragment extends BaseFragment implements RecordCallback, BaseActivity.BackPressedListener {

    /**
     * Position of the general-info tab in fragments. showPatientInfo uses the literals 1, 2 and 3
     * for the other tabs, so the add order in setupTabs must keep general info, vitals, lab,
     * prescription.
     */
    public static final int DEFAULT_INDEX = 0;

    public TextView titleText;

    public TextView editButton;

    public TabLayout tabLayout;

    public ViewPager viewPager;

    /**
     * Replaced by a new list on every setupTabs call, so any earlier reference to this list or its
     * fragments stops matching the pager's adapter.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>(4);

    /**
     * Both are set in onViewReady only when activity is non-null; hostCallback is the host
     * activity's presenter field.
     */
    public RecordPresenter hostCallback;
    public RecordActivity hostActivity;

    /**
     * Shown in the general tab's name field, with patientCode in brackets when that code is
     * non-empty.
     */
    public String patientName;
    public String patientCode;
    /**
     * A null or empty code means a new entry (add mode); any other value means an existing record
     * to load.
     */
    public String medicalRecordCode;
    /**
     * Handed to the presenter only when non-null, and only in record mode.
     */
    public Long recordId;
    /**
     * Copied into every tab's arguments under "disableEdit"; in record mode it also hides
     * editButton and picks the detail title.
     */
    public boolean disableEdit = false;

    /**
     * Requires the host activity to be a RecordActivity, because the cast fails for any other
     * activity.
     */
    @Override
    public final void onViewReady() {
        if (activity != null) {
            hostActivity = (RecordActivity) activity;
            hostCallback = hostActivity.presenter;
        }
        // In record mode, no tabs are built here; they appear when showPatientInfo,
        // showSubmitError or showMessage later calls setupTabs.
        if (!FormatUtils.isNullOrEmpty(medicalRecordCode)) {
            if (recordId != null) {
                hostCallback.setPatientId(recordId);
            }
            if (disableEdit) {
                titleText.setText(getString(R.string.chi_tiet_lich_su_kham));
                editButton.setVisibility(View.GONE);
            } else {
                titleText.setText(getString(R.string.cap_nhat_lich_su_kham));
            }
            // The record code goes both into the presenter's patient info object and to the
            // presenter itself.
            hostCallback.getPatientInfo().setMaBA(medicalRecordCode);
            hostCallback.setRecordCode(medicalRecordCode);
        } else {
            // In add mode there is no data to wait for, so the empty tabs are built straight away.
            titleText.setText(getString(R.string.them_lich_su_kham));
            setupTabs();
        }
    }

    /**
     * Builds four new tab fragments, each with its own Bundle holding the same disableEdit flag,
     * plus their titles, and installs a new TabPagerAdapter on the child fragment manager. Because
     * every call makes new instances, fields filled in on older tab fragments are not carried
     * over.
     */
    public final void setupTabs() {
        fragments = new ArrayList<>(4);

        ArrayList<String> tabTitles = new ArrayList<>(4);

        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("disableEdit", disableEdit);
        Fragment fragment1 = new ExaminationInfoFragment();
        fragment1.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("disableEdit", disableEdit);
        Fragment fragment2 = new VitalSignsFragment2();
        fragment2.setArguments(bundle2);

        Bundle bundle3 = new Bundle();
        bundle3.putBoolean("disableEdit", disableEdit);
        Fragment fragment3 = new LabResultFragment();
        fragment3.setArguments(bundle3);

        Bundle bundle4 = new Bundle();
        bundle4.putBoolean("disableEdit", disableEdit);
        Fragment fragment4 = new DrugPrescriptionFragment();
        fragment4.setArguments(bundle4);

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);

        // Titles are added in the same order as the fragments above, so each position keeps its
        // fragment and title together.
        tabTitles.add(getResources().getString(R.string.thong_tin_kham_chung));
        tabTitles.add(getResources().getString(R.string.thong_tin_sinh_ton));
        tabTitles.add(getResources().getString(R.string.ket_qua_xet_nghiem));
        tabTitles.add(getResources().getString(R.string.don_thuoc));

        // "#80FFFFFF" is white with alpha 0x80 (128 of 255, about half), used for unselected tab
        // text; the selected tab text is opaque white.
        int greyColor = Color.parseColor("#80FFFFFF");
        int whiteColor = Color.parseColor("#FFFFFF");
        tabLayout.setTabTextColors(greyColor, whiteColor);

        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        // With four pages, a limit of 4 keeps every tab fragment alive while the user switches
        // tabs, so the views that showPatientInfo writes to are not destroyed off screen.
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * Does nothing for null data. Otherwise it rebuilds the tabs, then fills each tab only if its
     * fragment isAdded; a tab that is not attached at that moment is skipped, and its part of data
     * is not shown.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void showPatientInfo(ThongTinYBa data) {
        if (data != null) {
            setupTabs();
            if (fragments.get(DEFAULT_INDEX) != null && fragments.get(DEFAULT_INDEX).isAdded()) {
                MedicalRecordFragment fragment1 = (MedicalRecordFragment) fragments.get(DEFAULT_INDEX);
                ThongTinKhamChung data1 = data.getThongTinChung();
                // The name is set only when patientName is non-empty; for example, name "A" with
                // code "P01" gives "A ( P01 )".
                if (!FormatUtils.isNullOrEmpty(patientName)) {
                    if (FormatUtils.isNullOrEmpty(patientCode)) {
                        fragment1.patientNameInput.setText(patientName);
                    } else {
                        fragment1.patientNameInput.setText(patientName + " ( " + patientCode + " )");
                    }
                }
                fragment1.hospitalInput.setText(data1.getNoiKham());
                fragment1.visitCodeInput.setText(data1.getMaLuotKham());
                // Start and end dates are converted from year-first yyyy-MM-dd to day-first
                // dd/MM/yyyy; an empty value leaves the field as it was.
                if (!FormatUtils.isNullOrEmpty(data1.getBatDau())) {
                    fragment1.examDateInput.setText(FormatUtils.convertDateFormat("yyyy-MM-dd", "dd/MM/yyyy", data1.getBatDau()));
                }
                if (!FormatUtils.isNullOrEmpty(data1.getKetThuc())) {
                    fragment1.followUpDateInput.setText(FormatUtils.convertDateFormat("yyyy-MM-dd", "dd/MM/yyyy", data1.getKetThuc()));
                }
                fragment1.doctorCodeInput.setText(data1.getMaBacSi());
                fragment1.doctorNameInput.setText(data1.getTenBacSi());
                fragment1.symptomInput.setText(data1.getBenhSu());
                fragment1.orderInput.setText(data1.getChiDinhKham());
                fragment1.diagnosisInput.setText(data1.getKetLuan());
                fragment1.adviceInput.setText(data1.getTuVan());
                // This date comes as a yyyy-MM-dd'T'HH:mm:ss timestamp, and its time part is
                // dropped in the output.
                if (!FormatUtils.isNullOrEmpty(data1.getNgayTaiKham())) {
                    fragment1.resultDateInput.setText(FormatUtils.convertDateFormat("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", data1.getNgayTaiKham()));
                }

                // Before loading, selectTab is called with the presenter's current tab index plus
                // the number of general images, counting attachments with empty links as well.
                if (data.getAnhChung().size() > 0) {
                    int tabIndex = hostCallback.getTabIndex();
                    hostCallback.selectTab(tabIndex + data.getAnhChung().size());
                    for (AnhDinhKem attachment : data.getAnhChung()) {
                        if (!attachment.getLinkHinh().isEmpty()) {
                            final String imagePath = attachment.getLinkHinh().replace("http://", "https://");
                            // The request is tied to the fragment's context and caches both the
                            // source and the resized result on disk.
                            com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(context).asBitmap().load(imagePath);
                            // override(600, 200) sets the size Glide decodes to and takes the
                            // place of the 100 x 100 size given to the target.
                            request.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                    .apply(new com.bumptech.glide.request.RequestOptions()
                                            .override(600, 200))
                                    .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>(100, 100) {
                                        // Runs once the bitmap is ready. The file name depends
                                        // only on the attachment id, so each id always maps to the
                                        // same PNG name. If no file can be created, the image is
                                        // neither shown nor saved, and the attachment keeps its
                                        // remote link.
                                        @Override
                                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                            File imageFile = ImageFileUtils.createImageFile(context, "SAVED_IMG_" + attachment.getId() + ".png");
                                            if (imageFile != null) {
                                                ImageFileUtils.saveBitmap(resource, imageFile);
                                                fragment1.photoAdapter.addImage(imageFile);
                                                // The attachment now points to the saved file, so
                                                // later reads of this attachment get the local path
                                                // instead of the URL.
                                                attachment.setLinkHinh(imageFile.getPath());
                                            }
                                        }

                                        // The bitmap is only written to a file and added through
                                        // the adapter, not kept by this target, so there is
                                        // nothing to release here.
                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {

                                        }
                                    });
                        }
                    }
                }
            }
            // Vital-sign values are copied as they are, with no formatting.
            if (fragments.get(1) != null && fragments.get(1).isAdded()) {
                VitalSignsFragment fragment2 = (VitalSignsFragment) fragments.get(1);
                ThongTinSinhTon data2 = data.getThongTinSinhTon();
                fragment2.pulseInput.setText(data2.getMach());
                fragment2.temperatureInput.setText(data2.getNhietDo());
                fragment2.respiratoryRateInput.setText(data2.getNhipTho());
                String bloodPressure = data2.getHuyetAp();
                // A blood pressure of exactly "/" is shown as empty; any other value, null
                // included, is passed through unchanged.
                if (!FormatUtils.isNullOrEmpty(bloodPressure) && bloodPressure.equals("/")) {
                    bloodPressure = "";
                }
                fragment2.bloodPressureInput.setText(bloodPressure);
                fragment2.heightInput.setText(data2.getChieuCao());
                fragment2.weightInput.setText(data2.getCanNang());
                fragment2.bmiInput.setText(data2.getBmi());
                fragment2.waistInput.setText(data2.getVongBung());
            }
            // Lab tab: the text fields first, then the same selectTab and image download steps as
            // the general tab, adding the images to the lab fragment's adapter.
            if (fragments.get(2) != null && fragments.get(2).isAdded()) {
                LabTestImagesFragment fragment3 = (LabTestImagesFragment) fragments.get(2);
                KetQuaXetNghiem data3 = data.getXetNghiem();
                fragment3.typeInput.setText(data3.getLoaiXetNghiem());
                fragment3.nameInput.setText(data3.getTenXetNghiem());
                fragment3.resultInput.setText(data3.getKetQua());
                if (data.getAnhXetNghiem().size() > 0) {
                    int tabIndex = hostCallback.getTabIndex();
                    hostCallback.selectTab(tabIndex + data.getAnhXetNghiem().size());
                    for (AnhDinhKem attachment : data.getAnhXetNghiem()) {
                        final String imagePath = attachment.getLinkHinh().replace("http://", "https://");
                        if (!attachment.getLinkHinh().isEmpty()) {
                            com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(context).asBitmap().load(imagePath);
                            request.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                    .apply(new com.bumptech.glide.request.RequestOptions()
                                            .override(600, 200))
                                    .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>(100, 100) {
                                        @Override
                                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                            File imageFile = ImageFileUtils.createImageFile(context, "SAVED_IMG_" + attachment.getId() + ".png");
                                            if (imageFile != null) {
                                                ImageFileUtils.saveBitmap(resource, imageFile);
                                                fragment3.imageAdapter.addImage(imageFile);
                                                attachment.setLinkHinh(imageFile.getPath());
                                            }
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {

                                        }
                                    });
                        }
                    }
                }
            }
            // Prescription tab: both dates use the timestamp pattern, and the medicine rows
            // replace whatever the list held before.
            if (fragments.get(3) != null && fragments.get(3).isAdded()) {
                PrescriptionFragment fragment4 = (PrescriptionFragment) fragments.get(3);
                DonThuoc data4 = data.getDonThuoc();
                if (!FormatUtils.isNullOrEmpty(data4.getNgayKe())) {
                    fragment4.issueDateField.setText(FormatUtils.convertDateFormat("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", data4.getNgayKe()));
                }
                if (!FormatUtils.isNullOrEmpty(data4.getNgayDung())) {
                    fragment4.followUpDateField.setText(FormatUtils.convertDateFormat("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", data4.getNgayDung()));
                }
                fragment4.doctorNoteField.setText(data4.getLoiDangBacSy());
                // The adapter's items are replaced only when there are medicines; an empty list
                // leaves any earlier rows in place.
                if (data.getChiTietDonThuoc().size() > 0) {
                    PrescriptionDetailAdapter medicineAdapter = fragment4.medicineAdapter;
                    ArrayList<DonThuocChiTiet> medicines = data.getChiTietDonThuoc();
                    medicineAdapter.items.clear();
                    medicineAdapter.items.addAll(medicines);
                    medicineAdapter.notifyDataSetChanged();
                    ExpandableListView listView = fragment4.expandableList;
                    // getAdapter on an ExpandableListView returns the flat adapter wrapping the
                    // expandable one, so getCount and getView cover the rows currently visible,
                    // including expanded children.
                    Adapter listAdapter = listView.getAdapter();
                    // resize the list to the measured height of its rows
                    if (listAdapter != null) {
                        int totalHeight = listView.getPaddingTop() +
                                listView.getPaddingBottom();
                        // The previous row is passed back to getView as its convertView, so the
                        // adapter may reuse one view for measuring instead of inflating each row.
                        View listItem = null;
                        for (int i = 0; i < listAdapter.getCount(); i++) {
                            listItem = listAdapter.getView(i, listItem, listView);
                            // Only the first row gets explicit width and height rules; rows built
                            // from the reused view keep those rules.
                            if (i == 0)
                                listItem.setLayoutParams(new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));
                            // measure(0, 0) means UNSPECIFIED for both sizes, so each row reports
                            // its natural height with no width limit.
                            listItem.measure(0, 0);
                            totalHeight += listItem.getMeasuredHeight();
                        }
                        ViewGroup.LayoutParams params = listView.getLayoutParams();
                        // The rows' heights plus one divider between each pair give the height in
                        // pixels. For example, padding 20, three rows of 100 and a divider of 2
                        // give 320 + 4 = 324.
                        int height = (totalHeight
                                + (listView.getDividerHeight() *
                                Math.max(0, listAdapter.getCount() - 1)));
                        // A fixed height equal to the measured rows makes the list tall enough to
                        // show all of them.
                        params.height = height;
                        listView.setLayoutParams(params);
                    }
                }
                // This target is created without a size, which changes nothing because
                // override(600, 200) sets the decode size here too.
                if (data.getAnhDonThuoc().size() > 0) {
                    int tabIndex = hostCallback.getTabIndex();
                    hostCallback.selectTab(tabIndex + data.getAnhDonThuoc().size());
                    for (AnhDinhKem attachment : data.getAnhDonThuoc()) {
                        if (!attachment.getLinkHinh().isEmpty()) {
                            final String imagePath = attachment.getLinkHinh().replace("http://", "https://");
                            com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(context).asBitmap().load(imagePath);
                            request.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                    .apply(new com.bumptech.glide.request.RequestOptions()
                                            .override(600, 200))
                                    .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                            File imageFile = ImageFileUtils.createImageFile(context, "SAVED_IMG_" + attachment.getId() + ".png");
                                            if (imageFile != null) {
                                                ImageFileUtils.saveBitmap(resource, imageFile);
                                                fragment4.imageAdapter.addImage(imageFile);
                                                attachment.setLinkHinh(imageFile.getPath());
                                            }
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {

                                        }
                                    });
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the loader and reports the error through the base class, then builds the tabs, so
     * that in record mode the screen still gets tabs when the request fails.
     */
    @Override
    public final void showSubmitError(Constants.NetworkError networkError) {
        setLoaderState2(2, null);
        handleNetworkError2(networkError, false);
        setupTabs();
    }

    // adds up the child's offsets until the given scroll container is reached
    public final void accumulateOffset(ViewGroup scrollView, ViewParent currentParent, View childView, Point position) {
        // Each call adds the child's left and top within its parent and climbs one level, until
        // the parent is the given scroll container. For example, a view at top 30 inside a layout
        // at top 200 in the scroll view gives y = 230. The scroll view must be an ancestor, or the
        // climb reaches a parent that is not a ViewGroup and the cast fails.
        ViewGroup parent = (ViewGroup) currentParent;
        position.x += childView.getLeft();
        position.y += childView.getTop();
        if (parent.equals(scrollView)) {
            return;
        }
        accumulateOffset(scrollView, parent.getParent(), parent, position);
    }

    /**
     * Scrolls smoothly so the view's top edge lines up with the top of the scroll area; the
     * horizontal offset is computed but not used.
     */
    public final void scrollToView(ScrollView scrollView, View childView) {
        Point position = new Point();
        accumulateOffset(scrollView, childView.getParent(), childView, position);
        scrollView.smoothScrollTo(0, position.y);
    }

    /**
     * Shows the message as a long toast, then rebuilds the tabs just as the submit-error path
     * does.
     */
    @Override
    public final void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        setupTabs();
    }

    /**
     * Opens a dialog that cannot be cancelled. Its button is handled by a CallbackDispatcher built
     * from this fragment and the value 28.
     */
    @Override
    public final void refresh() {
        DialogUtils.showNoticeDialogNonCancelable(activity, "Thông báo", "Lưu thông tin thành công.", "Đồng ý", new CallbackDispatcher(this, 28));
    }

    /**
     * Same loader reset and error report as showSubmitError, but the tabs are not rebuilt.
     */
    @Override
    public final void showNetworkError(Constants.NetworkError networkError) {
        setLoaderState2(2, null);
        handleNetworkError2(networkError, false);
    }

    /**
     * setLoaderState2(1, null) runs on every call, while the loading dialog appears only when the
     * flag is true.
     */
    @Override
    public final void setEditable(boolean isEditable) {
        setLoaderState2(1, null);
        if (isEditable) {
            showLoader2(null, getString(R.string.dang_tai_du_lieu));
        }
    }

    /**
     * Passes the list to every current child fragment that implements HistoryCallback; if there is
     * none, the data is dropped.
     */
    @Override
    public final void showShareHistory(ArrayList<HoSoChiaSeLichSuKham> data) {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof HistoryCallback) {
                ((HistoryCallback) fragment).showHistoryList(data);
            }
        }
    }

    /**
     * Back does not leave from here; it only opens a confirm dialog whose choice goes to a
     * CallbackDispatcher2 built from this fragment and 1.
     */
    @Override
    public final void onBackPressed() {
        DialogUtils.showCloseConfirmDialog(context, getString(R.string.thong_bao), getString(R.string.thong_bao_xac_nhan_luu), new CallbackDispatcher2(this, 1));
    }

    /**
     * Sends the error to the same HistoryCallback children that receive share-history data.
     */
    @Override
    public final void showLoadError(Constants.NetworkError networkError) {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof HistoryCallback) {
                ((HistoryCallback) fragment).showHistoryError(networkError);
            }
        }
    }

}
