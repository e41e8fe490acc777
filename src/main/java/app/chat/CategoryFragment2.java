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

@SuppressLint("NonConstantResourceId")
public final class CategoryFragment2 extends CategoryFragment implements ys.a_2, ys.b_2 {
   public static final int INITIAL_TYPE = 0;
   public View rootView;
   /**
    * bindHelper is installed as the static mj.a_2.l only during onCreate. It is then used again in
    * onViewCreated.
    */
   public final mj.a_2 bindHelper = new mj.a_2(7);

   public CategoryFragment2() {
      new HashMap<>();
   }

   @Override
   public final <T extends View> T J0(int id) {
      View view = this.rootView;
      // Returns null before onCreateView and after onDestroyView, so every lookup must be
      // null-checked.
      return view == null?null:view.findViewById(id);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      mj.a_2 notifier = this.bindHelper;
      // Keep the current static value so it can be put back after super.onCreate. Other fragments
      // then see their own helper again.
      mj.a_2 previous = mj.a_2.l;
      mj.a_2.l = notifier;
      mj.a_2.d(this);
      Bundle arguments = this.getArguments();
      // The "type" argument replaces step only when it is present. Otherwise step keeps its
      // inherited default.
      if(arguments != null && arguments.containsKey("type")) {
         this.step = arguments.getInt("type");
      }

      // super.onCreate must run while bindHelper is installed. Restoring first would change which
      // helper is current during the call.
      super.onCreate(savedInstanceState);
      mj.a_2.l = previous;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // A view from the superclass is used if there is one. Otherwise fragment_danh_muc is
      // inflated without attaching it, because the fragment manager adds it to container.
      if((this.rootView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
         this.rootView = inflater.inflate(R.layout.fragment_danh_muc, container, false);
      }

      return this.rootView;
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Drop view references so a destroyed view hierarchy is not held while the fragment itself
      // lives on.
      this.rootView = null;
      this.titleView = null;
      this.listView = null;
      this.searchField = null;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.bindHelper.c(this);
   }

   @Override
   public final void l2(ys.a_2 views) {
      this.titleView = (TextView)views.J0(R.id.tvTenChucNang);
      this.listView = (ListView)views.J0(R.id.lvDsDanhMuc);
      this.searchField = (MaterialEditText)views.J0(R.id.edtSearch);
      View backButton = views.J0(R.id.ivBack);
      if(backButton != null) {
         backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
               CategoryFragment fragment = CategoryFragment2.this;
               int step = fragment.step;
               // Back only acts on steps 0 and 1. Clicks on other steps are ignored.
               if(step == 0 || step == 1) {
                  ChatHostActivity host = fragment.host;
                  host.currentIndex = host.noticeIndex;
                  host.restoreCurrentFragment();
               }
            }
         });
      }

      TextView searchInput = (TextView)views.J0(R.id.edtSearch);
      if(searchInput != null) {
         searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
               CategoryFragment fragment = CategoryFragment2.this;
               TextView searchField = fragment.searchField;
               // Filters from searchField, not the editable passed in. After onDestroyView clears
               // searchField, text changes are ignored.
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

      // Runs after all lookups, so initViews sees every view the layout provides.
      this.initViews();
   }
}
