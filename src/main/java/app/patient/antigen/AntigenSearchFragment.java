/*
 * Adds a layout and live text search to the antigen catalog of AntigenListFragment. onCreateView
 * supplies the layout, and bindViews fills the inherited title, list and search fields. Each text
 * change rebuilds the adapter's displayed list from allItems by a case-insensitive substring match
 * on the antigen name. viewBinder is current only during super.onCreate and is notified with this
 * fragment after the view exists.
 */
package app.patient.antigen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.KhangNguyen;

import java.util.ArrayList;
import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class AntigenSearchFragment extends AntigenListFragment implements ViewFinder, ViewBinder {

  public final AccountStore viewBinder = new AccountStore(7);
  public View rootView;

  public AntigenSearchFragment() {
    new HashMap<>();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The previous current AccountStore is restored after super.onCreate, so viewBinder is current
    // only during that call.
    AccountStore previous = AccountStore.currentInstance;
    AccountStore.currentInstance = viewBinder;
    AccountStore.addListener(this);
    Bundle b = getArguments();
    if (b != null) {
      if (b.containsKey("khangNguyenParam")) {
        KhangNguyen khangNguyenParam = (KhangNguyen) b.getSerializable("khangNguyenParam");
      }
      if (b.containsKey("tuNgay")) {
        String tuNgay = b.getString("tuNgay");
      }
      if (b.containsKey("denNgay")) {
        String denNgay = b.getString("denNgay");
      }
    }
    super.onCreate(savedInstanceState);
    AccountStore.currentInstance = previous;
  }

  @Override
  public final <T extends View> T findViewById(int id) {
    return rootView == null ? null : rootView.findViewById(id);
  }

  @Override
  public final void bindViews(ViewFinder finder) {
    // Fills the fields inherited from AntigenListFragment; each is null if the layout lacks that
    // id.
    titleView = finder.findViewById(R.id.tvTenChucNang);
    listView = finder.findViewById(R.id.lvDsDanhMuc);
    searchField = finder.findViewById(R.id.edtSearch);
    View ivBack = finder.findViewById(R.id.ivBack);
    if (ivBack != null) {
      ivBack.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          if (AntigenSearchFragment.this.getActivity() != null) {
            AntigenSearchFragment.this.getActivity().getSupportFragmentManager().popBackStackImmediate();
          }
        }
      });
    }
    // The same id is looked up again as a TextView to attach the watcher, while the filter itself
    // reads the text from searchField.
    TextView edtSearch = finder.findViewById(R.id.edtSearch);
    if (edtSearch != null) {
      edtSearch.addTextChangedListener(new TextWatcher() {
        @Override
        public final void afterTextChanged(Editable ed) {
          AntigenListFragment frag = AntigenSearchFragment.this;
          // Filtering runs only when searchField and its text exist, and it assumes the parent has
          // already set adapter.
          if (frag.searchField != null && frag.searchField.getEditableText() != null) {
            AntigenAdapter adapter = frag.adapter;
            // The query is trimmed and lower-cased, then compared with each lower-cased name.
            // Example: " Abc " becomes "abc" and matches a name "xABCy".
            String query = frag.searchField.getEditableText().toString().trim().toLowerCase();
            adapter.items.clear();
            // An empty query puts the whole catalog back from allItems.
            if (query.isEmpty()) {
              adapter.items.addAll(adapter.allItems);
            } else {
              ArrayList<KhangNguyen> matches = new ArrayList<>();
              for (KhangNguyen item : (ArrayList<KhangNguyen>) adapter.allItems) {
                if (item.getTenKhangNguyen().toLowerCase().contains(query)) {
                  matches.add(item);
                }
              }
              // With no matches, items stays empty and the list shows no rows.
              if (matches.size() > 0) {
                adapter.items.addAll(matches);
              }
            }
            adapter.notifyDataSetChanged();
          }
        }

        @Override
        public final void beforeTextChanged(CharSequence cs, int i, int i1, int i2) {
        }

        @Override
        public final void onTextChanged(CharSequence cs, int i, int i1, int i2) {
        }
      });
    }
    setupViews();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View result = super.onCreateView(inflater, container, savedInstanceState);
    // The parent's view is used when it returns one. Otherwise this layout is inflated without
    // being attached to the container.
    if (result == null) {
      rootView = inflater.inflate(R.layout.fragment_danh_muc, container, false);
    } else {
      rootView = result;
    }
    return rootView;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // After this, findViewById returns null and the inherited view fields stay null until a new
    // view is bound.
    this.rootView = null;
    titleView = null;
    listView = null;
    searchField = null;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Notifies viewBinder's listeners with this fragment once rootView is set, the first point at
    // which lookups through findViewById can succeed.
    viewBinder.notifyListeners(this);
  }
}
