/*
 * Terms screen logic acting as the view side of a presenter pair. onViewReady makes sure a
 * presenter exists, asks it to load terms for the current mode and sets the title to match. The
 * presenter reports back through showLoading and showTermsData. Results are rendered as one
 * justified HTML paragraph in the WebView, or the error is passed to the base error handling.
 */
package app.terms;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.account.Account;
import com.briveren.it3.ralvaza.data.model.catalog.DieuKhoan;

import app.base.BaseFragment;
import app.data.calls.AccountManager;

public class TermsFragmentBase extends BaseFragment implements TermsPresenter {
    public Button acceptButton;
    public ImageView backButton;
    public boolean isTermsMode = true;
    public TermsView presenter;
    public TextView titleText;
    public WebView webView;

    @Override
    public final void onViewReady() {
        if (this.presenter == null) {
            // The instance is not stored here; its constructor calls onResult, which sets
            // presenter before the next line uses it.
            new TermsPresenterImpl(this);
        }
        presenter.loadTermsOfType(this.isTermsMode);
        if (this.isTermsMode) {
            this.titleText.setText(getResources().getString(R.string.chinhsach_dieukhoan));
        } else {
            this.titleText.setText(R.string.dieukhoan_thanhtoan);
        }
    }

    @Override
    public final void onResult(TermsView presenter) {
        this.presenter = (TermsView) presenter;
    }

    public final void showTermsData(DieuKhoan dieuKhoan, Constants.NetworkError error) {
        if (error != null) {
            // An error wins: the loader goes to state 2, and dieuKhoan is never read, so the view
            // keeps its previous content.
            setLoaderState2(2, null);
            handleNetworkError2(error, false);
            return;
        }

        String str = "<html><body><p align=\"justify\">     " + dieuKhoan.getGIA_TRI() + dieuKhoan.getDATA_TERMS() + "</p></body></html>";
        this.webView.loadData(str, "text/html; charset=utf-8", "utf-8");
        Account currentAccount = AccountManager.getInstance().getAccount();
        // The accept button is shown only for an account whose acceptTerms flag is not 1; with no
        // account it keeps the layout's visibility.
        if (currentAccount != null && currentAccount.getAcceptTerms() != 1) {
            this.acceptButton.setVisibility(View.VISIBLE);
        }
    }

    public final void showLoading(boolean show) {
        // The loader state is set to 1 either way, but the loading message appears only when show
        // is true.
        setLoaderState2(1, null);
        if (show) {
            showLoader2(null, getString(R.string.dang_tai_du_lieu));
        }
    }
}
