/*
 * While HomeActivity.isForeground is set, walks the fragments of the presenter's HomeActivity and
 * delivers one kind of response per mode: mode 0 a ThongTinHanhChinh to two listener types, mode 1
 * a member list, and any other mode the first ChiTietLichSuKCB of a list. Responses that arrive in
 * the background are dropped.
 */
package app.ralvaza.host;

import app.lottie.StringBuilderFactory;
import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietLichSuKCB;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinHanhChinh;

import java.util.ArrayList;
import java.util.Iterator;

import app.lottie.TextHelper;
import app.util.function.ThrowingConsumer;

// Hands a response to the matching fragments of the home screen; the mode selects which response it is.
public final class ProfileUpdateConsumer implements ThrowingConsumer {
	public final ChiaSePresenter source;
	/**
	 * Values other than 0 and 1 select the detail branch.
	 */
	public final int mode;

	public ProfileUpdateConsumer(
		ChiaSePresenter source, int mode) {
		this.mode = mode;
		this.source = source;
	}

	@Override
	public final void accept(Object value) {
		switch(mode) {

			case 0: {
				{
					final ChiaSePresenter presenter = this.source;
					final BaseResponse<ThongTinHanhChinh> baseResponse = (BaseResponse) value;
					if (HomeActivity.isForeground) {
						// Read without a null check, so mode 0 needs a non-null response; a
						// fragment that implements both interfaces gets onPersonalInfoLoaded
						// first, then onAdminInfoLoaded.
						ThongTinHanhChinh adminInfo = baseResponse.getObject();
						// The fragments are walked on every foreground response, even when
						// adminInfo is null.
						for (Iterator iterator = StringBuilderFactory.getFragmentIterator((HomeActivity) presenter.view); iterator.hasNext(); ) {
							Fragment fragment = (Fragment) iterator.next();
							if(fragment instanceof PersonalInfoCallback)
								((PersonalInfoCallback) fragment).onPersonalInfoLoaded(adminInfo);
							if(fragment instanceof ChiaSeResultListener)
								((ChiaSeResultListener) fragment).onAdminInfoLoaded(adminInfo);
						}
					}

				}
				break;
			}

			case 1: {
				{
					final ChiaSePresenter presenter = this.source;
					final BaseResponse baseResponse = (BaseResponse) value;
					if (HomeActivity.isForeground) {
						// Null when the response, its object or its data is missing; an empty list
						// passes through as empty.
						ArrayList members = baseResponse!=null && baseResponse.getObject()!=null && ((ListResponse) baseResponse.getObject()).getData()!=null ? ((ListResponse) baseResponse.getObject()).getData() : null;
						for (Iterator iterator = StringBuilderFactory.getFragmentIterator((HomeActivity) presenter.view); iterator.hasNext(); ) {
							Fragment fragment = (Fragment) iterator.next();
							if(fragment instanceof MembersCallback)
								((MembersCallback) fragment).onMembersLoaded(members);
						}
					}

				}
				break;
			}

			default: {
				{
					final ChiaSePresenter presenter = this.source;
					final BaseResponse baseResponse = (BaseResponse) value;
					if (HomeActivity.isForeground) {
						// Only the first element is used: a list of three details delivers the
						// first, and an empty list delivers null. A first element that is not a
						// ChiTietLichSuKCB throws ClassCastException.
						ChiTietLichSuKCB detail = baseResponse!=null && baseResponse.getObject()!=null && ((ListResponse) baseResponse.getObject()).getData()!=null && ((ListResponse) baseResponse.getObject()).getData().size()>0 ? (ChiTietLichSuKCB) ((ListResponse) baseResponse.getObject()).getData().get(0) : null;
						for (Iterator iterator = StringBuilderFactory.getFragmentIterator((HomeActivity) presenter.view); iterator.hasNext(); ) {
							Fragment fragment = (Fragment) iterator.next();
							if(fragment instanceof MedicalHistoryDetailView)
								((MedicalHistoryDetailView) fragment).showHistoryDetail(detail);
						}
					}

				}
				break;
			}
		}
	}
}
