package app.patient.profile;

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
    implements ys.a_2, ys.b_2 {

  public final mj.a_2 fragmentHelper = new mj.a_2(7);
  public View rootView;

  // === FRAGMENT LIFECYCLE MANAGEMENT ===

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The static mj.a_2.l points at this fragment's helper only while d(this) and super.onCreate
    // run. The previous value is restored after super.onCreate, so that call still sees this
    // helper.
    mj.a_2 previousHelper = mj.a_2.l;
    mj.a_2.l = fragmentHelper;
    mj.a_2.d(this);
    super.onCreate(savedInstanceState);
    mj.a_2.l = previousHelper;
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
    // Clears the view references together with rootView, so J0 returns null until the next
    // onCreateView.
    rootView = null;
    btnDoclist = null;
    btnBook = null;
    lvDiseaseList = null;

  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    fragmentHelper.c(this);
  }

  // === VIEW LOOKUP ===

  @SuppressWarnings("unchecked")
  @Override
  public final <T extends View> T J0(int viewId) {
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
  public final void l2(ys.a_2 finder) {
    // Get TextView
    btnDoclist = (TextView) finder.J0(R.id.tvButton);

    // Get LinearLayout for the button container
    btnBook = (LinearLayout) finder.J0(R.id.btnDatLich);

    // Get ListView from the finder
    lvDiseaseList = (ListView) finder.J0(R.id.lv_dsBenhLyNen);

    View btnQuayLui = finder.J0(R.id.btnQuayLui);

    // Each view is checked for null, so a layout without it just skips the listener.
    if (btnQuayLui != null) {
      btnQuayLui.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ChronicDiseaseFragment.this.getActivity().getSupportFragmentManager()
              .S();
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
            getActivity().getSupportFragmentManager().S();
          }
        }
      });
    }
    // Runs after every field above is assigned.
    setupViews();
  }
}
