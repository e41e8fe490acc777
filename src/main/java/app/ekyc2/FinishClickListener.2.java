package app.ekyc2;

import android.view.View;

final public class FinishClickListener implements View.OnClickListener {
    public final EkycFrontFragment owner;
    public FinishClickListener(EkycFrontFragment fragment) {
        this.owner = fragment;
    }
    @java.lang.Override
    public void onClick(View view) {
        // Closes the whole host activity, not just this fragment.
        owner.getActivity().finish();
    }
}
