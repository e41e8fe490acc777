package ekyc;

import app.ekyc2.BaseFragment4;

/**
 * Face guide of the identity flow; its button asks the host to go on to the capture step.
 */
public class FaceGuideFragment extends BaseFragment4 {

    /** Shared by every instance: the host sets it before showing the fragment. */
    public static int guideImageRes;
    public FaceGuideListener listener;

    public interface FaceGuideListener {
        void onCancel();
    }

    @Override
    public int guideImage() {
        return guideImageRes;
    }

    @Override
    public void onContinue() {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
