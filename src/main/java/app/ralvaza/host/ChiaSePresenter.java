package app.ralvaza.host;

import android.content.Intent;
import android.text.TextUtils;

import app.callbacks3.ActionHandler;
import app.callbacks3.ActionHandler2;
import app.callbacks3.DetailMapper;
import app.callbacks3.DismissAction;
import callbacks.ShareListQuery;
import app.callbacks3.TaskDispatcher;
import app.callbacks3.UiCallbackHandler;
import app.data.calls.AccountManager;
import app.data.calls.CatalogQuery;
import app.data.calls.ChatRequest;
import app.data.calls.ClinicHistoryCall;
import app.data.calls.HistoryPageCall;
import app.data.calls.PatientInfoQuery;
import app.data.calls.VaccinationListCall;
import app.dispatch.ActivityLauncher;
import app.dispatch.CallbackDispatcher;
import responses.ResponseUnwrapper;
import app.util.errors.ServiceFactory;
import session.ApiSession;

import com.briveren.it3.ralvaza.data.model.account.Account;
import com.briveren.it3.ralvaza.data.model.patient.ChiaSeBody;
import com.briveren.it3.ralvaza.data.model.patient.HoSoSucKhoe;
import com.briveren.it3.ralvaza.data.model.patient.KhangNguyen;
import com.briveren.it3.ralvaza.data.model.patient.NhanKhauHgd;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;
import com.briveren.it3.ralvaza.ui.main.hssk.home.HSSKHomePageActivity_;

/**
 * Presenter for health-record sharing. Every request method follows one pattern: build a call
 * object for PATIENT_SERVICE, pair a success consumer and an error consumer bound to this
 * presenter, and hand the observer to disposables, the object dispose() disposes. The success and
 * error consumers of a request always carry the same index, so keep them matched when adding or
 * changing a request.
 */
public final class ChiaSePresenter implements ShareHealthPresenter {
    public po.a_2 disposables;
    public ShareHealthView view;
    public KhangNguyen khangNguyen;

    // 2 when a health record id is linked, 1 when eKYC is done, otherwise 0
    @Override
    public int getShareStatus() {
        // A linked health record id wins over eKYC, so an account with both returns 2. A null
        // account returns 0.
        Account account = AccountManager.getInstance().getAccount();
        if (account != null) {
            if (!TextUtils.isEmpty(account.getMaDinhDanhHssk())) {
                return 2;
            } else if (account.getIsEkyc() == 1) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public void countChiaSe() {
        androidx.fragment.app.m_2.f();
        no.c_2 single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).d(new ResponseUnwrapper(9)).j(gp.a_2.a).g(oo.a_2.a());
        bp.a_2 observer = new bp.a_2<>(
                new PatientResponseConsumer(this, 0),
                new ErrorLogConsumer(this, 0)
        );
        single.h(observer);
        disposables.b(observer);
    }

    @Override
    public void getChoChiaSe() {
        androidx.fragment.app.m_2.f();
        no.c_2 single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).d(new ActionHandler2(9)).j(gp.a_2.a).g(oo.a_2.a());
        bp.a_2 observer = new bp.a_2<>(
                new ResponseDispatcher(this, 0),
                new NetworkErrorConsumer(this, 0)
        );
        single.h(observer);
        disposables.b(observer);
    }

    @Override
    public void getDangChiaSe() {
        androidx.fragment.app.m_2.f();
        no.c_2 single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).d(new ShareListQuery(15)).j(gp.a_2.a).g(oo.a_2.a());
        bp.a_2 observer = new bp.a_2<>(
                new ListResponseConsumer(this, 0),
                new ErrorReportConsumer(this, 0)
        );
        single.h(observer);
        disposables.b(observer);
    }

    @Override
    public void getDuocChiaSe() {
        androidx.fragment.app.m_2.f();
        no.c_2 single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).d(new DetailMapper(9)).j(gp.a_2.a).g(oo.a_2.a());
        bp.a_2 observer = new bp.a_2<>(
                new FragmentUpdateConsumer(this, 1),
                new ProfileErrorConsumer(this, 1)
        );
        single.h(observer);
        disposables.b(observer);
    }

    @Override
    public void dungChiaSe(ChiaSeBody chiaSeBody) {
        androidx.fragment.app.m_2.f();
        no.c_2 single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).d(new UiCallbackHandler(chiaSeBody, 8)).j(gp.a_2.a).g(oo.a_2.a());
        bp.a_2 observer = new bp.a_2<>(
                new RefreshFragmentConsumer(this, 2),
                new ChiaSeErrorConsumer(this, 2)
        );
        single.h(observer);
        disposables.b(observer);
    }

    @Override
    public void tuChoiChiaSe(ChiaSeBody chiaSeBody) {
        androidx.fragment.app.m_2.f();
        no.c_2 single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).d(new callback.DispatchCallback(chiaSeBody, 4)).j(gp.a_2.a).g(oo.a_2.a());
        bp.a_2 observer = new bp.a_2<>(
                new ListResponseConsumer(this, 2),
                new ErrorReportConsumer(this, 2)
        );
        single.h(observer);
        disposables.b(observer);
    }

    @Override
    public void loadShareData() {
        androidx.fragment.app.m_2.f();
        no.c_2 single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).d(new DismissAction(17)).j(gp.a_2.a).g(oo.a_2.a());
        bp.a_2 observer = new bp.a_2<>(
                new HomeNavigationConsumer(this, 0),
                new ListErrorConsumer(this, 0)
        );
        single.h(observer);
        disposables.b(observer);
    }

    @Override
    public void refreshShares() {
        androidx.fragment.app.m_2.f();
        // This differs from getDuocChiaSe only in passing 13 instead of 9 to DetailMapper and in
        // the consumers' index, so the two calls must not be merged.
        no.c_2 single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).d(new DetailMapper(13)).j(gp.a_2.a).g(oo.a_2.a());
        bp.a_2 observer = new bp.a_2<>(
                new PatientResponseConsumer(this, 2),
                new ErrorLogConsumer(this, 2)
        );
        single.h(observer);
        disposables.b(observer);
    }

    @Override
    public void clearSelection() {
        ((HomeActivity) this.view).finish();
        int launchFlags = ActivityLauncher.flags;
        // The view is cast to HomeActivity here and in the constructor, so a ShareHealthView that
        // is not a HomeActivity throws ClassCastException. The current screen is finished before
        // the health record home page is started.
        ActivityLauncher.ActivityStarter.startActivity(((HomeActivity) this.view), new Intent(((HomeActivity) this.view), HSSKHomePageActivity_.class), -1, null);
    }


    @Override
    public void showProgress() {
        androidx.fragment.app.m_2.f();
        // This is a network request, not only a UI change: it sends TaskDispatcher(8), and its
        // results go to the index-2 ResponseDispatcher pair.
        no.c_2 single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).d(new TaskDispatcher(8)).j(gp.a_2.a).g(oo.a_2.a());
        bp.a_2 observer = new bp.a_2<>(
                new ResponseDispatcher(this, 2),
                new NetworkErrorConsumer(this, 2)
        );
        single.h(observer);
        disposables.b(observer);
    }

    @Override
    public void hideLoading() {
        androidx.fragment.app.m_2.f();
        // This is a network request, not only a UI change: it sends DismissAction(18), where
        // loadShareData uses 17, and its results go to the index-0 FragmentUpdateConsumer pair.
        no.c_2 single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).d(new DismissAction(18)).j(gp.a_2.a).g(oo.a_2.a());
        bp.a_2 observer = new bp.a_2<>(
                new FragmentUpdateConsumer(this, 0),
                new ProfileErrorConsumer(this, 0)
        );
        single.h(observer);
        disposables.b(observer);
    }

    @Override
    public void xacNhanChiaSe(final ChiaSeBody chiaSeBody) {
        androidx.fragment.app.m_2.f();
        no.c_2 single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).d(new CallbackDispatcher(chiaSeBody, 7)).j(gp.a_2.a).g(oo.a_2.a());
        bp.a_2 observer = new bp.a_2<>(
                new HomeNavigationConsumer(this, 2),
                new ListErrorConsumer(this, 2)
        );
        single.h(observer);
        disposables.b(observer);
    }

    @Override
    public void lookupShare(final String maDoanhNghiep) {
        androidx.fragment.app.m_2.f();
        no.c_2 single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).d(new PatientInfoQuery(maDoanhNghiep, 2)).j(gp.a_2.a).g(oo.a_2.a());
        bp.a_2 observer = new bp.a_2<>(
                new PatientResponseConsumer(this, 1),
                new ErrorLogConsumer(this, 1)
        );
        single.h(observer);
        disposables.b(observer);
    }


    @Override
    public void deleteShare(final String doanhNghiepId) {
        androidx.fragment.app.m_2.f();
        no.c_2 single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).d(new PatientInfoQuery(doanhNghiepId, 1)).j(gp.a_2.a).g(oo.a_2.a());
        bp.a_2 observer = new bp.a_2<>(
                new ProfileUpdateConsumer(this, 0),
                new DetailErrorConsumer(this, 0)
        );
        single.h(observer);
        disposables.b(observer);
    }

    @Override
    public void huyChiaSe(final String chiaSeId) {
        androidx.fragment.app.m_2.f();
        no.c_2 single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).d(new ChatRequest(chiaSeId, 1)).j(gp.a_2.a).g(oo.a_2.a());
        bp.a_2 observer = new bp.a_2<>(
                new HomeNavigationConsumer(this, 1),
                new ListErrorConsumer(this, 1)
        );
        single.h(observer);
        disposables.b(observer);
    }

    @Override
    public void removeShare(final String chiaSeId) {
        androidx.fragment.app.m_2.f();
        no.c_2 single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).d(new CatalogQuery(chiaSeId, 1)).j(gp.a_2.a).g(oo.a_2.a());
        bp.a_2 observer = new bp.a_2<>(
                new ResponseDispatcher(this, 1),
                new NetworkErrorConsumer(this, 1)
        );
        single.h(observer);
        disposables.b(observer);
    }

    @Override
    public void searchPatient(final String patientCode) {
        androidx.fragment.app.m_2.f();
        // searchPatient, deleteShare and lookupShare all use PatientInfoQuery. They differ only in
        // its second argument (0, 1 and 2) and in the consumers that receive the result.
        no.c_2 single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).d(new PatientInfoQuery(patientCode, 0)).j(gp.a_2.a).g(oo.a_2.a());
        bp.a_2 observer = new bp.a_2<>(
                new RefreshFragmentConsumer(this, 1),
                new ChiaSeErrorConsumer(this, 1)
        );
        single.h(observer);
        disposables.b(observer);
    }

    @Override
    public void guiYeuCauChiaSe(final HoSoSucKhoe hoSoSucKhoe) {
        androidx.fragment.app.m_2.f();
        no.c_2 single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).d(new ActionHandler(hoSoSucKhoe, 9)).j(gp.a_2.a).g(oo.a_2.a());
        bp.a_2 observer = new bp.a_2<>(
                new RefreshFragmentConsumer(this, 0),
                new ChiaSeErrorConsumer(this, 0)
        );
        single.h(observer);
        disposables.b(observer);
    }

    @Override
    public void luuMaDinhDanhHssk(final NhanKhauHgd nhanKhauHgd) {
        androidx.fragment.app.m_2.f();
        no.c_2 single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).d(new inputcontent.DispatchCallback(nhanKhauHgd, 12)).j(gp.a_2.a).g(oo.a_2.a());
        bp.a_2 observer = new bp.a_2<>(
                new FragmentUpdateConsumer(this, 2),
                new ProfileErrorConsumer(this, 2)
        );
        single.h(observer);
        disposables.b(observer);
    }

    @Override
    public void bindRecord(final String patientCode, final String canCuoc) {
        androidx.fragment.app.m_2.f();
        // The patient code and canCuoc are passed to ClinicHistoryCall in this order.
        no.c_2 single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).d(new ClinicHistoryCall(patientCode, canCuoc, 2)).j(gp.a_2.a).g(oo.a_2.a());
        bp.a_2 observer = new bp.a_2<>(
                new ProfileUpdateConsumer(this, 2),
                new DetailErrorConsumer(this, 2)
        );
        single.h(observer);
        disposables.b(observer);
    }

    @Override
    public void dispose() {
        // Every observer registered by the request methods was handed to this object.
        this.disposables.dispose();
    }

    public ChiaSePresenter(ShareHealthView shareHealthView) {
        this.view = shareHealthView;
        ((HomeActivity) this.view).setPresenter(this);
        // The view must be a HomeActivity. setPresenter runs before disposables is assigned, so a
        // request started from inside setPresenter would find disposables null.
        this.disposables = new po.a_2();
    }

    @Override
    public void updateShareRequest(final String first, final String second, final String third, final String fourth) {
        // Unlike the other requests, this one and createShareRequest begin with
        // ApiSession.prepare() and then pass disposables to a helper before the call is built, so
        // keep that order.
        ApiSession.prepare();
        androidx.core.widget.j_2.l(this.disposables);
        // The four strings go to VaccinationListCall in the order received, so callers must match
        // that order.
        no.c_2 single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).d(new VaccinationListCall(first, second, third, fourth)).j(gp.a_2.a).g(oo.a_2.a());
        bp.a_2 observer = new bp.a_2<>(
                new ProfileUpdateConsumer(this, 1),
                new DetailErrorConsumer(this, 1)
        );
        single.h(observer);
        this.disposables.b(observer);
    }

    @Override
    public void createShareRequest(final String first, final String second, final String third, final String fourth) {
        ApiSession.prepare();
        androidx.core.widget.j_2.l(this.disposables);
        // The four strings go to HistoryPageCall in the order received, so callers must match that
        // order.
        no.c_2 single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).d(new HistoryPageCall(first, second, third, fourth)).j(gp.a_2.a).g(oo.a_2.a());
        bp.a_2 observer = new bp.a_2<>(
                new ListResponseConsumer(this, 1),
                new ErrorReportConsumer(this, 1)
        );
        single.h(observer);
        this.disposables.b(observer);
    }

    @Override
    public void saveImmunity(KhangNguyen khangNguyen) {
        // This value is held only in memory on this presenter, and getImmunity returns null until
        // this has been called.
        this.khangNguyen = khangNguyen;
    }

    @Override
    public KhangNguyen getImmunity() {
        return khangNguyen;
    }
}
