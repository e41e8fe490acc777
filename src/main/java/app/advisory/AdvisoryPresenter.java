/*
 * Loads a patient's advisory history and sends doctor ratings through the patient service, then
 * shows the results in a ResultListFragment. The view passed in is always cast to
 * ResultListFragment, so it must be one. Both network methods build an RxJava chain that runs on
 * the io scheduler and delivers on the main thread, then add their observer to a shared
 * DisposableBag so that dispose() or the next cancel() can stop it. showAdvisories turns the flat
 * history list into one group per patient and rebuilds the expandable list adapter from those
 * groups.
 */
package app.advisory;

import android.util.ArrayMap;
import android.view.View;
import android.widget.ExpandableListAdapter;

import app.callbacks3.ActionHandler;
import app.callbacks3.DismissAction;
import reactive.ApiSingle;
import app.callback2.CallbackDispatcher;
import app.callbacks2.ResponseHandler;
import app.data.calls.AppointmentSlotListCall;
import app.data.calls.PatientRequests;
import disposables.DisposableBag;
import mainthread.MainSchedulers;
import app.rx.internal.CallbackSingleObserver;
import io.reactivex.schedulers.Schedulers;
import app.util.errors.ServiceFactory;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.DanhGiaBacSiParam;
import com.briveren.it3.ralvaza.data.model.patient.HistoryAdvisory;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.util.ArrayList;

// Lớp này tương tác với ResultListFragment
public final class AdvisoryPresenter implements DoctorRatingView {

	public final RatingCallback view;
	/**
	 * Holds every in-flight request observer; it is created in the constructor, so the network
	 * methods must not run before construction finishes.
	 */
	public DisposableBag disposables;

	@Override public final void dispose() {
		disposables.dispose();
	}

	@Override public final void cancel(){
		// Clearing first drops any earlier history or rating request that is still running, so
		// only this reload's callbacks reach the view.
		disposables.clear();
		((ResultListFragment)view).setRefreshing(true);
		PatientRequests.getInstance();
		ApiSingle call = ServiceFactory.getService(ModuleServiceType.PATIENT_SERVICE)
				.map(new AppointmentSlotListCall(1, "1", "100", "1"))
				.map(new DismissAction(16))
				.subscribeOn(Schedulers.io())
				.observeOn(MainSchedulers.main());
		// The first handler receives the success value and the second receives the error, both on
		// the main thread because of observeOn.
		CallbackSingleObserver observer = new CallbackSingleObserver<>(new ResponseHandler(this, 1), new app.advisory.CallbackDispatcher(this, 0));
		call.subscribe(observer);
		// Adding the observer lets dispose() or a later cancel() unsubscribe it.
		disposables.add(observer);
	}
	/**
	 * Sends the rating in danhGiaBacSiParam; unlike cancel() it does not clear the bag, so it runs
	 * alongside any history load already in progress.
	 */
	@Override public final void danhGiaBacSi(DanhGiaBacSiParam danhGiaBacSiParam){
		((ResultListFragment)view).setRefreshing(true);
		PatientRequests.getInstance();
		ApiSingle call = ServiceFactory.getService(ModuleServiceType.PATIENT_SERVICE)
				.map(new accountlink.CallbackDispatcher(danhGiaBacSiParam, 6))
				.subscribeOn(Schedulers.io())
				.observeOn(MainSchedulers.main());
		CallbackSingleObserver observer = new CallbackSingleObserver<>(new CallbackDispatcher(this, 26), new ActionHandler(this, 21));
		call.subscribe(observer);
		disposables.add(observer);
	}

	public final void showAdvisories(ArrayList<HistoryAdvisory> historyAdvisoryList, Constants.NetworkError networkError){
		// A null or empty list shows the network error and returns before the list or its adapter
		// is touched.
		if (historyAdvisoryList == null || historyAdvisoryList.isEmpty()) {
			((ResultListFragment) view).handleNetworkError2(networkError, false);
			return;
		}

		ResultListFragment resultListFragment = (ResultListFragment)view;

		int length = historyAdvisoryList.size();

		if (length>0){
			resultListFragment.noInfoLayout.setVisibility(View.GONE);
			resultListFragment.refreshLayout.setVisibility(View.VISIBLE);
		}else {
			resultListFragment.noInfoLayout.setVisibility(View.VISIBLE);
			resultListFragment.refreshLayout.setVisibility(View.GONE);
		}

		// The groups are rebuilt from scratch on each call, so earlier results never pile up.
		resultListFragment.items.clear();

		// xử lý chia nhóm
		// b1: lấy danh sách ID_BENHNHAN trùng nhau
		ArrayMap<String,Object> arrayMap = new ArrayMap<>();
		// Groups keep the order in which each patient first appears. For example, patient IDs [5,
		// 7, 5] give two groups: the first record for 5, whose children are copies of records 1
		// and 3, and the record for 7, with one child.
		for (HistoryAdvisory bacSiDKCuocHen1:historyAdvisoryList) {
			// The map works only as a seen-set keyed by the ID's string form, so later records of
			// the same patient are skipped as group heads.
			if(arrayMap.containsKey(""+bacSiDKCuocHen1.getID_BENHNHAN())){
				continue;
			}
			arrayMap.put(""+bacSiDKCuocHen1.getID_BENHNHAN(),""+bacSiDKCuocHen1.getID_BENHNHAN());

			// b2: gom các phần tử trùng nhau thành một danh sách
			ArrayList<HistoryAdvisory> list = new ArrayList<HistoryAdvisory>();
			// The full list is scanned again for each new patient, so the cost grows with the
			// square of the list size. The head record is matched as well, so every group contains
			// a copy of itself.
			for (HistoryAdvisory bacSiDKCuocHen2:historyAdvisoryList) {
				HistoryAdvisory historyAdvisory = new HistoryAdvisory();
				if(bacSiDKCuocHen1.getID_BENHNHAN() == bacSiDKCuocHen2.getID_BENHNHAN() ){
					historyAdvisory.setID_BENHNHAN(bacSiDKCuocHen2.getID_BENHNHAN());
					historyAdvisory.setHO_TEN(bacSiDKCuocHen2.getHO_TEN());
					historyAdvisory.setBENH_PHU(bacSiDKCuocHen2.getBENH_PHU());
					historyAdvisory.setBAC_SY(bacSiDKCuocHen2.getBAC_SY());
					historyAdvisory.setMaBacSi(bacSiDKCuocHen2.getMaBacSi());
					historyAdvisory.setNGAY_KHAM(bacSiDKCuocHen2.getNGAY_KHAM());
					historyAdvisory.setTHOIGIAN_BATDAU(bacSiDKCuocHen2.getTHOIGIAN_BATDAU());
					historyAdvisory.setTHOIGIAN_KETTHUC(bacSiDKCuocHen2.getTHOIGIAN_KETTHUC());
					historyAdvisory.setTHOIGIAN_DENGHI_BATDAU(bacSiDKCuocHen2.getTHOIGIAN_DENGHI_BATDAU());
					historyAdvisory.setTHOIGIAN_DENGHI_KETTHUC(bacSiDKCuocHen2.getTHOIGIAN_DENGHI_KETTHUC());
					historyAdvisory.setTEN_BENHVIEN(bacSiDKCuocHen2.getTEN_BENHVIEN());
					historyAdvisory.setKHOA_PHONG(bacSiDKCuocHen2.getKHOA_PHONG());
					historyAdvisory.setMOTA_BENH(bacSiDKCuocHen2.getMOTA_BENH());
					historyAdvisory.setHIS_MAKHAM(bacSiDKCuocHen2.getHIS_MAKHAM());
					historyAdvisory.setHIS_MADON(bacSiDKCuocHen2.getHIS_MADON());
					historyAdvisory.setMA_ICD(bacSiDKCuocHen2.getMA_ICD());
					historyAdvisory.setTEN_ICD(bacSiDKCuocHen2.getTEN_ICD());
					historyAdvisory.setNOIDUNG_KHAM(bacSiDKCuocHen2.getNOIDUNG_KHAM());
					historyAdvisory.setNGAY_TAIKHAM(bacSiDKCuocHen2.getNGAY_TAIKHAM());
					historyAdvisory.setGIOI_TINH(bacSiDKCuocHen2.getGIOI_TINH());
					historyAdvisory.setTUOI(bacSiDKCuocHen2.getTUOI());
					historyAdvisory.setHIS_MA_BENHNHAN(bacSiDKCuocHen2.getHIS_MA_BENHNHAN());
					historyAdvisory.setID_LOAIKHAM(bacSiDKCuocHen2.getID_LOAIKHAM());
					historyAdvisory.setTEN_LOAIKHAM(bacSiDKCuocHen2.getTEN_LOAIKHAM());
					historyAdvisory.setID_DANGKY(bacSiDKCuocHen2.getID_DANGKY());
					historyAdvisory.setID_BENHVIEN(bacSiDKCuocHen2.getID_BENHVIEN());
					historyAdvisory.setID_TINH_THANH(bacSiDKCuocHen2.getID_TINH_THANH());
					historyAdvisory.setTEN_TINH(bacSiDKCuocHen2.getTEN_TINH());
					historyAdvisory.setROW_ID_BENHNHAN(bacSiDKCuocHen2.getROW_ID_BENHNHAN());
					historyAdvisory.setHUONG_DIEUTRI(bacSiDKCuocHen2.getHUONG_DIEUTRI());
					historyAdvisory.setLOIDAN_BACSY(bacSiDKCuocHen2.getLOIDAN_BACSY());
					historyAdvisory.setBENH_CHINH(bacSiDKCuocHen2.getBENH_CHINH());
					historyAdvisory.setFILE_DONTHUOC(bacSiDKCuocHen2.getFILE_DONTHUOC());
					historyAdvisory.setQUAN_HE(bacSiDKCuocHen2.getQUAN_HE());
					historyAdvisory.setMA_CSYT(bacSiDKCuocHen2.getMA_CSYT());

					list.add(historyAdvisory);
				}
			}
			// b 3: cập nhật danh sách con cho item tương ứng
			bacSiDKCuocHen1.setListChild(list);
			resultListFragment.items.add(bacSiDKCuocHen1);
		}

		// Clearing the adapter before setting a new HistoryAdapter makes the list drop its old
		// group and child state.
		resultListFragment.expandableList.setAdapter((ExpandableListAdapter) null);
		HistoryAdapter dangKyDSBacSiAdapter = new HistoryAdapter(resultListFragment.getActivity(), resultListFragment.items, resultListFragment);
		resultListFragment.expandableList.setAdapter(dangKyDSBacSiAdapter);
	}

	public AdvisoryPresenter(RatingCallback view) {

		this.view = view;
		((ResultListFragment)this.view).onResult(this);
		this.disposables = new DisposableBag();
	}

	@Override
	public void start() {
	}
}
