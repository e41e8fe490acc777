package app.patient.profile;

import die.utils.internal.ModuleFragmentViewBinder;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.iot.IotDeviceActivity;
import app.iot.ListLoadListener;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class ChronicDiseaseFragment extends DiseaseQuestionListFragment
    implements views.ViewFinder, views.ViewBinder {

  public final ModuleFragmentViewBinder fragmentHelper = new ModuleFragmentViewBinder(7);
  public View rootView;

  // === FRAGMENT LIFECYCLE MANAGEMENT ===

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The static ModuleFragmentViewBinder.currentInstance points at this fragment's helper only while d(this) and super.onCreate
    // run. The previous value is restored after super.onCreate, so that call still sees this
    // helper.
    ModuleFragmentViewBinder previousHelper = ModuleFragmentViewBinder.currentInstance;
    ModuleFragmentViewBinder.currentInstance = fragmentHelper;
    ModuleFragmentViewBinder.bindViewHelper(this);
    super.onCreate(savedInstanceState);
    ModuleFragmentViewBinder.currentInstance = previousHelper;
  }

  public ChronicDiseaseFragment() {
    new HashMap<>();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate layout
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Inflates this layout only when the superclass supplies no view.
    if (view == null) {
      view = inflater.inflate(R.layout.fragment_benh_ly_nen, container, false);
    }

    rootView = view;

    return view;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Clears the view references together with rootView, so findViewById returns null until the next
    // onCreateView.
    rootView = null;
    btnDoclist = null;
    btnBook = null;
    lvDiseaseList = null;

  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    fragmentHelper.notifyListeners(this);
  }

  // === VIEW LOOKUP ===

  @SuppressWarnings("unchecked")
  @Override
  public final <T extends View> T findViewById(int viewId) {
    // Null before onCreateView and after onDestroyView, so lookups return null instead of
    // throwing.
    if (rootView == null)
      return null;
    return (T) rootView.findViewById(viewId);
  }

  // === VIEW BINDING ===

  /**
   * Binds the views and their click listeners
   * 
   * @param finder source to locate views in
   */
  @Override
  public final void bindViews(views.ViewFinder finder) {
    // Get TextView
    btnDoclist = (TextView) finder.findViewById(R.id.tvButton);

    // Get LinearLayout for the button container
    btnBook = (LinearLayout) finder.findViewById(R.id.btnDatLich);

    // Get ListView from the finder
    lvDiseaseList = (ListView) finder.findViewById(R.id.lv_dsBenhLyNen);

    View btnQuayLui = finder.findViewById(R.id.btnQuayLui);

    // Each view is checked for null, so a layout without it just skips the listener.
    if (btnQuayLui != null) {
      btnQuayLui.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ChronicDiseaseFragment.this.getActivity().getSupportFragmentManager()
              .popBackStack();
        }
      });
    }
    if (btnBook != null) {
      btnBook.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The list goes to the activity only if it also implements ListLoadListener. S() still
          // runs for any IotDeviceActivity host.
          if (getActivity() != null
              && getActivity() instanceof IotDeviceActivity) {
            if (getActivity() instanceof ListLoadListener) {
              ((ListLoadListener) getActivity())
                  .onListLoaded(selectedQuestions);
            }
            getActivity().getSupportFragmentManager().popBackStack();
          }
        }
      });
    }
    // Runs after every field above is assigned.
    setupViews();
  }
}
