/*
 * Concrete list screen: it reads the shared record and the notification flag from its arguments,
 * inflates the index list layout and fills the three view fields that BaseIndexListFragment uses.
 * Widgets are found through rootView. The binder swap in onCreate keeps
 * ModuleFragmentViewBinder.currentInstance pointing at this fragment's binder only while the
 * fragment is being created.
 */
package app.vitals;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.HoSoChiaSe;

import java.util.HashMap;

import die.utils.internal.ModuleFragmentViewBinder;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class IndexListFragment
  extends BaseIndexListFragment
  implements ViewFinder, ViewBinder {

  public View rootView;

  public final ModuleFragmentViewBinder binder = new ModuleFragmentViewBinder(7);

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Swapped and then restored, so currentInstance is this binder only during bindViewHelper and
    // super.onCreate.
    ModuleFragmentViewBinder previous = ModuleFragmentViewBinder.currentInstance;
    ModuleFragmentViewBinder.currentInstance = binder;
    ModuleFragmentViewBinder.bindViewHelper(this);
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey("hoSoChiaSe")) {
        patientRecord = (HoSoChiaSe) args.getSerializable("hoSoChiaSe");
      }
      // When typeThongBao is absent, notificationMode stays false and back pops the stack.
      if (args.containsKey("typeThongBao")) {
        notificationMode = args.getBoolean("typeThongBao");
      }
    }
    super.onCreate(savedInstanceState);
    ModuleFragmentViewBinder.currentInstance = previous;
  }

  public IndexListFragment() {
    new HashMap<>();
  }

  public static final int DEFAULT_VALUE = 0;

  @Override
  public final <T extends View> T findViewById(int id) {
    // Returns null before the view exists and after onDestroyView.
    return rootView == null ? null : rootView.findViewById(id);
  }
  @Override
  public final void bindViews(ViewFinder viewFinder) {
    listView = viewFinder.findViewById(R.id.lvChiSo);
    deviceLayout = viewFinder.findViewById(R.id.llTvQuanLyThietBi);
    addButton = viewFinder.findViewById(R.id.btnAdd);
    View backButton;
    // The back button is optional; when present, it acts the same as onBackPressed.
    if ((backButton = viewFinder.findViewById(R.id.btnBack))
      != null) {
      backButton.setOnClickListener(
      new View.OnClickListener () {

        @Override
        public void onClick(View p1) {
          FragmentActivity activity = IndexListFragment.this.activity;
          if (activity != null) {
            if (!notificationMode) {
              activity.getSupportFragmentManager().popBackStack();
            } else {
              activity.finish();
            }
          }
        }
      });
    }
    setupViews();
  }
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view supplied by the base class takes precedence; the list layout is inflated only when
    // there is none.
    if ((rootView =super.onCreateView(inflater,container,savedInstanceState)) == null) {
      rootView = inflater.inflate(R. layout.fragment_theo_doi_chi_so,container,false);
    }
    return rootView;
  }
  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // These are cleared so the fragment kept on the back stack holds no widgets from the destroyed
    // view.
    rootView = null;
    listView = null;
    deviceLayout = null;
    addButton = null;
  }
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view,savedInstanceState);
    this.binder.notifyListeners(this);
  }
}
