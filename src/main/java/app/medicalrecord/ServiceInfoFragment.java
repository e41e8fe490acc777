/*
 * Binds the service detail layout for ServiceDetailContentFragment and adds the signed file
 * request. onCreate reads serviceInfo from the arguments and registers this fragment with an
 * AccountStore. onCreateView keeps the root view, findViewById looks views up inside it, and
 * bindViews assigns every view field the parent reads. onViewCreated then notifies the store's
 * listeners with this fragment, and onDestroyView drops the view references.
 */
package app.medicalrecord;

import app.ralvaza.core.AccountStore;
import app.observers.ConsumerObserver;
import reactive.ApiSingle;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.callback2.CallbackDispatcher;
import app.callbacks3.ActionHandler;
import app.data.calls.PatientRequests;
import app.dialog2.FormatUtils;
import app.session.ApiSession;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinDichVuKyThuat;

import java.util.HashMap;

public final class ServiceInfoFragment extends ServiceDetailContentFragment implements views.ViewFinder, views.ViewBinder {

	public View rootView;

	public final AccountStore notifier = new AccountStore(7);

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		AccountStore notifier = this.notifier;
		// The store's current instance is swapped to this fragment's notifier only around
		// super.onCreate and restored afterward. Code that reads AccountStore.currentInstance
		// during that call therefore sees this notifier.
		AccountStore previousNotifier = AccountStore.currentInstance;
		AccountStore.currentInstance = notifier;
		AccountStore.addListener(this);
		Bundle args = getArguments();
		// serviceInfo is set only when the arguments carry this key. Otherwise it stays as it was,
		// and the parent then skips filling the texts and sending requests.
		if (args != null && args.containsKey("thongTinDichVuKyThuat")) {
			serviceInfo = (ThongTinDichVuKyThuat) args.getSerializable("thongTinDichVuKyThuat");
		}
		super.onCreate(savedInstanceState);
		AccountStore.currentInstance = previousNotifier;
	}

	public ServiceInfoFragment() {
		new HashMap<>();
	}

	@SuppressWarnings("unchecked")
	@Override
	public final <T extends View> T findViewById(int id) {
		View view = rootView;
		// Returns null before onCreateView has run and after onDestroyView, because rootView is
		// null at those times.
		return view == null ? null : (T) view.findViewById(id);
	}

	@Override
	public final void bindViews(views.ViewFinder viewFinder) {
		contentText = viewFinder.findViewById(R.id.tv_ma_cls);
		ticketNumberText = viewFinder.findViewById(R.id.tv_so_phieu);
		statusText = viewFinder.findViewById(R.id.tvTrangThai);
		sampleDateText = viewFinder.findViewById(R.id.tv_thoigian);
		conclusionText = viewFinder.findViewById(R.id.tvKetLuan);
		confirmText = viewFinder.findViewById(R.id.tvXacNhan);
		doctorText = viewFinder.findViewById(R.id.tvBSCD);
		collectionDateText = viewFinder.findViewById(R.id.tvNgayLayMau);
		titleText = viewFinder.findViewById(R.id.tv_title);
		signText = viewFinder.findViewById(R.id.tvKySo);
		LinearLayout confirmLayout = viewFinder.findViewById(R.id.layoutXacNhan);
		resultList = viewFinder.findViewById(R.id.rvKetquaXetNghiem);
		View btnBack = viewFinder.findViewById(R.id.btnBack);
		// findViewById can return null, so a layout without this button is skipped.
		if (btnBack != null) {
			btnBack.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					if (getActivity() != null)
						getActivity().getSupportFragmentManager().popBackStack();
				}
			});
		}
		if (this.signText != null) {
			// The click sends a request only when the ticket has a non-blank signed ticket code,
			// which is also when the parent leaves this text visible.
			this.signText.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					ServiceInfoFragment infoFragment = ServiceInfoFragment.this;
					ThongTinDichVuKyThuat ticket = infoFragment.serviceInfo;
					if (ticket != null && FormatUtils.isNotBlank(ticket.getMaPhieuKySo())) {
						infoFragment.showLoader2(null, infoFragment.getString(R.string.dang_tai_du_lieu));
						ServiceDetailPresenter presenter = infoFragment.presenter;
						// Relies on the parent's onViewReady having set hostActivity, and on that
						// activity's params being set.
						String hospitalCode = infoFragment.hostActivity.params.getHospitalCode();
						String signedTicketCode = infoFragment.serviceInfo.getMaPhieuKySo();
						ApiSession.prepare();
						PatientRequests.getInstance();
						ApiSingle request = PatientRequests.getSignedFiles(hospitalCode, signedTicketCode)
								.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
						CallbackDispatcher onSuccess = new CallbackDispatcher(presenter, 13);
						ActionHandler onError = new ActionHandler(presenter, 14);
						ConsumerObserver observer = new ConsumerObserver<>(onSuccess, onError);
						request.subscribe(observer);
						// The observer joins the presenter's bag so the activity's onDestroy can
						// dispose it.
						presenter.disposables.add(observer);
					}
				}
			});
		}

		// Called last, after every view field above has been assigned.
		setupViews();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent's view is used when the parent returns one; otherwise this fragment inflates
		// its own layout. Either way the view is kept as rootView for findViewById.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_chitiet_thongtin_cls, container, false);
		}
		this.rootView = view;
		return view;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Clearing these references once the view is destroyed keeps the fragment from holding the
		// old view tree while it sits on the back stack.
		rootView = null;

		contentText = null;
		ticketNumberText = null;
		statusText = null;
		sampleDateText = null;
		conclusionText = null;
		doctorText = null;
		collectionDateText = null;
		titleText = null;
		signText = null;
		resultList = null;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after onCreateView has stored rootView, so listeners that look up views through
		// this fragment find them.
		notifier.notifyListeners(this);
	}
}
