package app.ekyc2;

import app.ekyc.resources.StringIds;

public final class VersionTextUpdater implements Runnable {
    public final ResultFragment fragment;
    public final String serverVersion;

    public VersionTextUpdater(ResultFragment fragment, String serverVersion) {
        this.fragment = fragment;
        this.serverVersion = serverVersion;
    }

    @Override
    public final void run() {
        // Sets views, so it must run on the UI thread. Each format string gets one argument, and
        // the SDK version shown is the literal below.
        fragment.serverVersionText.setText(String.format(fragment.getString(StringIds.ekyc_version_server), serverVersion));
        fragment.sdkVersionText.setText(String.format(fragment.getString(StringIds.ekyc_version_sdk), "2.5.8.1"));
    }
}
