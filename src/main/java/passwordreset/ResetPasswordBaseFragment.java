/*
 * Shared base for the reset screen fragment. It holds the presenter, the account and OTP, the view
 * references and the two visibility flags that the subclass binds and toggles. onViewReady makes
 * sure a presenter exists and starts it. onResetResult turns the request outcome into either a
 * success dialog or an error display.
 */
package passwordreset;

import android.widget.Button;
import android.widget.ImageView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;

import app.base.BaseFragment;
import app.dialog2.DialogUtils;
import iot.DispatchListener;

public class ResetPasswordBaseFragment extends BaseFragment implements ResetPasswordContract {

    public static final int BASE_MODE;
    public static final int defaultMode = 0;

    public ResetPasswordPresenter presenter;
    public String account = "";
    public String otp = "";

    public ImageView showRePasswordButton;
    public ImageView showPasswordButton;
    public MaterialEditText passwordInput;
    public MaterialEditText confirmPasswordInput;
    public Button resetButton;
    public Button cancelButton;
    public boolean passwordVisible = false;
    public boolean rePasswordVisible = false;

    static {
        BASE_MODE = 0;
    }

    @Override
    public final void onViewReady() {
        if (presenter == null) {
            // The constructor hands itself back through onResult, which fills presenter, so the
            // start call below sees a non-null value.
            new ResetPasswordPresenterImpl(this);
        }
        presenter.start();
    }

    @Override
    public final void onResult(ResetPasswordPresenter result) {
        presenter = result;
    }

    public final void onResetResult(Constants.NetworkError error) {
        if (error == null) {
            DialogUtils.showNoticeDialogNonCancelable(context, context.getResources().getString(R.string.thong_bao), context.getResources().getString(R.string.dat_lai_mk_thanh_cong),
                    context.getResources().getString(R.string.dong), new DispatchListener(this, 14));
        } else {
            // The error path sets the loader state to 2, while ResetPasswordPresenterImpl sets it
            // to 1 before sending the request.
            setLoaderState2(2, null);
            handleNetworkError2(error, true);
        }
    }
}
