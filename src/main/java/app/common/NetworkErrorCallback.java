package app.common;

import app.dialog2.DialogUtils;

/**
 * The close button of a network-error dialog: the dialog is already closed when it runs, and the
 * screen stays as it is.
 */
public final class NetworkErrorCallback implements DialogUtils.ConfirmCallback {
    public final Object host;
    public final Object networkError;
    public final int kind;

    public NetworkErrorCallback(Object host, Object networkError, int kind) {
        this.host = host;
        this.networkError = networkError;
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
    }
}
