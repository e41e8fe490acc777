/*
 * Notifies fragments of the presenter's HomeActivity after a response arrives, only while
 * HomeActivity.isForeground is set. Mode 0 tells ActionCallback fragments to proceed, mode 1
 * passes a ThongTinSinhSanResponse to BirthInfoCallback fragments, and any other mode calls
 * onRefreshed on ChiaSeDataView fragments.
 */
package app.ralvaza.host;

import app.lottie.StringBuilderFactory;
import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.patient.HoSoSucKhoe;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinSinhSanResponse;

import java.util.Iterator;

import app.lottie.TextHelper;
import app.util.function.ThrowingConsumer;

// Hands a response to the matching fragments of the home screen; the mode selects which response it is.
public final class RefreshFragmentConsumer implements ThrowingConsumer {
	public final ChiaSePresenter source;
	/**
	 * Values other than 0 and 1 take the default branch.
	 */
	public final int mode;

	public RefreshFragmentConsumer(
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
					final BaseResponse<HoSoSucKhoe> baseResponse = (BaseResponse) value;
					if (HomeActivity.isForeground) {
						// The record is read, which requires a non-null response, but onProceed
						// receives no argument.
						HoSoSucKhoe healthRecord = baseResponse.getObject();
						for (Iterator iterator = StringBuilderFactory.getFragmentIterator((HomeActivity) presenter.view); iterator.hasNext(); ) {
							Fragment fragment = (Fragment) iterator.next();
							if(fragment instanceof ActionCallback)
								((ActionCallback) fragment).onProceed();
						}
					}

				}
				break;
			}

			case 1: {
				{
					final ChiaSePresenter presenter = this.source;
					final BaseResponse<ThongTinSinhSanResponse> baseResponse = (BaseResponse) value;
					if (HomeActivity.isForeground) {
						// A null object is passed to onBirthInfoLoaded unchanged; a null response
						// throws here instead.
						ThongTinSinhSanResponse birthInfo = baseResponse.getObject();
						for (Iterator iterator = StringBuilderFactory.getFragmentIterator((HomeActivity) presenter.view); iterator.hasNext(); ) {
							Fragment fragment = (Fragment) iterator.next();
							if(fragment instanceof BirthInfoCallback)
								((BirthInfoCallback) fragment).onBirthInfoLoaded(birthInfo);
						}
					}

				}
				break;
			}

			default: {
				{
					final ChiaSePresenter presenter = this.source;
					final BaseResponse baseResponse = (BaseResponse) value;
					// The default branch reads nothing from the response; only its arrival counts.
					if (HomeActivity.isForeground)
						for (Iterator iterator = StringBuilderFactory.getFragmentIterator((HomeActivity) presenter.view); iterator.hasNext(); ) {
							Fragment fragment = (Fragment) iterator.next();
							if(fragment instanceof ChiaSeDataView)
								((ChiaSeDataView) fragment).onRefreshed();
						}

				}
				break;
			}
		}
	}
}
