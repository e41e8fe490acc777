/*
 * Displays a health profile and its administrative details, requesting missing data through the
 * HomeActivity presenter and receiving it back via PersonalInfoCallback. onViewReady takes one of
 * two paths by maDinhDanh: null uses hoSoSucKhoe for the header and calls deleteShare(null), while
 * non-null shows thongTinHanhChinh directly or calls deleteShare(maDinhDanh) when it is absent.
 * Before each request it shows the loader, and an hgd value picks the final avatar.
 * onPersonalInfoLoaded fills the detail fields and document list, and onNetworkError switches the
 * loader state before delegating.
 */
package app.healthprofile;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.dialog2.FormatUtils;

import app.ralvaza.host.HomeActivity;
import app.ralvaza.host.PersonalInfoCallback;
import app.ralvaza.host.ShareHealthPresenter;

import androidx.core.content.res.ResourcesCompat;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.NonScrollListView;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.Hgd;
import com.briveren.it3.ralvaza.data.model.patient.HoSoSucKhoe;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinHanhChinh;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class HealthProfileFragment extends BaseFragment implements BaseActivity.BackPressedListener, PersonalInfoCallback {

    public TextView tvHoTen;
    public TextView tvMaDinhDanh;
    public ImageView ivAvatar;
    public TextView tvNgayLap;

    public TextView tvEmail;
    public TextView tvDienThoai;
    public TextView tvSoCmnd;
    public TextView tvMaTheKhuyetTat;
    public TextView tvGioiTinh;
    public TextView tvNgaySinh;
    public TextView tvNoiSinh;
    public TextView tvQuocTich;

    public TextView tvDanToc;
    public TextView tvTrinhDoHocVan;
    public TextView tvNgheNghiep;

    public TextView tvDiaChiThuongTru;
    public TextView tvDiaChiHienTai;

    public TextView tvNhomMauAbo;
    public TextView tvNhomMauRh;
    public TextView tvCmndCopy;
    public TextView tvNgayCapCmnd;
    public TextView tvNoiCap;
    public TextView tvTenDangKyBanDau;

    public TextView tvMaBhyt;
    public TextView tvThoiHanDu5Nam;

    public NonScrollListView listGiayTo;
    public GiayToAdapter adapter;

    /**
     * When non-null at onViewReady with maDinhDanh set, it is shown immediately and no request is
     * made.
     */
    public ThongTinHanhChinh thongTinHanhChinh;

    /**
     * When set, its gender and age choose the avatar, overriding the choice made from the profile
     * data.
     */
    public Hgd hgd;

    public HoSoSucKhoe hoSoSucKhoe;

    /**
     * Chooses the path in onViewReady: null means the hoSoSucKhoe path, non-null the
     * thongTinHanhChinh path.
     */
    public String maDinhDanh;

    public LinearLayout layoutLoading;

    /**
     * Taken from HomeActivity.presenter in onViewReady and used there to request the data.
     */
    public ShareHealthPresenter loadingListener;

    @Override
    public final void onNetworkError(Constants.NetworkError error) {
        // The loader state is updated before the base handler runs; false is passed through
        // unchanged.
        this.setLoaderState2(2, this.layoutLoading);

        this.handleNetworkError2(error, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onViewReady() {
        if (activity != null) {
            // The cast requires the host to be a HomeActivity; any other host throws
            // ClassCastException.
            HomeActivity mainActivity = (HomeActivity) activity;
            loadingListener = mainActivity.presenter;
        }

        // Starts with an empty list; onPersonalInfoLoaded replaces the adapter's items once real
        // documents arrive.
        this.adapter = new GiayToAdapter(this.getContext(), new ArrayList<>());

        listGiayTo.setAdapter(adapter);

        if (maDinhDanh == null) {
            if (hoSoSucKhoe != null) {
                tvHoTen.setText(hoSoSucKhoe.getHoTen());
                tvMaDinhDanh.setText(hoSoSucKhoe.getMaDinhDanh());
                tvNgayLap.setText(hoSoSucKhoe.getNgayLap());

                // Null is checked before unboxing: 1 picks ic_hssk_nam, while any other value,
                // including null, picks ic_hssk_nu.
                if (hoSoSucKhoe.getGioiTinh() != null && hoSoSucKhoe.getGioiTinh() == 1) {
                    ivAvatar.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_hssk_nam, null));
                } else {
                    ivAvatar.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_hssk_nu, null));
                }
            }
            String description = this.getResources().getString(R.string.dang_tai_du_lieu);
            // The loader is shown even when hoSoSucKhoe was present, because the detail fields
            // still come from the request.
            this.showLoader2(layoutLoading, description);
            loadingListener.deleteShare(null);
        } else {
            tvMaDinhDanh.setText(maDinhDanh);
            if (thongTinHanhChinh != null) {
                tvHoTen.setText(thongTinHanhChinh.getHoTen());
                // Fills the detail fields synchronously here, so the loader is never shown on this
                // branch.
                onPersonalInfoLoaded(thongTinHanhChinh);
                // Unlike the hoSoSucKhoe branch, a null gender leaves the avatar as it was.
                if (thongTinHanhChinh.getGioi_tinh() != null && thongTinHanhChinh.getGioi_tinh() == 1) {
                    ivAvatar.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_hssk_nam, null));
                } else if (thongTinHanhChinh.getGioi_tinh() != null) {
                    ivAvatar.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_hssk_nu, null));
                }
            } else {
                String description = this.getResources().getString(R.string.dang_tai_du_lieu);
                this.showLoader2(layoutLoading, description);
                loadingListener.deleteShare(maDinhDanh);
            }


        }

        // Runs after both branches, so an hgd avatar replaces any set above. For example, gioiTinh
        // 1 with tuoi 65 gives ic_grand_father, and gioiTinh 0 with tuoi 30 gives ic_baby_girl.
        if (hgd != null) {
            if (hgd.getGioiTinh() == 1) {
                if (hgd.getTuoi() >= 60) {
                    ivAvatar.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_grand_father, null));
                } else {
                    ivAvatar.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_baby_boy, null));
                }
            } else {
                if (hgd.getTuoi() >= 60) {
                    ivAvatar.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_grand_mother, null));
                } else {
                    ivAvatar.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_baby_girl, null));
                }
            }
        }

    }

    @Override
    public final void onPersonalInfoLoaded(ThongTinHanhChinh thongTinHanhChinh) {
        // Reached from both the request result and onViewReady. The loader state is updated first,
        // and a null argument changes nothing else.
        this.setLoaderState2(1, this.layoutLoading);

        if (thongTinHanhChinh != null) {

            tvEmail.setText(thongTinHanhChinh.getEmail());
            tvDienThoai.setText(thongTinHanhChinh.getDien_thoai_dd());

            tvSoCmnd.setText(thongTinHanhChinh.getSo_cmnd());
            tvMaTheKhuyetTat.setText(thongTinHanhChinh.getMa_the_nguoi_khuyet_tat());


            // 1 shows "Nam", 0 shows "Nữ", and null or any other value shows "Khác".
            if (thongTinHanhChinh.getGioi_tinh() != null && thongTinHanhChinh.getGioi_tinh() == 1) {
                tvGioiTinh.setText("Nam");
            } else {
                if (thongTinHanhChinh.getGioi_tinh() != null && thongTinHanhChinh.getGioi_tinh() == 0) {
                    tvGioiTinh.setText("Nữ");
                } else {
                    tvGioiTinh.setText("Khác");
                }
            }
            tvNgaySinh.setText(thongTinHanhChinh.getNgay_sinh());
            tvNoiSinh.setText(thongTinHanhChinh.getTenMaTinhNoiSinh());
            tvQuocTich.setText(thongTinHanhChinh.getTenQuocTich());

            tvDanToc.setText(thongTinHanhChinh.getTenDanToc());
            tvTrinhDoHocVan.setText(thongTinHanhChinh.getTenTrinhDoHV());
            tvNgheNghiep.setText(thongTinHanhChinh.getTenNgheNghiep());

            tvDiaChiThuongTru.setText(thongTinHanhChinh.getDia_chi_thuong_tru());
            tvDiaChiHienTai.setText(thongTinHanhChinh.getDia_chi_hien_tai());

            tvNhomMauAbo.setText(thongTinHanhChinh.getTenNhomMauABO());
            tvNhomMauRh.setText(thongTinHanhChinh.getNhomMauRh());

            // The same ID number is written to a second field as well.
            tvCmndCopy.setText(thongTinHanhChinh.getSo_cmnd());

            tvNgayCapCmnd.setText(thongTinHanhChinh.getNgay_cap_cmnd());
            tvNoiCap.setText(thongTinHanhChinh.getNoi_cap());

            tvMaBhyt.setText(thongTinHanhChinh.getMa_the_bhyt());
            // The field is made visible and filled only for a non-empty name; this method never
            // hides it or clears its text.
            if (thongTinHanhChinh.getTen_dang_ky_ban_dau() != null && thongTinHanhChinh.getTen_dang_ky_ban_dau().length() > 0) {
                tvTenDangKyBanDau.setVisibility(View.VISIBLE);
                tvTenDangKyBanDau.setText(thongTinHanhChinh.getTen_dang_ky_ban_dau());
            }

            // Keeps only the day, month and year of a value given in dd/MM/yyyy hh:mm:ss form.
            tvThoiHanDu5Nam.setText(FormatUtils.convertDateFormat("dd/MM/yyyy hh:mm:ss", "dd/MM/yyyy", thongTinHanhChinh.getThoi_han_du_5_nam()));

            // An empty list leaves the previous documents shown; otherwise the adapter's list is
            // replaced by reference and the rows are redrawn.
            if (thongTinHanhChinh.getGiayTo().size() > 0) {
                adapter.items = thongTinHanhChinh.getGiayTo();
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public final void onBackPressed() {
        // Pops synchronously; nothing happens once the fragment is detached from its activity.
        if (getActivity() != null) {
            (getActivity()).getSupportFragmentManager().popBackStackImmediate();
        }
    }
}
