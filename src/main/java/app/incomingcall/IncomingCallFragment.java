package app.incomingcall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.call.CallingPerson;

import java.util.HashMap;

/**
 * Call incoming interface
 */
public final class IncomingCallFragment extends RingingFragment implements ys.a_2, ys.b_2 {
    public View rootView;

    public IncomingCallFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T J0(int id) {
        View view = rootView;
        // Returns null before onCreateView and after onDestroyView.
        return view == null ? null : view.findViewById(id);
    }

    public final mj.a_2 tracker = new mj.a_2(7);

    @Override
    public final void l2(ys.a_2 source) {
        // Lookups return null when an id is missing, so the buttons are null-checked below.
        rippleBackground = source.J0(R.id.rpCallBackground);
        rejectButton = source.J0(R.id.btnTuChoi);
        avatarImage = source.J0(R.id.imgAvatar);
        nameText = source.J0(R.id.txtTenBacSi);

        final View answerButton = source.J0(R.id.btnChapNhan);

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
                    // Answering silences the alert at once. The outcome arrives later through
                    // onCallAccepted.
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
        // The base class view is used when it exists. Otherwise the layout is inflated here.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_nhan_cuoc_goi, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // View fields are cleared because the fragment can outlive its view.
        rootView = null;
        rippleBackground = null;
        rejectButton = null;
        avatarImage = null;
        nameText = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tracker.c(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // mj.a_2.l holds this fragment's tracker only during onCreate. The previous value is
        // restored after super.onCreate.
        mj.a_2 previousTracker = mj.a_2.l;
        mj.a_2.l = tracker;
        mj.a_2.d(this);
        Bundle args = getArguments();
        // Arguments are read before super.onCreate. A missing key leaves its field null.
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
        mj.a_2.l = previousTracker;
    }
}
