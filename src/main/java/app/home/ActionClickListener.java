/*
 * Routes a tap on a list row to its screen or callback, choosing the branch by actionType and
 * reading the row's view holder or adapter from source and its data object from item. Each branch
 * casts source, item and the listener found on source to the concrete types that branch expects,
 * so a caller must pair each actionType with matching objects or the cast throws. Home-grid taps
 * (type 0) match the function code against HomeFunctionEnum names and usually pass two login
 * checks on HomeFragment before starting an activity. Types 1 to 3 handle advisory history,
 * shared-info rows and health-check files. Every other value is treated as a medical-record tap.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.account.Account;
import com.briveren.it3.ralvaza.data.model.home.HomeFunctionEnum;
import com.briveren.it3.ralvaza.data.model.patient.BenhAnRespone;
import com.briveren.it3.ralvaza.data.model.patient.HistoryAdvisory;
import com.briveren.it3.ralvaza.data.model.patient.HomeChucNang;
import com.briveren.it3.ralvaza.data.model.patient.KhamSucKhoe;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinChiaSe;
import com.briveren.it3.ralvaza.ui.main.goicapcuu.GoiCapCuuActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.lichnhacdungthuoc.NhacDungThuocActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.lichsukham.chitietketqua.ChiTietKetQuaKhamActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.thongtinybatukhai.ThongTinYBaActivity_;
import com.briveren.it3.ralvaza.ui.main.hssk.home.HSSKHomePageActivity_;
import com.briveren.it3.ralvaza.ui.main.iot.BluetoothActivity_;
import com.briveren.it3.ralvaza.ui.main.khamsuckhoe.KhamSucKhoeActivity_;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkykhambenh.buoc0_dangkykham.DangKyKhamStep0Activity_;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkytiemvaccine.DangKyTiemVaccineActivity_;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.quanlylichtaikham.LichTaiKhamActivity_;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.tuvancovid.TuVanCovidActivity_;
import com.briveren.it3.ralvaza.ui.main.tiensudiung.TienSuDiUngActivity_;

import java.io.Serializable;

import app.advisory.HistoryAdapter;
import app.advisory.ResultListFragment;
import app.data.calls.AccountManager;
import app.dialog2.FormatUtils;
import app.examhistory.MedicalRecordBaseFragment;
import app.examhistory.PatientRecordActivity;
import logging.AppLogger;
import app.patient.adapters.MedicalRecordAdapter;
import app.sharehistory.BrilaTorAdapter;
import app.files.FileUtils;
import healthcheck.district.HealthCheckListAdapter;
import healthcheck.district.HealthCheckListBaseFragment;

/**
 * Carries no state beyond the three values set at construction, so one instance belongs to one
 * bound row.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch: 0 home function, 1 advisory history, 2 shared info, 3
     * health-check file; anything else is a medical record.
     */
    public final int actionType;
    /**
     * The holder or adapter that was bound; the branch reads the screen or listener it reaches
     * through it.
     */
    public final Object source;
    /**
     * The row's data object, cast per branch to HomeChucNang, HistoryAdvisory, ThongTinChiaSe,
     * KhamSucKhoe or BenhAnRespone.
     */
    public final Object item;

    public ActionClickListener(int pos, int actionType, Object source, Object item) {
        this.actionType = actionType;
        this.source = source;
        this.item = item;
    }

    /**
     * Same result as the other constructor, only with the arguments in a different order; neither
     * keeps the position.
     */
    public ActionClickListener(Object source, int pos, Serializable item, int actionType) {
        this.actionType = actionType;
        this.source = source;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0: {
                // The holder's listener must be a HomeFragment; HomeFunctionAdapter passes its
                // holder as source with actionType 0.
                final HomeFunctionAdapter.HomeFunctionViewHolder holder = (HomeFunctionAdapter.HomeFunctionViewHolder) source;
                HomeChucNang chucNang = (HomeChucNang) item;
                final HomeFragment frag = (HomeFragment) holder.listener;

                // A null item or a blank function code logs an error and stops, so nothing opens.
                if (chucNang == null || FormatUtils.isNullOrEmpty(chucNang.getMaChucNang())) {
                    AppLogger.logger.e("User chon chuc nang chua duoc khai bao ??????????????", new Object[0]);

                    return;
                } else if (HomeFunctionEnum.TVTX.toString().equals(chucNang.getMaChucNang())) {
                    // The usual gate: isLoggedIn() false shows the login prompt, and the screen
                    // opens only when isLoggedIn() is true and checkLogin() is false. If
                    // checkLogin() returns true, nothing happens here.
                    if (frag.isLoggedIn()) {
                        if (!frag.checkLogin()) {
                            Intent intent = new Intent(frag.getActivity(), DangKyKhamStep0Activity_.class);
                            frag.startActivityForResult(intent, -1);
                        }
                    } else {
                        frag.showLoginRequired();
                    }

                    return;
                } else if (HomeFunctionEnum.QLLICHTAIKHAM.toString().equals(chucNang.getMaChucNang())) {
                    if (frag.isLoggedIn()) {
                        if (!frag.checkLogin()) {
                            Intent intent = new Intent(frag.getActivity(), LichTaiKhamActivity_.class);
                            frag.startActivityForResult(intent, -1);
                        }
                    } else {
                        frag.showLoginRequired();
                    }

                    return;
                } else if (HomeFunctionEnum.KHAMTAICSYT.toString().equals(chucNang.getMaChucNang())) {
                    if (frag.isLoggedIn()) {
                        if (!frag.checkLogin()) {
                            // Unlike the other branches, this one starts no activity here and
                            // hands the work to the fragment.
                            frag.openOfflineRegistration();
                        }
                    } else {
                        frag.showLoginRequired();
                    }

                    return;
                } else if (HomeFunctionEnum.YBATUKHAI.toString().equals(chucNang.getMaChucNang())) {
                    if (frag.isLoggedIn()) {
                        if (!frag.checkLogin()) {
                            Intent intent = new Intent(frag.getActivity(), ThongTinYBaActivity_.class);
                            frag.startActivityForResult(intent, -1);
                        }
                    } else {
                        frag.showLoginRequired();
                    }

                    return;
                } else if (HomeFunctionEnum.TVCOVID.toString().equals(chucNang.getMaChucNang())) {
                    if (frag.isLoggedIn()) {
                        if (!frag.checkLogin()) {
                            Intent intent = new Intent(frag.getActivity(), TuVanCovidActivity_.class);
                            // Sends false explicitly so the consultation screen starts without the
                            // continue-with-selected-patient mode.
                            intent.putExtra("isChonBenhNhanContinue", false);
                            frag.startActivityForResult(intent, -1);
                        }
                    } else {
                        frag.showLoginRequired();
                    }

                    return;
                } else if (HomeFunctionEnum.THEODOICHISOSK.toString().equals(chucNang.getMaChucNang())) {
                    if (frag.isLoggedIn()) {
                        // This branch needs only isLoggedIn(); checkLogin() is not consulted
                        // before the device screen opens.
                        Intent intent = new Intent(frag.getActivity(), BluetoothActivity_.class);
                        frag.startActivityForResult(intent, -1);
                    } else {
                        frag.showLoginRequired();
                    }

                    return;
                } else if (HomeFunctionEnum.DKTIEMCHUNG.toString().equals(chucNang.getMaChucNang())) {
                    if (frag.isLoggedIn()) {
                        if (!frag.checkLogin()) {
                            Intent intent = new Intent(frag.getActivity(), DangKyTiemVaccineActivity_.class);
                            frag.startActivityForResult(intent, -1);

                        }
                    } else {
                        frag.showLoginRequired();
                    }

                    return;
                } else if (HomeFunctionEnum.NHACLICHUONGTHUOC.toString().equals(chucNang.getMaChucNang())) {
                    if (frag.isLoggedIn()) {
                        if (!frag.checkLogin()) {
                            Intent intent = new Intent(frag.getActivity(), NhacDungThuocActivity_.class);
                            frag.startActivityForResult(intent, -1);
                        }
                    } else {
                        frag.showLoginRequired();
                    }

                    return;
                }
                else if (HomeFunctionEnum.HSSK.toString().equals(chucNang.getMaChucNang())) {
                    if (frag.isLoggedIn()) {
                        // The account is read before the prompt check, because the fallback branch
                        // below needs it.
                        Account acc = AccountManager.getInstance().getAccount();
                        // When checkLoginPrompt(false) fails, the screen still opens if the
                        // account has a health record id or eKYC equals 1.
                        if (frag.checkLoginPrompt(false)) {
                            Intent intent = new Intent(frag.getActivity(), HSSKHomePageActivity_.class);
                            frag.startActivityForResult(intent, -1);
                        } else {
                            if (frag.activity != null && acc != null &&
                                    (!TextUtils.isEmpty(acc.getMaDinhDanhHssk()) || acc.getIsEkyc() ==1)) {
                                Intent intent = new Intent(frag.getActivity(), HSSKHomePageActivity_.class);
                                frag.startActivityForResult(intent, -1);
                            } else if (frag.activity != null && acc != null && acc.getIsEkyc() == 0) {
                                frag.showLoader2(null, frag.getResources().getString(R.string.dang_tai_du_lieu));
                                frag.presenter.showTermsDialog();
                                return;
                            }
                            return;
                        }
                    } else {
                        frag.showLoginRequired();
                    }

                    return;
                }
                else if (HomeFunctionEnum.CAPCUU.toString().equals(chucNang.getMaChucNang())) {
                    Intent intent = new Intent(frag.getActivity(), GoiCapCuuActivity_.class);
                    frag.startActivityForResult(intent, -1);
                    return;
                }
                else if (HomeFunctionEnum.KHAMSUCKHOE.toString().equals(chucNang.getMaChucNang())) {
                    if (frag.isLoggedIn()) {
                        if (!frag.checkLogin()) {
                            Intent intent = new Intent(frag.getActivity(), KhamSucKhoeActivity_.class);
                            frag.startActivityForResult(intent, -1);
                        }
                    } else {
                        frag.showLoginRequired();
                    }

                    return;
                }
                else if (HomeFunctionEnum.TIENSUDIUNG.toString().equals(chucNang.getMaChucNang())) {
                    if (frag.isLoggedIn()) {
                        if (!frag.checkLogin()) {
                            Intent intent = new Intent(frag.getActivity(), TienSuDiUngActivity_.class);
                            frag.startActivityForResult(intent, -1);
                        }
                    } else {
                        frag.showLoginRequired();
                    }

                    return;
                }
                // A code that matches no known function reaches this point and does nothing.
                break;
            }

            case 1: {
                // Type 1 comes from HistoryAdapter. A null listener means the tap is ignored;
                // otherwise the listener must be a ResultListFragment.
                HistoryAdapter adapter = (HistoryAdapter) source;
                HistoryAdvisory historyAdvisory = (HistoryAdvisory) item;
                HistoryAdapter.HistoryListener listener = adapter.listener;

                if (listener != null) {
                    ResultListFragment frag = (ResultListFragment) listener;

                    Intent intent = new Intent(frag.getActivity(), ChiTietKetQuaKhamActivity_.class);
                    // The detail screen receives the tapped HistoryAdvisory under the extra key
                    // "historyAdvisory".
                    intent.putExtra("historyAdvisory", historyAdvisory);
                    frag.startActivityForResult(intent, -1);

                }

                break;
            }

            case 2: {
                BrilaTorAdapter.BrilaTorViewHolder holder2 = (BrilaTorAdapter.BrilaTorViewHolder) source;
                ThongTinChiaSe next = (ThongTinChiaSe) item;
                // The listener is read from the adapter behind the holder at click time, not
                // captured at bind time.
                BrilaTorAdapter.BrilaTorListener listener2 = holder2.adapter.listener;

                if (listener2 != null) listener2.onItemClick(next);
                break;
            }

            case 3: {
                HealthCheckListAdapter adapter2 = (HealthCheckListAdapter) source;
                KhamSucKhoe khamSucKhoe = (KhamSucKhoe) item;
                // The adapter's callback must be a HealthCheckListBaseFragment. Its context is
                // null once the fragment is detached, and the check below then skips the call.
                HealthCheckListBaseFragment frag = (HealthCheckListBaseFragment) adapter2.callback;
                Context context = frag.getContext();

                // A null item or a blank file URL makes the tap do nothing.
                if (context != null && khamSucKhoe != null
                        && FormatUtils.isNotBlank(khamSucKhoe.getUrlFileKSK())) {
                    FileUtils.openUrl(context, khamSucKhoe.getUrlFileKSK());
                }

                break;
            }

            default: {
                // Every actionType outside 0 to 3 lands here, so source must be a
                // MedicalRecordAdapter holder whose listener is a MedicalRecordBaseFragment.
                MedicalRecordAdapter.MedicalRecordViewHolder holder = (MedicalRecordAdapter.MedicalRecordViewHolder) source;
                BenhAnRespone benhAnRespone = (BenhAnRespone) item;
                PatientRecordActivity parent = ((MedicalRecordBaseFragment) holder.listener).host;

                if (parent != null) {
                    // The record is stored on the host before openTabFragment(0) is called, so it
                    // is already in place when that tab is opened.
                    parent.selectedRecord = benhAnRespone;
                    parent.openTabFragment(0);
                }
            }
        }
    }
}
