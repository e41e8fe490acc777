/*
 * Shows the administrative details of a health profile. In onCreate it copies an identifier and
 * three serialized model objects out of the fragment arguments. In onCreateView it keeps the base
 * class view, or else inflates this screen's layout, and stores it in rootView. In onViewCreated
 * it passes the fragment to its tracker's listeners. While rootView is set, findViewById searches
 * it, so bindViews can take this fragment as its ViewFinder to fill the view fields, attach the
 * back arrow and then call setupViews. The tracker is the static AccountStore.currentInstance only
 * during onCreate, and onDestroyView clears every view reference.
 */
package app.healthprofile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.NonScrollListView;
import com.briveren.it3.ralvaza.data.model.patient.Hgd;
import com.briveren.it3.ralvaza.data.model.patient.HoSoSucKhoe;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinHanhChinh;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class AdministrativeInfoFragment extends HealthProfileFragment implements ViewFinder, ViewBinder {
    /**
     * Holds the view between onCreateView and onDestroyView; findViewById returns null whenever
     * this is null.
     */
    public View rootView;
    /**
     * Belongs to this fragment alone: it becomes the current AccountStore during onCreate and is
     * notified with this fragment in onViewCreated.
     */
    public final AccountStore lifecycleTracker = new AccountStore(7);

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // This fragment's tracker is the current one while the base class is created
        final AccountStore lifecycleTracker = this.lifecycleTracker;
        // Keeps whatever tracker was current on entry so it can be restored after super.onCreate,
        // and later code sees the previous tracker again.
        final AccountStore currentInstance = AccountStore.currentInstance;
        AccountStore.currentInstance = lifecycleTracker;
        AccountStore.addListener(this);
        // getArguments is null for a fragment created without a bundle. Each field is set only
        // when its key is present, so a missing key leaves that field at its existing value.
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            if (arguments.containsKey("maDinhDanh")) {
                this.maDinhDanh = arguments.getString("maDinhDanh");
            }
            if (arguments.containsKey("thongTinHanhChinhParam")) {
                // getSerializable returns Object, so a value of another type stored under this key
                // fails here with ClassCastException.
                this.thongTinHanhChinh = (ThongTinHanhChinh) arguments.getSerializable("thongTinHanhChinhParam");
            }
            if (arguments.containsKey("hgdParam")) {
                this.hgd = (Hgd) arguments.getSerializable("hgdParam");
            }
            if (arguments.containsKey("hoSoSucKhoeParam")) {
                this.hoSoSucKhoe = (HoSoSucKhoe) arguments.getSerializable("hoSoSucKhoeParam");
            }
        }
        // The argument fields are assigned before the base onCreate runs, so anything done there
        // already sees them.
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = currentInstance;
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // A non-null view from the base class is used as is. Inflation is only the fallback, with
        // attachToRoot false because the fragment manager adds the returned view to the container
        // itself.
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_thong_tin_hanh_chinh, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Dropping the references after the base teardown lets the old view hierarchy be collected
        // while the fragment instance can live on, for example on the back stack. The fields must
        // be bound again before they are used.
        super.onDestroyView();
        this.rootView = null;
        this.tvHoTen = null;
        this.tvMaDinhDanh = null;
        this.tvNgayLap = null;
        this.ivAvatar = null;
        this.tvEmail = null;
        this.tvDienThoai = null;
        this.tvSoCmnd = null;
        this.tvMaTheKhuyetTat = null;
        this.tvGioiTinh = null;
        this.tvNgaySinh = null;
        this.tvNoiSinh = null;
        this.tvQuocTich = null;
        this.tvDanToc = null;
        this.tvTrinhDoHocVan = null;
        this.tvNgheNghiep = null;
        this.tvDiaChiThuongTru = null;
        this.tvDiaChiHienTai = null;
        this.tvNhomMauAbo = null;
        this.tvNhomMauRh = null;
        this.tvCmndCopy = null;
        this.tvNgayCapCmnd = null;
        this.tvNoiCap = null;
        this.tvMaBhyt = null;
        this.tvTenDangKyBanDau = null;
        this.tvThoiHanDu5Nam = null;
        this.layoutLoading = null;
        this.listGiayTo = null;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs once rootView exists, so a listener that looks views up through this fragment as a
        // ViewFinder finds them from here on.
        this.lifecycleTracker.notifyListeners(this);
    }

    @Override
    public final <T extends View> T findViewById(final int n) {
        View rootView;
        if (this.rootView == null) {
            rootView = null;
        } else {
            rootView = this.rootView.findViewById(n);
        }
        return (T)rootView;
    }

    @Override
    public final void bindViews(final ViewFinder viewFinder) {
        this.tvHoTen = viewFinder.<TextView>findViewById(R.id.tvName);
        this.tvMaDinhDanh = viewFinder.<TextView>findViewById(R.id.tvMaDinhDanh);
        this.tvNgayLap = viewFinder.<TextView>findViewById(R.id.tvNgayLapHoSo);
        this.ivAvatar = viewFinder.<ImageView>findViewById(R.id.imgAvatar);
        this.tvEmail = viewFinder.<TextView>findViewById(R.id.tvEmail);
        this.tvDienThoai = viewFinder.<TextView>findViewById(R.id.tvSoDienThoai);
        this.tvSoCmnd = viewFinder.<TextView>findViewById(R.id.tvCCCD);
        this.tvMaTheKhuyetTat = viewFinder.<TextView>findViewById(R.id.tvMaTheKhuyetTat);
        this.tvGioiTinh = viewFinder.<TextView>findViewById(R.id.tvGioiTinh);
        this.tvNgaySinh = viewFinder.<TextView>findViewById(R.id.tvNgaySinh);
        this.tvNoiSinh = viewFinder.<TextView>findViewById(R.id.tvNoiSinh);
        this.tvQuocTich = viewFinder.<TextView>findViewById(R.id.tvQuocTich);
        this.tvDanToc = viewFinder.<TextView>findViewById(R.id.tvDanToc);
        this.tvTrinhDoHocVan = viewFinder.<TextView>findViewById(R.id.tvTrinhDoHocVan);
        this.tvNgheNghiep = viewFinder.<TextView>findViewById(R.id.tvNgheNghiep);
        this.tvDiaChiThuongTru = viewFinder.<TextView>findViewById(R.id.tvDiaChiThuongTru);
        this.tvDiaChiHienTai = viewFinder.<TextView>findViewById(R.id.tvDiaChiHienTai);
        this.tvNhomMauAbo = viewFinder.<TextView>findViewById(R.id.tvNhomMauABO);
        this.tvNhomMauRh = viewFinder.<TextView>findViewById(R.id.tvNhomMauRh);
        this.tvCmndCopy = viewFinder.<TextView>findViewById(R.id.tvSoCCCD);
        this.tvNgayCapCmnd = viewFinder.<TextView>findViewById(R.id.tvNgayCapCCCD);
        this.tvNoiCap = viewFinder.<TextView>findViewById(R.id.tvNoiCapCCCD);
        this.tvMaBhyt = viewFinder.<TextView>findViewById(R.id.tvMaBHYT);
        this.tvTenDangKyBanDau = viewFinder.<TextView>findViewById(R.id.tvNoiDangKyBHYT);
        this.tvThoiHanDu5Nam = viewFinder.<TextView>findViewById(R.id.tvThoiDiemDu5NamBHYT);
        this.layoutLoading = viewFinder.<LinearLayout>findViewById(R.id.llThongTinHSSK);
        this.listGiayTo = viewFinder.<NonScrollListView>findViewById(R.id.lvGiayTo);
        // The back arrow is optional; without it no click listener is set.
        final View viewById = viewFinder.findViewById(R.id.ivBack);
        if (viewById != null) {
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    final Fragment fragment = AdministrativeInfoFragment.this;
                    // A detached fragment has no activity, so a click then does nothing.
                    // popBackStackImmediate performs the pop synchronously inside the click.
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().getSupportFragmentManager().popBackStackImmediate();
                    }
                }
            });
        }
        this.setupViews();
    }

    public AdministrativeInfoFragment() {
        new HashMap<>();
    }
}
