/*
 * First page of the flow: it collects the new phone number, then moves the host to the OTP page.
 * onCreate registers the fragment with its own AccountStore while the base class is created,
 * onCreateView keeps rootView, and onViewCreated notifies that store with this fragment, which is
 * also the ViewFinder whose lookupViewById searches rootView. bindViewFields fetches the widgets
 * through a ViewFinder and wires the submit, password-visibility and back buttons.
 */
package account.recovery;

import app.ralvaza.core.AccountStore;

import views.ViewBinder;

import views.ViewFinder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.lottie.EnumHelper;

import androidx.fragment.app.FragmentTransaction;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

public final class ChangePhoneFragment extends BaseInputFragment implements ViewFinder, ViewBinder {
    /**
     * Equals this page's index in AccountHostActivity.pages.
     */
    public static final int CHANGE_PHONE_PAGE;
    public final AccountStore viewBinder = new AccountStore(7);
    public View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current only while the base class is created
        AccountStore binder = viewBinder;
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = binder;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        // Put back the earlier value so code after this fragment's creation sees the earlier
        // AccountStore.currentInstance again.
        AccountStore.currentInstance = previous;
    }

    static {
        CHANGE_PHONE_PAGE = 0;
    }

    public ChangePhoneFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T lookupViewById(int id) {
        // Gives null before onCreateView and after onDestroyView, when rootView is null, so
        // lookups made at those times return no view.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void bindViewFields(ViewFinder viewFinder) {
        passwordField = viewFinder.lookupViewById(R.id.edtMatKhau);
        MaterialEditText currentPhoneField = viewFinder.lookupViewById(R.id.edtSdtHienTai);
        newPhoneField = viewFinder.lookupViewById(R.id.edtSdtMoi);
        visibilityToggle = viewFinder.lookupViewById(R.id.btnShowPassword);
        View changePhoneButton = viewFinder.lookupViewById(R.id.btnDoiSdt);
        View backButton = viewFinder.lookupViewById(R.id.ivBack);
        // Each listener is attached only if its view was found, so a layout without one of these
        // ids skips that button instead of failing.
        if (changePhoneButton != null) {
            changePhoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager inputMethodManager;
                    FragmentActivity activity = ChangePhoneFragment.this.activity;
                    // Hides the soft keyboard first, and only when the service exists and some
                    // view has focus.
                    if ((inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)) != null && activity.getCurrentFocus() != null) {
                        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    }
                    if (hostActivity != null) {
                        // Writes into the presenter shared with OtpVerifyFragment, whose sendOtp
                        // reads this value back through getPhone.
                        presenter.phoneNumber = newPhoneField.getEditableText().toString();
                        AccountHostActivity hostActivity2 = hostActivity;
                        hostActivity2.currentPage = hostActivity2.nextPage;
                        // Example: nextPage 1 with two pages passes the check, so
                        // OtpVerifyFragment replaces this page; an index outside 0 to pages.size()
                        // - 1 leaves the screen as it is, though currentPage has already changed.
                        if (hostActivity2.currentPage >= 0 && hostActivity2.currentPage < hostActivity2.pages.size()) {
                            EnumHelper.replaceFragment(hostActivity2.fragmentManager.beginTransaction(), R.id.container, (Fragment) hostActivity2.pages.get(hostActivity2.currentPage), null, null);
                        }
                    }
                }
            });
        }
        if (visibilityToggle != null) {
            visibilityToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseInputFragment inputFragment = ChangePhoneFragment.this;
                    // The assignment inside the condition flips the flag first; it starts false,
                    // so the first tap shows the password as plain text with the visibility-on
                    // icon and the next tap masks it again.
                    if (inputFragment.passwordVisible = !inputFragment.passwordVisible) {
                        ChangePhoneFragment.this.passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        ChangePhoneFragment.this.visibilityToggle.setImageResource(R.drawable.ic_visibility_on_24px);
                        return;
                    }
                    ChangePhoneFragment.this.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ChangePhoneFragment.this.visibilityToggle.setImageResource(R.drawable.ic_visibility_off);
                }
            });
        }
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back arrow closes the host activity, the same result as
                    // BaseInputFragment.onBackPressed.
                    Activity activity = ChangePhoneFragment.this.activity;
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
        }
        setupViews();
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_doi_sdt only when the base class supplied no view; attachToRoot is
        // false because the fragment manager adds the returned view to the container itself.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_doi_sdt, container, false);
        }
        return rootView;
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops view references so the detached views can be collected; bindViewFields sets them again for the
        // next view.
        rootView = null;
        passwordField = null;
        newPhoneField = null;
        visibilityToggle = null;
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super, so rootView from onCreateView is already there for lookupViewById lookups.
        this.viewBinder.notifyListeners(this);
    }
}
