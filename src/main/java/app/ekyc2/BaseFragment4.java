package app.ekyc2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ekyc.resources.StringIds;

/**
 * Shows a guide picture with one button; the button hands control back to the host, which then
 * shows the capture step.
 */
public class BaseFragment4 extends BaseGuideFragment {

    /** Shared by every instance: the host sets it before showing the fragment. */
    public static int guideImageId;
    public CaptureRetryCallback callback;

    public interface CaptureRetryCallback {
        void onCaptureRetry();
    }

    public int guideImage() {
        return guideImageId;
    }

    public void onContinue() {
        if (callback != null) {
            callback.onCaptureRetry();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(getActivity());
        if (guideImage() != 0) {
            image.setImageResource(guideImage());
        }
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button button = new Button(getActivity());
        button.setText(StringIds.str_understand);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!shouldIgnoreClick()) {
                    onContinue();
                }
            }
        });
        root.addView(button);
        return root;
    }
}
