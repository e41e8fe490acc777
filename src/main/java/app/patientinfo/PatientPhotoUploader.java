/*
 * Step in the presenter's upload chain. It records the URL from an upload response in the shared
 * presenter.patientParam and returns the next request for the chain to run.
 */
package app.patientinfo;

import app.data.calls.FileUploadRepository;
import app.data.calls.PatientRequests;
import app.dialog2.FormatUtils;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.UrlFileResponse;

public final class PatientPhotoUploader implements app.util.function.ThrowingFunction {
	public final int mode;
	public final DeclarationPresenter owner;
	
	public PatientPhotoUploader(DeclarationPresenter owner, int mode){
		this.mode = mode;
		this.owner = owner;
	}
	
	// Mode 0 stores the back image URL and uploads the next file; any other mode stores the portrait URL and saves the patient.
	@Override
	public final Object apply(Object obj) {
		switch(mode){
			case 0:{
				BaseResponse response = (BaseResponse) obj;
				DeclarationPresenter presenter = owner;
				// The cast assumes the response object is a UrlFileResponse.
				presenter.patientParam.setAnhMatSau(((UrlFileResponse) response.getObject()).getUrl());
				return FileUploadRepository.getInstance().uploadFile(presenter.backFile);
			}
			default:{
				BaseResponse response = (BaseResponse) obj;
				DeclarationPresenter presenter = owner;
				presenter.patientParam.setAnhChanDung(((UrlFileResponse) response.getObject()).getUrl());
				
				// Example: a non-empty getRowIdBenhNhan goes to addPatientRecord, while a null or
				// empty one goes to addPatient.
				return !FormatUtils.isNullOrEmpty(presenter.patientParam.getRowIdBenhNhan())
							   ? PatientRequests.getInstance().addPatientRecord(presenter.patientParam)
							   : PatientRequests.getInstance().addPatient(presenter.patientParam);
			}
		}
	}
}
