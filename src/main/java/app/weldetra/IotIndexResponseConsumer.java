/*
 * Handles successful responses for the IoT share presenter, choosing the branch by kind. Kind 0
 * takes the catalog list from a BaseResponse's ListResponse and hands it to every attached
 * fragment that implements HoSoIotResultCallback. Any other kind reads a BaseResponseQLHK: on
 * success it maps the result into IotIndex objects for each IotIndexListCallback fragment, and
 * otherwise it passes the result text to the activity's dispatchMessage. Both paths reach the
 * fragments through the presenter's view, cast to WeldeTraActivity.
 */
package app.weldetra;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.model.GsonQLHKUtils;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.iot.IotIndex;

import java.util.ArrayList;

public final class IotIndexResponseConsumer implements app.util.function.ThrowingConsumer {
  public final int kind;
  public final IotSharePresenter presenter;

  public IotIndexResponseConsumer(IotSharePresenter presenter, int kind) {
    this.kind = kind;
    this.presenter = presenter;
  }

  @Override public void accept(Object obj) {
    switch (kind) {
      // Kind 0 expects a BaseResponse whose object is a ListResponse; any other type makes these
      // casts throw.
      case 0: {
        BaseResponse response2 = (BaseResponse) obj;
        ShareView view2 = presenter.view;
        ArrayList catalogs = ((ListResponse) response2.getObject()).getData();
        // presenter.view must be the WeldeTraActivity, or this cast throws.
        WeldeTraActivity activity2 = (WeldeTraActivity) view2;
        for (Fragment fragment : activity2.getSupportFragmentManager().getFragments()) {
          // Every attached fragment that implements the callback gets the same list, so several
          // screens update from one response; fragments that are not attached get nothing.
          if (fragment instanceof HoSoIotResultCallback) {
            ((HoSoIotResultCallback) fragment).onCatalogsLoaded(catalogs);
          }
        }
        break;
      }
      default: {
        BaseResponseQLHK response = (BaseResponseQLHK) obj;
        IotSharePresenter pres = this.presenter;
        Object result = response.getResult();
        // Error code 0 means success. Otherwise the result's text is sent as a message, or an
        // empty text when there is no result.
        if (response.getErrorCode() == 0) {
          // The result arrives as Gson tree maps, so it is converted into typed IotIndex objects
          // before delivery.
          ArrayList<IotIndex> finalIndexes =
              GsonQLHKUtils.mapListFromLinkedTreeMap(result, IotIndex.class);
          WeldeTraActivity activity = (WeldeTraActivity) pres.view;
          for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IotIndexListCallback) {
              ((IotIndexListCallback) fragment).onIndexListLoaded(finalIndexes);
            }
          }
        } else {
          ShareView view = pres.view;
          String message = result != null ? result.toString() : "";
          WeldeTraActivity activity = (WeldeTraActivity) view;
          activity.dispatchMessage(message);
        }
        break;
      }
    }
  }
}
