/*
 * Turns a failed request's Throwable into a NetworkError and sends it to the activity's
 * dispatchError, after printing the stack trace. Kind 0 maps the error with
 * ApiErrors.getNetworkError, and every other kind uses ApiErrorMapper.toNetworkError.
 */
package app.weldetra;

import com.briveren.it3.ralvaza.data.Constants;

import app.util.errors.ApiErrorMapper;
import app.util.errors.ApiErrors;

public final class ShareErrorConsumer
    implements app.util.function.ThrowingConsumer {
  public final int kind;
  public final IotSharePresenter presenter;

  public ShareErrorConsumer(IotSharePresenter presenter, int kind) {
    this.kind = kind;
    this.presenter = presenter;
  }

  @Override public void accept(Object obj) {
    switch (kind) {
      case 0: {
        Throwable err2 = (Throwable) obj;
        IotSharePresenter pres2 = this.presenter;
        err2.printStackTrace();
        ShareView view2 = pres2.view;
        Constants.NetworkError error2 = ApiErrors.getNetworkError(err2);
        ((WeldeTraActivity) view2).dispatchError(error2);
        break;
      }
      default: {
        Throwable err4 = (Throwable) obj;
        IotSharePresenter pres4 = this.presenter;
        err4.printStackTrace();
        ShareView view4 = pres4.view;
        Constants.NetworkError error4 = ApiErrorMapper.toNetworkError(err4);
        ((WeldeTraActivity) view4).dispatchError(error4);
        break;
      }
    }
  }
}
