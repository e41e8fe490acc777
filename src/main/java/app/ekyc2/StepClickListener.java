package app.ekyc2;

import android.view.View;

import app.ui4.BaseSdkActivity;

/**
 * Reports document choice 1 to the host. The host must implement DocumentSelectListener. A null
 * listener makes the click do nothing.
 */
final public class StepClickListener implements View.OnClickListener {
    public final DocumentSelectFragment owner;
    public StepClickListener(DocumentSelectFragment fragment) {
        this.owner = fragment;
    }
    @java.lang.Override
    public void onClick(View view) {
        BaseSdkActivity callback = owner.listener;
        if (callback != null) {
            ((DocumentSelectFragment.DocumentSelectListener) callback).onDocumentSelected(1);
        }
    }
}
