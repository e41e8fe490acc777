/*
 * Shows one monitored health index for one patient profile: a title and icon chosen by index type,
 * the patient's hospital details, and a list of measurements loaded through the presenter taken
 * from the host IotDeviceActivity. onViewReady picks the type and builds the adapter. It then
 * either loads measurements for healthProfile directly, or reloads profiles; those arrive in
 * updateList, which finds profileId and loads the measurements. showDetails merges server results
 * with values just sent from onIndexSent, which are kept in pendingIndexes until a larger total
 * arrives. indexList is the adapter's own backing list, so each merge changes it in place and then
 * calls notifyDataSetChanged. Back press either finishes the host with a result or returns to the
 * indicator screen and clears the presenter's stored choices.
 */
package app.iot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R.color;
import com.briveren.it3.ralvaza.R.drawable;
import com.briveren.it3.ralvaza.R.id;
import com.briveren.it3.ralvaza.R.layout;
import com.briveren.it3.ralvaza.R.string;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.iot.BenhVienDangTheoDoi;
import com.briveren.it3.ralvaza.data.model.iot.HoSoTheoDoi;
import com.briveren.it3.ralvaza.data.model.iot.IotEnum;
import com.briveren.it3.ralvaza.data.model.iot.IotIndex;
import com.briveren.it3.ralvaza.data.model.iot.SendIndexParam;
import app.base.BaseActivity;
import app.base.BluetoothDeviceActivity;
import app.alnomex.ActionClickListener;
import app.dialog2.FormatUtils;
import app.lottie.StringBuilderFactory;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class IotDetailFragment extends QrScanFragment
        implements BaseActivity.BackPressedListener, IndexDataListener {

    public TextView tvTitle;

    public ImageView imgIcon;

    public TextView tvPatientCode;

    public TextView tvPatientName;

    public TextView tvHospital;

    public TextView tvExpireDate;

    public TextView tvStatus;

    public TextView tvRelation;

    public TextView tvDevice;

    public LinearLayout layoutEmpty;

    public LinearLayout layoutTime;

    public LinearLayout layoutValue;

    public LinearLayout layoutRelation;

    public LinearLayout layoutDevice;

    public LinearLayout layoutHospital;

    public TextView markedSuccess;

    public ListView listIndex;

    /**
     * When true, handleBack finishes the host with RESULT_OK and an empty intent instead of
     * switching the host back to the indicator screen.
     */
    public boolean launchedForResult;

    /**
     * The same instance is handed to the adapter in onViewReady, so showDetails clears and refills
     * it rather than replacing it.
     */
    public ArrayList indexList;
    public IotIndexAdapter2 adapter;
    public IotDevicePresenter presenter2;
    /**
     * May be overwritten from iotIndex in onViewReady; for blood pressure and SpO2 it is then
     * widened to the enum's full value before the adapter and the presenter see it.
     */
    public String indexType;
    /**
     * Set from outside before the view is ready, or found later by updateList by matching
     * profileId; bindHospitalInfo and onIndexSent read it without a null check.
     */
    public HoSoTheoDoi healthProfile;
    public androidx.appcompat.app.AlertDialog progressDialog;
    /**
     * Used only when healthProfile is null: it starts a reload, and updateList then looks up the
     * profile with this id.
     */
    public String profileId;
    // Largest total count received so far
    public int latestTotal = 0;
    /**
     * Copies of the values sent by onIndexSent, shown at the top of the list until showDetails
     * receives a total larger than latestTotal.
     */
    public ArrayList pendingIndexes = new ArrayList();
    /**
     * When set with a non-blank type, its type replaces indexType in onViewReady.
     */
    public IotIndex iotIndex;
    public static final int REQUEST_NONE = 0;

    /**
     * Sets loader state 1 on the icon and shows a waiting status, built by placing the presenter's
     * getTenBenhVien between two fixed pieces of text.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public final void onRefreshStart() {
        setLoaderState2(1, imgIcon);
        tvStatus.setText(StringBuilderFactory.create("Ch\u1edd ").append(presenter2.getTenBenhVien())
                .append(" x\u00e1c nh\u1eadn theo d\u00f5i").toString());
        // Text colour and background need a context; when the fragment is detached, only the text
        // changes.
        if (getContext() != null) {
            tvStatus.setTextColor(getContext().getColor(color.henkham_cho_xnhan));
            tvStatus.setBackground(getContext().getDrawable(drawable.vien_status_cho_xac_nhan));
        }
    }

    @Override
    public final void onViewReady() {
        super.onViewReady();
        if (activity != null) {
            // The presenter comes from the host activity and must be set before the sheet check
            // and the loading calls below use it.
            presenter2 = ((IotDeviceActivity) activity).presenter;
            BluetoothDeviceActivity.canRequestPermissions = true;
        }
        if (presenter2 != null) {
            // Back from the sheet's province or hospital list: with no province name picked, the
            // sheet opens again only if a hospital name was picked. With a province, it always
            // opens.
            if (TextUtils.isEmpty(presenter2.getTenTinh())) {
                if (!TextUtils.isEmpty(presenter2.getTenBenhVien())) {
                    String tenTinh = presenter2.getTenTinh();
                    showEditBottomSheet(
                            tenTinh,
                            presenter2.getTenBenhVien()
                    );
                }
            } else {
                String tenTinh = presenter2.getTenTinh();
                showEditBottomSheet(
                        tenTinh,
                        presenter2.getTenBenhVien()
                );
            }

        }
        // A fresh list on every onViewReady drops earlier measurements; the adapter built below is
        // given this new instance.
        indexList = new ArrayList<IotIndex>();
        if (iotIndex != null) {
            // A blank type on iotIndex leaves the earlier indexType as it was.
            if (FormatUtils.isNotBlank(iotIndex.getIndexType())) {
                indexType = iotIndex.getIndexType();
            }
        }
        // Blood pressure and SpO2 test whether the enum value contains indexType, not whether it
        // equals it. A type that is part of that value is accepted and then replaced by the full
        // value. The other types need an exact match.
        if (IotEnum.HUYET_AP.getValue().contains(indexType)) {
            indexType = IotEnum.HUYET_AP.getValue();
            tvTitle.setText(string.theo_doi_huyet_ap);
            imgIcon.setImageResource(drawable.ic_huyet_ap_circle);
        } else if (indexType.equals(IotEnum.DUONG_HUYET.getValue())) {
            tvTitle.setText(string.theo_doi_duong_huyet);
            imgIcon.setImageResource(drawable.ic_duong_huyet_circle);
        } else if (IotEnum.SPO2.getValue().contains(indexType)) {
            indexType = IotEnum.SPO2.getValue();
            tvTitle.setText(string.theo_doi_spo2);
            imgIcon.setImageResource(drawable.ic_spo2_circle);
        } else if (indexType.equals(IotEnum.LACTATE.getValue())) {
            tvTitle.setText(string.theo_doi_lactate);
            imgIcon.setImageResource(drawable.ic_lactate_circle);
        } else if (indexType.equals(IotEnum.KETONE.getValue())) {
            tvTitle.setText(string.theo_doi_ketone);
            imgIcon.setImageResource(drawable.ic_ketone_circle);
        } else if (indexType.equals(IotEnum.ACID_URIC.getValue())) {
            tvTitle.setText(string.theo_doi_acid_uric);
            imgIcon.setImageResource(drawable.ic_acid_uric_circle);
        } else if (indexType.equals(IotEnum.CHOLESTEROL.getValue())) {
            tvTitle.setText(string.theo_doi_cholesterol);
            imgIcon.setImageResource(drawable.ic_cholesterol_circle);
        } else if (indexType.equals(IotEnum.CHIEU_CAO.getValue())) {
            tvTitle.setText(string.theo_doi_chieu_cao);
            imgIcon.setImageResource(drawable.ic_chieu_cao_circle);
            // Height, weight and temperature share this setup: relation text filled, patient code
            // cleared, and the relation, device, time and value rows hidden.
            tvRelation.setText(FormatUtils.isNotBlank(healthProfile.getQuanHe()) ? healthProfile.getQuanHe() : "");
            tvPatientCode.setText("");
            layoutRelation.setVisibility(View.GONE);
            layoutDevice.setVisibility(View.GONE);
            layoutTime.setVisibility(View.GONE);
            layoutValue.setVisibility(View.GONE);
        } else if (indexType.equals(IotEnum.CAN_NANG.getValue())) {
            tvTitle.setText(string.theo_doi_can_nang);
            imgIcon.setImageResource(drawable.ic_can_nang_circle);
            tvRelation.setText(FormatUtils.isNotBlank(healthProfile.getQuanHe()) ? healthProfile.getQuanHe() : "");
            tvPatientCode.setText("");
            layoutRelation.setVisibility(View.GONE);
            layoutDevice.setVisibility(View.GONE);
            layoutTime.setVisibility(View.GONE);
            layoutValue.setVisibility(View.GONE);
        } else if (indexType.equals(IotEnum.NHIET_DO.getValue())) {
            tvTitle.setText(string.theo_doi_nhiet_do);
            imgIcon.setImageResource(drawable.ic_nhiet_do_circle);
            tvRelation.setText(FormatUtils.isNotBlank(healthProfile.getQuanHe()) ? healthProfile.getQuanHe() : "");
            tvPatientCode.setText("");
            layoutRelation.setVisibility(View.GONE);
            layoutDevice.setVisibility(View.GONE);
            layoutTime.setVisibility(View.GONE);
            layoutValue.setVisibility(View.GONE);
        }
        // Built after the branches above, so the adapter gets the final form of indexType.
        adapter = new IotIndexAdapter2(indexList, getContext(), indexType);
        listIndex.setAdapter(adapter);

        // The device row is hidden and its text cleared here; showDetails later sets only the
        // text, not the row's visibility.
        layoutDevice.setVisibility(View.GONE);
        tvDevice.setText("");
        // With a profile, hospital info is bound and measurements load at once under a loader.
        // Otherwise a non-blank profileId triggers a reload, which ends in updateList. With
        // neither, nothing loads.
        if (healthProfile != null) {
            bindHospitalInfo();
            String msg = getResources().getString(string.dang_tai_du_lieu);
            showLoader2(imgIcon, msg);
            presenter2.loadMeasurements(healthProfile.getIdBenhNhan(), indexType);
        } else if (FormatUtils.isNotBlank(profileId)) {
            // cập nhật thông tin hồ sơ
            presenter2.reloadData();
        }
    }

    /**
     * Opens the monitoring-request bottom sheet with the given names prefilled; a null name leaves
     * its field unchanged.
     */
    public final void showEditBottomSheet(String tenTinh, String tenBenhVien) {
        float transparentStatusDayOpt = 0.0f;
        BottomSheetDialog dialogEdtBottomSheet = new BottomSheetDialog(requireContext(), 0);
        TypedArray a = dialogEdtBottomSheet
                .getContext()
                .getTheme()
                .obtainStyledAttributes(new int[]{com.google.android.material.R.attr.enableEdgeToEdge});
        // Reads the attribute at index 0 of the requested array, defaulting to false if the theme
        // lacks it; the TypedArray is recycled straight after, as Android requires.
        boolean enableEdgeToEdge = a.getBoolean(0, false);
        a.recycle();
        dialogEdtBottomSheet.setContentView(layout.bottom_sheet_yeu_cau_theo_doi_chi_so);
        FrameLayout bottomSheet = dialogEdtBottomSheet
                .findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // design_bottom_sheet is the Material container inside the dialog; its behaviour is forced
        // to expanded, and the peek height below only applies when it collapses.
        if (bottomSheet != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            if (getContext() != null) {
                transparentStatusDayOpt = getContext().getResources().getDisplayMetrics().density;
            }
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // The density is scaled before the cast, so 2.75 gives 264. With no context the
            // value stays 0.
            behavior.setPeekHeight((int) (transparentStatusDayOpt * 96));
        }
        ImageView imgClose = dialogEdtBottomSheet.findViewById(id.imgClose);
        Button button = dialogEdtBottomSheet.findViewById(id.btnLuu);
        MaterialEditText edtTinhThanh = dialogEdtBottomSheet.findViewById(id.edtTinhThanh);
        MaterialEditText edtQuanHuyen = dialogEdtBottomSheet.findViewById(id.edtQuanHuyen);
        MaterialEditText edtHospital = dialogEdtBottomSheet.findViewById(id.edtBenhVien);
        MaterialEditText edtContent = dialogEdtBottomSheet.findViewById(id.edtNoiDungKham);
        TextView txtQuanHuyen = dialogEdtBottomSheet.findViewById(id.txtQuanHuyen);
        RelativeLayout rlQuanHuyen = dialogEdtBottomSheet.findViewById(id.rlQuanHuyen);
        // The sheet is shown and wired only if all five required views exist; otherwise nothing
        // appears and no listeners are set.
        if (imgClose != null && button != null && edtTinhThanh != null && edtHospital != null && edtContent != null) {
            if (tenTinh != null) {
                edtTinhThanh.setText(tenTinh);
            }

            // The district label and row are hidden whenever all three district views are found.
            if (edtQuanHuyen != null && txtQuanHuyen != null && rlQuanHuyen != null) {
                txtQuanHuyen.setVisibility(View.GONE);
                rlQuanHuyen.setVisibility(View.GONE);
            }
            if (tenBenhVien != null) {
                edtHospital.setText(tenBenhVien);
            }
            // The sheet is shown before the listeners are attached. Each listener receives the
            // dialog, so it can act on or close the sheet.
            dialogEdtBottomSheet.show();
            imgClose.setOnClickListener(new ConsultationClickListener(0, this, dialogEdtBottomSheet));

            edtTinhThanh.setOnClickListener(new HospitalClickListener(0, this, dialogEdtBottomSheet));

            edtHospital.setOnClickListener(new ActionClickListener(1, this, dialogEdtBottomSheet));

            // The listener holds the three edit fields themselves, so it reads whatever they
            // contain at click time.
            button.setOnClickListener(new RegisterClickListener(this, edtTinhThanh, edtHospital, edtContent,
                    dialogEdtBottomSheet));
        }
    }

    /**
     * Needs a non-null healthProfile. For the seven measured index types, and only when a context
     * exists, it shows hospital data and a status. Any other case sets only the patient name.
     */
    public final void bindHospitalInfo() {
        if (getContext() != null
                && (indexType.equals(IotEnum.HUYET_AP.getValue())
                || indexType.equals(IotEnum.DUONG_HUYET.getValue())
                || indexType.equals(IotEnum.SPO2.getValue())
                || indexType.equals(IotEnum.KETONE.getValue())
                || indexType.equals(IotEnum.LACTATE.getValue())
                || indexType.equals(IotEnum.ACID_URIC.getValue())
                || indexType.equals(IotEnum.CHOLESTEROL.getValue()))) {
            tvPatientName.setText(healthProfile.getHoTenIot());
            List<BenhVienDangTheoDoi> benhViens = healthProfile.getBenhVienTheoDoiList();
            if (benhViens.size() > 0) {
                // One hospital shows its own values. For several, codes and names are joined with
                // a trailing separator: codes A and B give "A, B, ". The expiry date shown is that
                // of the last item in list order.
                if (benhViens.size() == 1) {
                    tvPatientCode.setText(benhViens.get(0).getMaBenhNhan());
                    tvHospital.setText(benhViens.get(0).getTenBenhVien());
                    tvExpireDate.setText(benhViens.get(0).getNgayHetHan());
                } else {
                    StringBuilder maBenhNhans = new StringBuilder();
                    StringBuilder tenBenhViens = new StringBuilder();
                    String ngayHetHan = "";
                    for (BenhVienDangTheoDoi item : benhViens) {
                        maBenhNhans.append(item.getMaBenhNhan()).append(", ");
                        tenBenhViens.append(item.getTenBenhVien()).append(", ");
                        ngayHetHan = item.getNgayHetHan();
                    }
                    tvPatientCode.setText(maBenhNhans);
                    tvHospital.setText(tenBenhViens);
                    tvExpireDate.setText(ngayHetHan);
                }
                tvStatus.setText(context.getResources().getString(string.doi_csyt_theo_doi));
                tvStatus.setTextColor(getContext().getColor(color.iot_change_color));
                tvStatus.setBackground(getContext().getDrawable(drawable.vien_status_doi_csyt));
            } else {
                tvRelation.setText(FormatUtils.isNotBlank(healthProfile.getQuanHe()) ? healthProfile.getQuanHe() : "");
                tvPatientCode.setText("");
                tvHospital.setText(context.getResources().getString(string.tu_theo_doi));
                tvStatus.setText(context.getResources().getString(string.dang_ky_theo_doi_boi_csyt));
                tvStatus.setTextColor(getContext().getColor(color.ic_call_bg));
                tvStatus.setBackground(getContext().getDrawable(drawable.oval_button_blue_chi_so));
                layoutHospital.setVisibility(View.GONE);
            }
        } else {
            tvPatientName.setText(healthProfile.getHoTenIot());
        }
    }

    /**
     * Needs both profileId and indexType. The first profile whose getIdBenhNhan equals profileId
     * is bound. Measurements are requested whenever the list is non-empty, even if nothing
     * matched; an empty list loads nothing.
     */
    @Override
    public final void updateList(ArrayList profiles) {
        setLoaderState2(1, imgIcon);
        if (FormatUtils.isNotBlank(profileId)
                && FormatUtils.isNotBlank(indexType)) {
            HoSoTheoDoi temp;
            if (profiles.size() > 0) {
                for (Object item : profiles) {
                    temp = (HoSoTheoDoi) item;
                    if (temp.getIdBenhNhan().equals(profileId)) {
                        healthProfile = temp;
                        bindHospitalInfo();
                        break;
                    }
                }
                presenter2.loadMeasurements(profileId, indexType);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        handleBack();
    }

    /**
     * Merges a page of results into indexList. If total is a number larger than latestTotal, the
     * server list replaces everything and pending values are dropped. Example: latestTotal 5,
     * total "6" gives latestTotal 6. Otherwise the server list is shown with any pending values
     * placed on top.
     */
    @Override
    public final void showDetails(String total, ArrayList items) {
        setLoaderState2(1, imgIcon);
        ((IotDeviceActivity) activity).onDataLoaded();
        // The empty state appears only if the shown list, the new items and the pending values are
        // all empty. Existing rows count here, before they are replaced.
        if (indexList.size() <= 0
                && items.size() <= 0
                && pendingIndexes.size() <= 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
            listIndex.setVisibility(View.GONE);
        } else {
            // A non-empty total must be numeric text, because Integer.parseInt reads it twice.
            if (!FormatUtils.isNullOrEmpty(total)
                    && (Integer.parseInt(total) > latestTotal)) {
                indexList.clear();
                indexList.addAll(items);
                latestTotal = Integer.parseInt(total);
                pendingIndexes.clear();
            } else {
                if (pendingIndexes.size() > 0) {
                    indexList.clear();
                    indexList.addAll(items);
                    // Each pending value is marked with status -1 and today's date in dd/MM/yyyy
                    // form. Its device falls back to the manual-entry string when blank. Inserting
                    // at index 0 in loop order reverses them: pending a, b ends as b, a, then the
                    // server items.
                    for (Object item : pendingIndexes) {
                        ((IotIndex) item).setDevice(
                                FormatUtils.isNotBlank(
                                        ((IotIndex) item).getDevice()) ?
                                        ((IotIndex) item).getDevice() :
                                        context.getResources().getString(string.nhap_tay)
                        );
                        ((IotIndex) item).setStatus(-1);
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat dateFormat =
                                new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                        ((IotIndex) item)
                                .setDatetime(dateFormat.format(calendar.getTime()));
                        indexList.add(0, (IotIndex) item);
                    }
                } else {
                    indexList.clear();
                    indexList.addAll(items);
                }
            }
            // Collects distinct device names in list order, skipping blank and manual-entry names,
            // and joins them without a trailing separator: X, manual, Y, X gives "X, Y". With
            // none, tvDevice keeps its earlier text.
            ArrayList devices = new ArrayList();
            if (indexList.size() > 0) {
                for (Object item : indexList) {
                    if (FormatUtils.isNotBlank(((IotIndex) item).getDevice())
                            && !((IotIndex) item).getDevice()
                            .equals(
                                    context
                                            .getResources().getString(string.nhap_tay)
                            )
                            && !devices.contains(((IotIndex) item).getDevice())) {
                        devices.add(((IotIndex) item).getDevice());
                    }
                }
                if (devices.size() > 0) {
                    String device = "";
                    for (int i = 0; i < devices.size(); i++) {
                        if (i == (devices.size() - 1)) {
                            device = StringBuilderFactory.create(device).append((String) devices.get(i)).toString();
                        } else {
                            device = StringBuilderFactory.create(device)
                                    .append((String) devices.get(i)).append(", ")
                                    .toString();
                        }
                    }
                    tvDevice.setText(device);
                }
            }
            layoutEmpty.setVisibility(View.GONE);
            listIndex.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets loader state 2 and passes the error on with false. Rows already shown stay visible; the
     * empty state appears only when the list has nothing.
     */
    @Override
    public final void onNetworkError(Constants.NetworkError error) {
        setLoaderState2(2, imgIcon);
        handleNetworkError2(error, false);
        if (indexList.size() == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
            listIndex.setVisibility(View.GONE);
        }
    }

    public final void handleBack() {
        if (getActivity() != null) {
            // Opened for a result: the host finishes with RESULT_OK instead of moving between
            // screens.
            if (launchedForResult) {
                Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                ((IotDeviceActivity) getActivity()).openIndicatorScreen(false);
                // Runs after the host switches screens, so the presenter's stored choices are gone
                // before the next onViewReady.
                clearPendingSelections();
            }
        }
    }

    /**
     * Clearing these names to null means the next onViewReady finds both getTenTinh and
     * getTenBenhVien empty and does not reopen the sheet.
     */
    public final void clearPendingSelections() {
        // Only with a province id set. Each stored choice is reset by passing null.
        if (FormatUtils.isNotBlank(presenter2.getIdTinh())) {
            presenter2.setMaTinh(null);
            presenter2.setIdTinh(null);
            presenter2.setTenTinh(null);
            presenter2.setTenBenhVien(null);
            presenter2.setTenHuyen(null);
        }
    }

    /**
     * Starts a reload for the current profile under a loader, then records what was sent so
     * showDetails can show it before the server reports a larger total.
     */
    @Override
    public final void onIndexSent(SendIndexParam dataModel) {
        String msg = getResources().getString(string.dang_tai_du_lieu);
        showLoader2(imgIcon, msg);
        presenter2.loadMeasurements(healthProfile.getIdBenhNhan(), indexType);
        // tạm thời hiện thị chỉ số vừa gửi
        pendingIndexes.clear();
        List<IotIndex> chiSoGuis = dataModel.getDanhSachChiSo();
        if (chiSoGuis.size() > 0) {
            for (IotIndex item : chiSoGuis) {
                // Each copy takes the name, type and getUtil of the sent item, plus the
                // parameter's getMaThietBi as its device; showDetails fills in status and date
                // later.
                IotIndex iotIndex = new IotIndex();
                iotIndex.setIndexName(item.getIndexName());
                iotIndex.setIndexType(item.getIndexType());
                iotIndex.setUtil(item.getUtil());
                iotIndex.setDevice(dataModel.getMaThietBi());
                pendingIndexes.add(iotIndex);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * The host activity's dialog is closed if it is showing, so it does not stay on screen after
     * this fragment stops.
     */
    @Override
    public final void onStop() {
        super.onStop();
        androidx.appcompat.app.AlertDialog dialog = ((IotDeviceActivity) activity).dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
