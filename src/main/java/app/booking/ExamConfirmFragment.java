/*
 * Shows the confirmation screen for a registered exam, reusing the four labels and the text
 * filling of ExamInfoBaseFragment. The view comes from the base class, or is inflated from this
 * fragment's own layout when the base supplies none. It is kept in rootView and served to
 * bindViews through findViewById. During onCreate the fragment's own AccountStore becomes the
 * static current instance, and the previous one is restored afterwards. onDestroyView drops the
 * root and label references.
 */
package app.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

public final class ExamConfirmFragment extends ExamInfoBaseFragment implements ViewFinder, ViewBinder {
    public final AccountStore injector;
    public static final int DEFAULT_VALUE;
    public View rootView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ExamConfirmFragment() {
        new HashMap<>();
        this.injector = new AccountStore(7);
    }

    @Override
    public final <T extends View> T findViewById(final int n) {
        if (this.rootView == null) {
            return null;
        }
        return (T) this.rootView.findViewById(n);
    }

    @Override
    public final void bindViews(final ViewFinder viewFinder) {
        this.nameView = (TextView)viewFinder.findViewById(R.id.tvTenBenhNhan);
        this.dateView = (TextView)viewFinder.findViewById(R.id.tvNgayKham);
        this.hospitalView = (TextView)viewFinder.findViewById(R.id.tvBenhVien);
        this.examTypeView = (TextView)viewFinder.findViewById(R.id.tvLoaiKhamBenh);
        // The close row is optional in the layout. Tapping it finishes the host activity rather
        // than popping only this fragment.
        final View viewById = viewFinder.findViewById(R.id.dongKhamBenh);
        if (viewById != null) {
            viewById.setOnClickListener((View view) -> {
                ExamConfirmFragment.this.activity.finish();
            });
        }
        this.setupViews();
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_xacnhan_khambenh, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is the current one while the base class is created
        AccountStore tmp = injector;
        AccountStore tmp2 = AccountStore.currentInstance;

        AccountStore.currentInstance = tmp;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);

        // Restoring the saved instance limits the swap to the base-class creation, so later code
        // sees whichever store was current before.
        AccountStore.currentInstance = tmp2;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        nameView = null;
        dateView = null;
        hospitalView = null;
        examTypeView = null;
    }


    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyListeners(this);
    }

}
