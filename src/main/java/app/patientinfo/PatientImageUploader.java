package app.patientinfo;

import app.data.calls.FileUploadRepository;
import app.util.errors.ApiErrors;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.UrlFileResponse;

/**
 * One object acts as both the mapping step and the error handler; mode only picks the mapping
 * branch.
 */
public final class PatientImageUploader implements app.util.function.ThrowingFunction, app.util.function.ThrowingConsumer {
	public final int mode;
	public final DeclarationPresenter owner;
	
	public PatientImageUploader(DeclarationPresenter owner,int mode){
		this.mode = mode;
		this.owner = owner;
	}
	
	// Stores the URL of the uploaded image and uploads the next file; mode 0 handles the front image, any other mode the back image.
	@Override
	public final Object apply(Object obj){
		switch(mode){
			case 0:{
				BaseResponse response = (BaseResponse) obj;
				DeclarationPresenter presenter = owner;
				// With no front file, setAnhMatTruoc is skipped and no upload starts; the response
				// goes to ApiSingle.just instead.
				if (presenter.frontFile == null) {
					return reactive.ApiSingle.just(response);
				}
				presenter.patientParam.setAnhMatTruoc(((UrlFileResponse) response.getObject()).getUrl());
				return FileUploadRepository.getInstance().uploadFile(presenter.frontFile);
			}
			default:{
				BaseResponse response = (BaseResponse) obj;
				DeclarationPresenter presenter = owner;
				presenter.patientParam.setAnhMatSau(((UrlFileResponse) response.getObject()).getUrl());
				return FileUploadRepository.getInstance().uploadFile(presenter.backFile);
			}
		}
	}
	
	@Override
	public final void accept(Object obj) {
		DeclarationPresenter presenter = owner;
		Throwable error = (Throwable)obj;
		error.printStackTrace();
		if (EkycActivity.isForeground) {
			((EkycActivity) presenter.view).showError(ApiErrors.getNetworkError(error));
		}
	}
}
