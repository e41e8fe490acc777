/*
 * Concrete incoming-call screen built on RingingFragment, adding view lookup and button wiring.
 * onCreate copies the caller, previous activity name and room id from its arguments before the
 * parent's onCreate runs. onViewCreated passes the fragment to its AccountStore tracker, and
 * onViewChanged looks up the ripple, buttons, avatar and name by id and attaches the reject and
 * answer handlers. onDestroyView drops the view references held in fields.
 */
package app.incomingcall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.call.CallingPerson;

import java.util.HashMap;
import app.ralvaza.core.AccountStore;
import views.ViewFinder;
import views.ViewBinder;

/**
 * Call incoming interface
 */
public final class IncomingCallFragment extends RingingFragment implements ViewFinder, ViewBinder {
    public View rootView;

    public IncomingCallFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        // Returns null whenever no view exists, that is before onCreateView or after
        // onDestroyView.
        View view = rootView;
        return view == null ? null : view.findViewById(id);
    }

    public final AccountStore tracker = new AccountStore(7);

    @Override
    public final void onViewChanged(ViewFinder source) {
        // Each lookup may return null, so the handlers below are attached only to buttons that
        // were found.
        rippleBackground = source.findView(R.id.rpCallBackground);
        rejectButton = source.findView(R.id.btnTuChoi);
        avatarImage = source.findView(R.id.imgAvatar);
        nameText = source.findView(R.id.txtTenBacSi);

        final View answerButton = source.findView(R.id.btnChapNhan);

        if (rejectButton != null) {
            rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    endCall();
                }
            });
        }

        if (answerButton != null) {
            answerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ringing stops before the request goes out; presenter is the one
                    // RingingFragment copied from the host activity in onViewReady, and the accept
                    // result returns through onCallAccepted.
                    if (ringtone != null) ringtone.stop();
                    if (vibrator != null) vibrator.cancel();
                    Toast.makeText(getContext(), "Đang kết nối cuộc gọi ...", Toast.LENGTH_LONG).show();
                    presenter.acceptCall(callingPerson.getPhienCuocGoi());
                }
            });
        }

        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is kept if it produced one; otherwise the incoming-call layout is
        // inflated without attaching, since the framework attaches the returned view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_nhan_cuoc_goi, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing these stops the fragment from holding the destroyed view hierarchy.
        rootView = null;
        rippleBackground = null;
        rejectButton = null;
        avatarImage = null;
        nameText = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tracker.notifyListeners(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // AccountStore.currentInstance holds this fragment's tracker only during onCreate. The previous value is
        // restored after super.onCreate.
        AccountStore previousTracker = AccountStore.currentInstance;
        AccountStore.currentInstance = tracker;
        AccountStore.addListener(this);
        // Arguments are read before super.onCreate; each key is optional and a missing one leaves
        // its field as it was.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("callingPerson")) {
                this.callingPerson = ((CallingPerson) args.getSerializable("callingPerson"));
            }
            if (args.containsKey("mPreviousActivityName")) {
                this.previousActivityClassName = args.getString("mPreviousActivityName");
            }
            if (args.containsKey("roomId")) {
                this.roomId = args.getString("roomId");
            }
        }
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousTracker;
    }
}
