package pritevel;

import app.observers.ConsumerObserver;
import reactive.MappedObservable;
import reactive.ApiSingle;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.annotation.SuppressLint;
import android.widget.ListView;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietVienPhiParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callbacks3.DetailMapper;
import app.data.calls.HealthCheckQuery;
import app.dispatch.CallbackDispatcher;
import app.util.errors.ServiceFactory;
import app.session.ApiSession;
import app.dialog2.FormatUtils;

/**
 * Lớp View dùng chung (Base View) cho màn hình chi tiết từng khoản của một
 * phiếu viện phí.
 *
 * <p>Điền thông tin tổng hợp hoá đơn (Mã BA, tổng tiền, BH, miễn giảm, BN)
 * từ Presenter, tải danh sách các khoản chi trả và quay lại màn danh sách
 * viện phí khi bấm back.</p>
 */
@SuppressLint("NonConstantResourceId")
public class BillDetailBaseFragment extends BaseFragment implements BillDetailCallback, BaseActivity.BackPressedListener {

    public BillDetailAdapter adapter;
    public BillHostActivity hostActivity;
    public HospitalFeePresenter presenter;

    /** ListView phần thân — danh sách các khoản chi trả từng dòng của phiếu đang xem. */
    public ListView listView;

    /** Thông tin tổng hợp hoá đơn. */
    public TextView maBenhAnView, tongTienView, bhytChiTraView, mienGiamView, bnTraView;

    @SuppressLint("SetTextI18n")
    @Override
    public final void onViewReady() {

        // Only a BillHostActivity host is accepted, since the cast fails otherwise. The code below
        // reads presenter, so this screen relies on that host having set its presenter.
        if (activity != null) {
            hostActivity = (BillHostActivity) activity;
            presenter = hostActivity.presenter;
        }

        // A fresh empty adapter is made each time the view is ready, so rows appear only after
        // onDetailsLoaded fills them.
        adapter = new BillDetailAdapter(this.context, new ArrayList<>());
        listView.setAdapter(adapter);

        // Binding summary data from presenter
        if (presenter.hospitalFees != null) {

            if (presenter.hospitalFees.getMabenhan() != null) {
                maBenhAnView.setText(presenter.hospitalFees.getMabenhan());
            }
            if (presenter.hospitalFees.getTongtien() != null) {
                tongTienView.setText((FormatUtils.formatMoneyFromString(presenter.hospitalFees.getTongtien()) + " VNĐ").replaceAll(",", "."));
            }
            if (presenter.hospitalFees.getBhtra() != null) {
                bhytChiTraView.setText((FormatUtils.formatMoneyFromString(presenter.hospitalFees.getBhtra()) + " VNĐ").replaceAll(",", "."));
            }
            if (presenter.hospitalFees.getMiengiam() != null) {
                mienGiamView.setText((FormatUtils.formatMoneyFromString(presenter.hospitalFees.getMiengiam()) + " VNĐ").replaceAll(",", "."));
            }
            if (presenter.hospitalFees.getBntra() != null) {
                bnTraView.setText((FormatUtils.formatMoneyFromString(presenter.hospitalFees.getBntra()) + " VNĐ").replaceAll(",", "."));
            }
        }

        // Get loader message text
        String loaderText = getResources().getString(R.string.dang_tai_du_lieu);
        // The loader started here moves to state 1 in onDetailsLoaded or to state 2 in
        // onDetailsError.
        showLoader2(listView, loaderText);

        // Gọi API lấy chi tiết viện phí theo mã hồ sơ bệnh án
        String hospitalCode = presenter.accountParam.getHospitalCode();
        // The lines are requested for the bill held in presenter.hospitalFees, the same bill
        // summarised above.
        String hosobenhanId = String.valueOf(presenter.hospitalFees.getHosobenhanid());
        ApiSession.prepare();
        presenter.disposables.clear();
        ApiSingle request = ServiceFactory.getService(ModuleServiceType.PATIENT_SERVICE)
                .flatMap(new HealthCheckQuery(hospitalCode, hosobenhanId, 2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        DetailMapper mapper = new DetailMapper(23);
        ApiSingle mapped = new MappedObservable<>(request, mapper);
        CallbackDispatcher onSuccess = new CallbackDispatcher(presenter, 29);
        MultiCallback onError = new MultiCallback(presenter, 0);
        ConsumerObserver observer = new ConsumerObserver<>(onSuccess, onError);
        mapped.subscribe(observer);
        presenter.disposables.add(observer);
    }

    @Override
    public final void onDetailsLoaded(ArrayList<ChiTietVienPhiParam> details) {
        if (details != null && details.size() > 0) {
            BillDetailAdapter adapter = this.adapter;
            // The list is cleared and refilled in place because the adapter's base class holds
            // this same list. A null or empty result leaves the current rows unchanged.
            adapter.items.clear();
            adapter.items.addAll(details);
            adapter.notifyDataSetChanged();
        }
        // Update loader state
        setLoaderState2(1, listView);
    }

    @Override
    public final void onDetailsError(Constants.NetworkError networkError) {
        setLoaderState2(2, listView);
        handleNetworkError2(networkError, false);
    }

    @Override
    public final void onBackPressed() {
        // Back returns to the list at index 0 instead of closing the activity.
        hostActivity.currentIndex = 0;
        hostActivity.showCurrentFragment();
    }
}
