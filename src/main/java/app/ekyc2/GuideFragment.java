/*
 * A guide-picture step whose image id travels in the fragment's arguments instead of
 * BaseFragment4's shared static field. Its button calls the host's GuideListener instead of the
 * capture-retry callback.
 */
package app.ekyc2;

import android.os.Bundle;

/**
 * Guide picture for a document; its button asks the host to show the capture screen.
 */
public class GuideFragment extends BaseFragment4 {

    public GuideListener listener;

    public interface GuideListener {
        void onShowGuide();
    }

    public static GuideFragment newInstance(int guideImage) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt("guide_image", guideImage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int guideImage() {
        // With no arguments, as when built by the plain constructor instead of newInstance, this
        // gives 0, and BaseFragment4 then leaves the image empty.
        return getArguments() != null ? getArguments().getInt("guide_image") : 0;
    }

    @Override
    public void onContinue() {
        if (listener != null) {
            listener.onShowGuide();
        }
    }
}
