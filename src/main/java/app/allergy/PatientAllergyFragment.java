/*
 * Binds AllergyListFragment's view fields to the fragment_mot_tien_su_di_ung layout and feeds it
 * its arguments. onCreate reads the arguments and registers the fragment with its own
 * AccountStore. onCreateView keeps the root in contentView, and onViewCreated calls
 * notifyListeners on that store with this fragment as the ViewFinder. onViewChanged looks each
 * view up through such a finder and attaches the back and add handlers, and onDestroyView drops
 * every bound reference.
 */
package app.allergy;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ScrollChildSwipeRefreshLayout;
import com.briveren.it3.ralvaza.data.model.patient.DiUng;
import com.briveren.it3.ralvaza.data.model.patient.HoSoTienSu;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class PatientAllergyFragment extends AllergyListFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_STATE;
    public View contentView;
    /**
     * Per-fragment notifier; onViewCreated notifies through it once the view exists.
     */
    public final AccountStore viewNotifier = new AccountStore(7);

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Register this fragment for view-change notifications while the base onCreate runs
        AccountStore notifier = this.viewNotifier;
        // AccountStore.currentInstance is swapped only for the duration of super.onCreate, then the
        // previous value is put back.
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = notifier;
        AccountStore.addListener(this);
        // Arguments are read before super.onCreate. A missing key leaves its field at the default,
        // null or false.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("hoSoTienSu")) {
                hoSoTienSu = (HoSoTienSu) arguments.getSerializable("hoSoTienSu");
            }
            if (arguments.containsKey("checkTinhTrangTheoDoi")) {
                checkTinhTrangTheoDoi = arguments.getBoolean("checkTinhTrangTheoDoi");
            }
        }
        super.onCreate(bundle);
        AccountStore.currentInstance = previous;
    }

    public PatientAllergyFragment() {
        new HashMap<>();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        View view = contentView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void onViewChanged(ViewFinder finder) {
        tvTen = (TextView) finder.findViewById(R.id.tvTen);
        tvTrangThai = (TextView) finder.findViewById(R.id.tvTrangThai);
        listDiUng = (ListView) finder.findViewById(R.id.listDiUng);
        imgThem = (ImageView) finder.findViewById(R.id.imgThem);
        swipeRefresh = (ScrollChildSwipeRefreshLayout) finder.findViewById(R.id.swipeRefreshLayout);
        // Any lookup may return null if the layout lacks the id; only the two buttons are checked
        // before use.
        View btnBack = finder.findViewById(R.id.btnBack);
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllergyListFragment fragment = PatientAllergyFragment.this;
                    // Same exit as AllergyListFragment.onBackPressed: page 0, then pop.
                    FragmentHostActivity host = fragment.hostActivity;
                    host.currentPage = 0;
                    fragment.hostActivity.popFragment();
                }
            });
        }
        // Uses the imgThem bound just above, so the add handler exists only if that lookup
        // succeeded.
        View addButton = this.imgThem;
        if (addButton != null) {
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PatientAllergyFragment fragment = PatientAllergyFragment.this;
                    // Unlike MedicalHistoryFragment.btnThemtiensu, this replaces only
                    // selectedAllergy and keeps the current selectedHistory. It also passes
                    // checkLuongThem false.
                    DiUng di = new DiUng("", "", "", "", 1);
                    PatientRecordPresenter presenter = fragment.presenter;
                    presenter.selectedAllergy = di;
                    presenter.confirmLabel = "Chắc chắn";
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isEdit", false);
                    bundle.putBoolean("checkLuongThem", false);
                    AllergyFormFragment allergyDetailFragment = new AllergyFormFragment();
                    allergyDetailFragment.setArguments(bundle);
                    if (fragment.getActivity() != null && fragment.getActivity() instanceof FragmentHostActivity)
                        ((FragmentHostActivity) fragment.getActivity()).showFragment(allergyDetailFragment, "ChiTietDiUng");
                }
            });
        }
        // Runs last so that it sees every field bound above.
        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // A root from the base class wins; the layout is inflated only when super returns null.
        if ((contentView = super.onCreateView(inflater, group, bundle)) == null) {
            contentView = inflater.inflate(R.layout.fragment_mot_tien_su_di_ung, group, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With contentView cleared, findViewById returns null until a new view is created.
        contentView = null;
        tvTen = null;
        tvTrangThai = null;
        listDiUng = null;
        imgThem = null;
        swipeRefresh = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        viewNotifier.notifyListeners(this);
    }
}
