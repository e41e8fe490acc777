package app.patientinfo;

import androidx.fragment.app.Fragment;

import app.data.calls.PatientRequests;
import app.session.ApiSession;
import app.dialog2.FormatUtils;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.base.UrlFileResponse;

import java.util.ArrayList;

/**
 * One object fills three chain roles: mapping the portrait upload, delivering catalog lists and
 * putting the session right once the save has ended.
 */
public final class PatientSaveHandler implements app.util.function.ThrowingFunction, app.util.function.ThrowingConsumer, io.reactivex.functions.Action  {
	public final DeclarationPresenter owner;
	
	public PatientSaveHandler(DeclarationPresenter owner){
		this.owner = owner;
	}
	
	@Override
	public final Object apply(Object obj) {
		BaseResponse response = (BaseResponse) obj;
		DeclarationPresenter presenter = owner;
		
		presenter.patientParam.setAnhChanDung(((UrlFileResponse) response.getObject()).getUrl());
		
		return !FormatUtils.isNullOrEmpty(presenter.patientParam.getRowIdBenhNhan())
					   ? PatientRequests.getInstance().addPatientRecord(presenter.patientParam)
					   : PatientRequests.getInstance().addPatient(presenter.patientParam);
	}
	
	@Override
	public final void accept(Object obj) {
		BaseResponse  response = (BaseResponse) obj;
		DeclarationPresenter presenter = owner;
		
		// Data goes out only in the foreground, and only to attached fragments that are
		// AddressDataView. The response object must be a ListResponse.
		if (EkycActivity.isForeground) {
			ArrayList data = ((ListResponse) response.getObject()).getData();
			for (Fragment fragment : ((EkycActivity) presenter.view).getSupportFragmentManager().getFragments()) {
				if (fragment instanceof AddressDataView) {
					((AddressDataView) fragment).showCatalogs(data);
				}
			}
		}
	}
	
	@Override
	public final void run(){
		// The session is started only when it is inactive. The save that just ended is not run
		// again.
		if (!ApiSession.SessionState.isActive()) {
			ApiSession.start();
		}
	}
}
