/*
 * Drives a home screen made of two single-row horizontal lists of function tiles, whose taps are
 * dispatched by tile code: "0" on the link list, and "8" and "9" on the share list. onViewReady
 * takes the presenter from the host activity, asks it for the share count and builds both lists;
 * onShareCountLoaded later rewrites the "9" tile with that count. Tile "0" picks a screen from the
 * presenter's share status together with householdMembers and networkError, which the subclass
 * reads from its arguments. Tile "8" starts a QR scan whose result comes back through
 * onActivityResult, where it is checked and handed to the host activity. Wherever work is handed
 * to the host, getActivity() is cast to HomeActivity.
 */
package app.ralvaza.host;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.CountChiaSe;
import com.briveren.it3.ralvaza.data.model.patient.HomeChucNang;
import com.briveren.it3.ralvaza.data.model.patient.NhanKhauHgd;
import com.briveren.it3.ralvaza.ui.main.hssk.ekyc.XacThucHoSoActivty_;
import household.HouseholdVerifyFragment;
import navigation.FragmentNavigator;
import app.qrscan.QrScanIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import android.util.Base64;

@SuppressLint("NonConstantResourceId")
public class HomeFragment extends BaseFragment implements BaseActivity.BackPressedListener,
        HomeFunctionAdapter.FunctionViewHolder.FunctionClickListener, ShareCountCallback {

    /**
     * Horizontal list holding the single link tile; assigned by the subclass's bindViews and set
     * to null when its view is destroyed.
     */
    public RecyclerView linkRecycler;

    /**
     * Horizontal list of the share tiles, bound and cleared the same way as linkRecycler.
     */
    public RecyclerView shareRecycler;

    /**
     * Household members from the fragment arguments; null and empty are different cases in tile
     * "0", so the two must not be merged.
     */
    public ArrayList<NhanKhauHgd> householdMembers;
    /**
     * Error passed in through the arguments; when set, tile "0" reports it instead of navigating
     * in the null or empty member cases.
     */
    public Constants.NetworkError networkError;

    public ArrayList linkItems;
    /**
     * Taken from the host activity in onViewReady; it supplies the share status read by tile "0"
     * and runs the share count request.
     */
    public ShareHealthPresenter presenter;
    /**
     * When true and networkError is set, onViewReady reports the error as soon as the view is
     * ready.
     */
    public Boolean goToRecordOnLoad = false;

    /**
     * Share tiles: index 0 is the QR tile "8" and index 1 the count tile "9" that
     * onShareCountLoaded replaces in place.
     */
    public ArrayList shareItems;

    public HomeFunctionAdapter shareAdapter;

    /**
     * Dispatches on the tile code; a null code or any code other than "0", "8" or "9" does
     * nothing. For "0", share status 0 opens the verification activity, and status 1 chooses by
     * householdMembers: non-empty opens HouseholdVerifyFragment, null opens MedicalHistoryFragment
     * or shows the error dialog, and empty reports the error or a notice. Any other status does
     * nothing.
     */
    @Override
    public final void onItemClick(HomeChucNang item) {
        if (item.getMaChucNang() != null && item.getMaChucNang().equals("0")) {
            if (presenter.getShareStatus() == 0) {
                Intent intent = new Intent(getActivity(), XacThucHoSoActivty_.class);
                startActivityForResult(intent, -1);
                return;
            }

            if (presenter.getShareStatus() == 1 && householdMembers!= null &&  householdMembers.size() > 0) {
                if (getActivity() != null) {
                    HomeActivity activity = (HomeActivity) getActivity();
                    ArrayList<NhanKhauHgd> members = householdMembers;
                    activity.prepareNavigation();
                    // Only add the fragment when it is not already on the back stack
                    if (!activity.getSupportFragmentManager().popBackStackImmediate(activity.tagXacThucHoGiaDinh, 0)) {
                        // HouseholdVerifyFragment receives the members as a Serializable ArrayList
                        // under the key "nhanKhauHgdList".
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("nhanKhauHgdList", members);
                        Fragment fragment = new HouseholdVerifyFragment();
                        fragment.setArguments(bundle);
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        // Adding the transaction to the back stack under the same tag is what lets
                        // popBackStackImmediate find this entry on the next tap.
                        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                        transaction.replace(R.id.container, fragment, activity.tagXacThucHoGiaDinh);
                        transaction.addToBackStack(activity.tagXacThucHoGiaDinh);
                        transaction.commit();
                    }
                }
                return;
            } else if ( presenter.getShareStatus() == 1 && householdMembers == null) {
                if (getActivity() != null) {
                    if (networkError != null) {
                        // The error dialog is shown only on API 26 and above; on older versions
                        // this tap does nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // The lambda passed after the retry label hands the stored error back
                            // to HomeActivity.onNetworkError.
                            DialogUtils.showConfirmDialog(getContext(), getResources().getString(R.string.thong_bao), networkError.getValue(), getResources().getString(R.string.button_dong), null, getResources().getString(R.string.thu_lai), () -> {
                                ((HomeActivity) getActivity()).onNetworkError(networkError);
                            });
                        }
                    } else {
                        HomeActivity activity = (HomeActivity) getActivity();
                        activity.prepareNavigation();
                        // A new MedicalHistoryFragment is shown only when no tagLichSuKcb entry could be popped
                        // and the container holds no PatientSearchFragment.
                        if (!activity.getSupportFragmentManager().popBackStackImmediate(activity.tagLichSuKcb, 0)
                                && !(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof app.history.PatientSearchFragment)) {
                            Bundle bundle = new Bundle();
                            app.history.MedicalHistoryFragment fragment = new app.history.MedicalHistoryFragment();
                            fragment.setArguments(bundle);
                            FragmentNavigator.showFragment(activity.getSupportFragmentManager(), fragment, R.id.container);
                        }
                    }
                }
            } else if ( presenter.getShareStatus() == 1 ) {
                // Reached with status 1 and a member list that is non-null but empty.
                if (networkError != null) {
                    // Passes true here, while the onNetworkError callback passes false for the
                    // same handler.
                    handleNetworkError2(networkError, true);
                } else {
                    DialogUtils.showNoticeDialog(getContext(), getString(R.string.thong_bao), "Không tìm thấy thông tin của bạn trên hệ thống Hồ Sơ Sức Khỏe", "Đóng", null);
                }
            }
        } else if (item.getMaChucNang() != null && item.getMaChucNang().equals("9")) {
                if (getActivity() != null) {
                    HomeActivity activity = (HomeActivity) getActivity();
                    activity.openChiaSeFragment("9", true);
                }
        } else if (item.getMaChucNang() != null && item.getMaChucNang().equals("8")) {
            // Sets up a QR-only scan with beep, saved barcode image, default camera and a free
            // orientation; the result is delivered to this fragment's onActivityResult.
            QrScanIntegrator integrator = QrScanIntegrator.forFragment(this);
            integrator.disableOrientationLock();
            integrator.enableBeep();
            integrator.captureActivity = CaptureActivity.class;
            integrator.enableBarcodeImage();
            integrator.useDefaultCamera();
            integrator.setDesiredBarcodeFormats("QR_CODE");
            integrator.setPrompt(getString(R.string.quet_hssk));
            integrator.initiateScan();
        }

    }

    /**
     * Updates the loader state, then rewrites the tile at index 1, so shareItems must already hold
     * the two items built in onViewReady. A count of 5 gives the duoc_chia_se string formatted
     * with 5, a null count shows 0, and a null countChiaSe leaves the tile as it was. The adapter
     * then gets the list again and redraws every item.
     */
    @Override
    public final void onShareCountLoaded(CountChiaSe countChiaSe) {
        setLoaderState2(1, null);

        if (countChiaSe != null) {
            if (countChiaSe.getCountDuocChiaSe() != null) {
                shareItems.set(1, new HomeChucNang(R.drawable.ic_duoc_chia_se, getString(R.string.duoc_chia_se, countChiaSe.getCountDuocChiaSe()), "9"));
            } else {
                shareItems.set(1, new HomeChucNang(R.drawable.ic_duoc_chia_se, getString(R.string.duoc_chia_se, 0), "9"));
            }
        }
        shareAdapter.items = shareItems;
        shareAdapter.notifyDataSetChanged();

    }

    /**
     * The presenter is fetched first because countChiaSe runs on it; when activity is null the
     * presenter already in the field is used. Both tile lists are rebuilt on every call, so the
     * count tile starts at 0 until onShareCountLoaded arrives.
     */
    @Override
    public final void onViewReady () {
        if (activity != null) { presenter = ((HomeActivity) activity).presenter; }
        showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
        presenter.countChiaSe();
        if (goToRecordOnLoad && networkError!=null) { handleNetworkError2(networkError, true);}

        linkItems = new ArrayList();
        linkItems.add(new HomeChucNang(R.drawable.ic_lien_ket, getString(R.string.lien_ket_hssk), "0"));
        HomeFunctionAdapter linkAdapter = new HomeFunctionAdapter(linkItems, this, getContext());
        linkRecycler.setAdapter(linkAdapter);

        shareItems = new ArrayList();
        shareItems.add(new HomeChucNang(R.drawable.ic_qrcode, getString(R.string.quet_qr_ho_so), "8"));
        shareItems.add(new HomeChucNang(R.drawable.ic_duoc_chia_se, getString(R.string.duoc_chia_se, 0), "9"));

        shareAdapter = new HomeFunctionAdapter(shareItems, this,  getContext());
        shareRecycler.setAdapter(shareAdapter);
    }

    /**
     * Only QR results with non-null data are processed; any other request code, or a null data
     * intent, ends without effect.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, except the QR scan's, which reports cancellation below.
        if (resultCode == Activity.RESULT_CANCELED && requestCode != 49374) {
            return;
        }
        if (data != null) {
            // 49374 is the request code of the QR scan
            if (requestCode == 49374) {
                // parseActivityResult can return null, in which case nothing is shown.
                IntentResult scanResult = QrScanIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (scanResult != null){
                    // Null contents mean the scan ended without a code; a toast appears only when
                    // there is no original intent or it carries the missing-permission extra.
                    if (scanResult.getContents() == null) {
                        Intent originalIntent = scanResult.getOriginalIntent();
                        if (originalIntent == null) {
                            Toast.makeText(getContext(), "Cancelled", Toast.LENGTH_LONG).show();
                        } else if (originalIntent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                            Toast.makeText(getContext(), "Cancelled due to missing camera permission", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        try {
                            String qrInfo;
                            // Invalid Base64 throws and is caught
                            // below. The bytes are decoded with the platform default charset.
                            byte[] data2 = Base64.decode(scanResult.getContents(), Base64.DEFAULT);
                            qrInfo  = new String(data2);
                            // A valid code holds five '|'-separated non-empty parts, the last one being "$"
                            String arr[] = qrInfo.split("\\|");
                            // For "A|B|C|D|$" the split gives five non-empty parts ending in "$",
                            // so it passes; "A||C|D|$" fails on its empty second part, and
                            // "A|B|C|D|" gives four parts because split drops trailing empty
                            // strings.
                            boolean isValid = false;
                            if (arr.length == 5 && arr[4].equals("$")) { isValid = true;
                                for (String aArr : arr) {
                                    if (FormatUtils.isNullOrEmpty(aArr)) {
                                        isValid = false;
                                    } }}
                            if (isValid) {
                                if (getActivity() != null) {
                                    HomeActivity activity = (HomeActivity) getActivity();
                                    // The whole decoded text, not the split parts, is passed to
                                    // the host activity.
                                    activity.openInfoUserFragment(qrInfo);
                                }
                            } else {
                                // The notice shows the raw scanned contents as they were before
                                // decoding.
                                DialogUtils.showNoticeDialog(getContext(), "Mã QR không hợp lệ", scanResult.getContents(),"Đóng", null); }
                        } catch (Exception e) {
                            // Decoding errors end up in the same notice as a code that fails the
                            // format check.
                            DialogUtils.showNoticeDialog(getContext(), "Mã QR không hợp lệ", scanResult.getContents(),"Đóng", null); }
                    }
                }
            }}

    }

    /**
     * The ShareCountCallback error path: the loader state is updated before the error is handled,
     * so the loading indicator is cleared first.
     */
    @Override
    public final void onNetworkError(Constants.NetworkError error) {
        setLoaderState2(2, null);
        handleNetworkError2(error, false);
    }

    /**
     * Back closes the whole host activity instead of popping a fragment.
     */
    @Override
    public final void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Layout managers are recreated on every resume, which needs both lists already bound. Span
     * count 1 with orientation 0 (RecyclerView.HORIZONTAL) lays each list out as a single row, and
     * setHasFixedSize tells RecyclerView that adapter changes do not alter the list's own size.
     */
    @Override
    public final void onResume() { super.onResume();
        GridLayoutManager linkManager = new GridLayoutManager(getContext(), 1, 0, false);
        linkRecycler.setHasFixedSize(true);
        linkRecycler.setLayoutManager(linkManager);
        linkRecycler.setItemAnimator(new DefaultItemAnimator());

        GridLayoutManager shareManager = new GridLayoutManager(getContext(), 1, 0, false);
        shareRecycler.setHasFixedSize(true);
        shareRecycler.setLayoutManager(shareManager);
        shareRecycler.setItemAnimator(new DefaultItemAnimator());
    }
}
