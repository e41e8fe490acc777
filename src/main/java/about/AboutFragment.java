/*
 * Inflates the about layout and fills its version line with the installed package's version name.
 */
package about;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.R;

/**
 * The about page opened from the profile tab: the app's name and version.
 */
public final class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View root = inflater.inflate(R.layout.fragment_about, container, false);
        String version = "";
        try {
            // Looking up the app's own package normally succeeds. If it throws
            // NameNotFoundException, the line reads just "v".
            version = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            // The version line stays empty.
        }
        ((TextView) root.findViewById(R.id.tvAboutVersion)).setText("v" + version);
        return root;
    }
}
