/*
 * Casts the incoming value to Throwable and converts it with ApiErrors.getNetworkErrorState into a
 * NetworkError for the presenter's view, which must be a HomeActivity or the cast throws
 * ClassCastException.
 */
package app.ralvaza.host;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

// Reports a failed request to the home screen while it is in the foreground; every mode handles it the same way.
public final class ChiaSeErrorConsumer implements ThrowingConsumer {
	public final ChiaSePresenter source;
	/**
	 * Values other than 0 and 1 take the default branch.
	 */
	public final int mode;

	public ChiaSeErrorConsumer(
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
					// A value that is not a Throwable throws ClassCastException here.
					final Throwable error = (Throwable) value;
					presenter.getClass();
					// The trace is printed even in the background; only the on-screen report waits
					// on isForeground.
					error.printStackTrace();
					if (HomeActivity.isForeground)
						((HomeActivity) presenter.view).onNetworkError(ApiErrors.getNetworkErrorState(error));

				}
				break;
			}

			case 1: {
				{
					final ChiaSePresenter presenter = this.source;
					final Throwable error = (Throwable) value;
					presenter.getClass();
					error.printStackTrace();
					if (HomeActivity.isForeground)
						((HomeActivity) presenter.view).onNetworkError(ApiErrors.getNetworkErrorState(error));

				}
				break;
			}

			default: {
				{
					final ChiaSePresenter presenter = this.source;
					final Throwable error = (Throwable) value;
					presenter.getClass();
					error.printStackTrace();
					if (HomeActivity.isForeground)
						((HomeActivity) presenter.view).onNetworkError(ApiErrors.getNetworkErrorState(error));

				}
				break;
			}
		}
	}
}
