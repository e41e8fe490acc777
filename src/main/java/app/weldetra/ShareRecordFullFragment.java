/*
 * Concrete share-record screen: it inflates the layout when the base class returns no view, takes
 * an optional single record from the arguments, binds its views and wires the back and add
 * controls. View lookups go through findView against rootView, and onDestroyView drops every view
 * reference so that a later view is bound fresh. An AccountStore instance is made the current one
 * only while onCreate registers this fragment.
 */
package app.weldetra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.HoSoChiaSe;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class ShareRecordFullFragment
    extends ShareRecordFragment
    implements ViewFinder, ViewBinder {
  public static final int DEFAULT_STATE = 0;
  public View rootView;
  public final AccountStore accountStore = new AccountStore(7);

  public ShareRecordFullFragment() {
    new HashMap<>();
  }

  @Override public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    // The base view is used when there is one; otherwise fragment_chia_se_chi_so is inflated
    // without attaching to container, because the fragment manager attaches it.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_chia_se_chi_so, container, false);
    }
    return rootView;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // registers this fragment while its own store is the current one
    final AccountStore store = this.accountStore;
    // The previous current store is saved and restored after super.onCreate, so the swap lasts
    // only for this call.
    final AccountStore previousManager = AccountStore.currentInstance;
    AccountStore.currentInstance = store;
    AccountStore.addListener(this);
    Bundle bundle = getArguments();
    // selectedRecord is read before onResume runs, so the base class skips the page load when a
    // record was passed under hoSoChiaSe.
    if (bundle != null && bundle.containsKey("hoSoChiaSe")) {
      selectedRecord =
          (HoSoChiaSe) bundle.getSerializable("hoSoChiaSe");
    }
    super.onCreate(savedInstanceState);
    AccountStore.currentInstance = previousManager;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clearing these lets the destroyed view hierarchy be collected while the fragment lives on,
    // and makes findView return null until a new view exists.
    rootView = null;
    recyclerView = null;
    emptyView = null;
    addButton = null;
    titleView = null;
    searchEdit = null;
    addFab = null;
  }

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after super.onViewCreated, so rootView is already set when views are looked up.
    accountStore.notifyListeners(this);
  }

  @Override
  public <T extends View> T findView(int id) {
    // Returns null before onCreateView and after onDestroyView.
    return rootView == null ? null : rootView.findViewById(id);
  }

  @Override
  public void bindViews(final ViewFinder finder) {
    // Each field is assigned even when the lookup gives null; only the click wiring below checks
    // for null.
    this.recyclerView = finder.findView(R.id.lvHoSo); // RecyclerView
    this.emptyView = finder.findView(R.id.llNoData); // LinearLayout
    this.addButton = finder.findView(R.id.ivAdd); // ImageView
    this.titleView = finder.findView(R.id.tvTenChucNang); // TextView
    this.searchEdit =
        finder.findView(R.id.txtHoSo); // MaterialEditText
    this.addFab =
        finder.findView(R.id.add_fab); // FloatingActionButton
    final View backImageView2 = finder.findView(R.id.ivBack);
    final View shareDateButton2 = finder.findView(R.id.btnChiaSeNgay);
    if (backImageView2 != null) {
      backImageView2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Activity activity = ShareRecordFullFragment.this.activity;
          if (activity != null) {
            activity.finish();
          }
        }
      });
    }
    if (this.addButton != null) {
      this.addButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // All three add entry points set tabIndex 2 before showTabFragment. navigator is set
          // in onViewReady only when the activity is non-null.
          WeldeTraActivity.tabIndex = 2;
          ShareRecordFullFragment.this.navigator.showTabFragment();
        }
      });
    }
    if (shareDateButton2 != null) {
      shareDateButton2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WeldeTraActivity.tabIndex = 2;
          ShareRecordFullFragment.this.navigator.showTabFragment();
        }
      });
    }
    if (this.addFab != null) {
      this.addFab.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WeldeTraActivity.tabIndex = 2;
          ShareRecordFullFragment.this.navigator.showTabFragment();
        }
      });
    }
    // Called after every field is bound and every listener is set.
    setupViews();
  }
}
