/*
 * Casts the failure to Throwable, prints it, and sends the NetworkError that
 * ApiErrors.getNetworkErrorState derives from it to the HomeActivity held as the presenter's view.
 */
package app.ralvaza.host;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

// Reports a failed request to the home screen while it is in the foreground; every mode handles it the same way.
public final class ProfileErrorConsumer implements ThrowingConsumer {
	public final ChiaSePresenter source;
	/**
	 * Values other than 0 and 1 reach the default branch.
	 */
	public final int mode;

	public ProfileErrorConsumer(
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
					// Any value that is not a Throwable throws ClassCastException here.
					final Throwable error = (Throwable) value;
					presenter.getClass();
					// Printed even in the background; only the call on the activity waits for
					// isForeground.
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

			default: { {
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
