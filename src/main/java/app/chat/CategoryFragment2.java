/*
 * A category-list screen fragment that extends CategoryFragment and fills its title, list and
 * search fields from its own view. onCreate reads the optional "type" argument into step while
 * bindHelper is installed as the static AccountStore.currentInstance. onCreateView keeps the root
 * view that findView searches. onViewCreated asks bindHelper to notify its listeners, passing this
 * fragment as the ViewFinder. onViewChanged is the ViewBinder side: it binds the fields, wires the
 * back button and search box, and calls setupViews. onDestroyView drops the root and the bound
 * views so they are not held after the view is gone.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

import java.util.HashMap;
import app.ralvaza.core.AccountStore;
import views.ViewFinder;
import views.ViewBinder;

@SuppressLint("NonConstantResourceId")
public final class CategoryFragment2 extends CategoryFragment implements ViewFinder, ViewBinder {
   public static final int INITIAL_TYPE = 0;
   public View rootView;
   /**
    * bindHelper is installed as the static AccountStore.currentInstance only during onCreate. It is then used again in
    * onViewCreated.
    */
   public final AccountStore bindHelper = new AccountStore(7);

   public CategoryFragment2() {
      new HashMap<>();
   }

   @Override
   public final <T extends View> T findView(int id) {
      // Returns null before onCreateView and after onDestroyView, because rootView is only set in
      // between; onViewChanged null-checks the back button and the search box.
      View view = this.rootView;
      return view == null?null:view.findViewById(id);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      AccountStore notifier = this.bindHelper;
      // The old current instance is saved so it can be put back once super.onCreate returns, and
      // both the listener registration and super.onCreate run while bindHelper is current.
      AccountStore previous = AccountStore.currentInstance;
      AccountStore.currentInstance = notifier;
      AccountStore.addListener(this);
      Bundle arguments = this.getArguments();
      // Without a "type" argument, step keeps whatever value CategoryFragment gives it.
      if(arguments != null && arguments.containsKey("type")) {
         this.step = arguments.getInt("type");
      }

      super.onCreate(savedInstanceState);
      AccountStore.currentInstance = previous;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // A view from the superclass is used if there is one; only when it returns null is
      // fragment_danh_muc inflated, and it is not attached because the framework adds it to
      // container.
      if((this.rootView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
         this.rootView = inflater.inflate(R.layout.fragment_danh_muc, container, false);
      }

      return this.rootView;
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // With these cleared, findView returns null and the search watcher's null check skips
      // filtering.
      this.rootView = null;
      this.titleView = null;
      this.listView = null;
      this.searchField = null;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.bindHelper.notifyListeners(this);
   }

   @Override
   public final void onViewChanged(ViewFinder views) {
      this.titleView = (TextView)views.findView(R.id.tvTenChucNang);
      this.listView = (ListView)views.findView(R.id.lvDsDanhMuc);
      this.searchField = (MaterialEditText)views.findView(R.id.edtSearch);
      View backButton = views.findView(R.id.ivBack);
      if(backButton != null) {
         backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
               CategoryFragment fragment = CategoryFragment2.this;
               int step = fragment.step;
               // Only steps 0 and 1 go back, by setting the host's currentIndex to its noticeIndex
               // and restoring that fragment; for any other step the click does nothing.
               if(step == 0 || step == 1) {
                  ChatActivity host = fragment.host;
                  host.currentIndex = host.noticeIndex;
                  host.restoreCurrentFragment();
               }
            }
         });
      }

      TextView searchInput = (TextView)views.findView(R.id.edtSearch);
      if(searchInput != null) {
         searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
               CategoryFragment fragment = CategoryFragment2.this;
               TextView searchField = fragment.searchField;
               // Each edit refilters the adapter with the whole current text. For example, typing
               // "ab" filters first with "a" and then with "ab".
               if(searchField != null && searchField.getEditableText() != null) {
                  fragment.adapter.filter(fragment.searchField.getEditableText().toString());
               }
            }

            @Override
            public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence text, int start, int before, int count) {
            }
         });
      }

      // Runs after all lookups, so setupViews sees every view the layout provides.
      this.setupViews();
   }
}
