package app.chat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class ChatHomeFragment extends ChatListFragment implements ys.a_2, ys.b_2 {

    public View rootView;
    private final HashMap<Integer, View> viewCacheMap = new HashMap<>();
    public final mj.a_2 lifecycleHelper = new mj.a_2(7);

    public ChatHomeFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // install this fragment's notifier while registering and creating, then restore the previous one
        mj.a_2 notifier = lifecycleHelper;
        mj.a_2 previousNotifier = mj.a_2.l;
        mj.a_2.l = notifier;
        mj.a_2.d(this);
        super.onCreate(savedInstanceState);
        mj.a_2.l = previousNotifier;
    }

    @Override
    public <T extends View> T J0(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void l2(ys.a_2 finder) {
        listView = finder.J0(R.id.lvDsDanhMuc);
        searchEditText = finder.J0(R.id.edtSearch);
        View imgBack = finder.J0(R.id.ivBack);
        View btnSupport = finder.J0(R.id.btnYeuCauHoTro);
        if(imgBack != null){
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatHomeFragment.this.activity.finish();
                }
            });
        }

        if(btnSupport != null){
            btnSupport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.setSupportRequest(null);
                    ChatHostActivity hostActivity = ChatHomeFragment.this.hostActivity;
                    hostActivity.currentIndex = hostActivity.noticeIndex;
                    hostActivity.restoreCurrentFragment();
                }
            });
        }

        TextView textView = finder.J0(R.id.edtSearch);

        if(textView != null){
            textView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(searchEditText != null && searchEditText.getEditableText() != null){
                        adapter.filter(searchEditText.getEditableText().toString());
                    }
                }
            });
        }
        setupViews();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_chat, container, false);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        listView = null;
        searchEditText = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleHelper.c(this);
    }
}
