/*
 * Shared callback object: run repairs the ApiSession when its state is not active, apply uploads a
 * File through FileUploadRepository and returns what uploadAndFetchLink gives back, and onConfirm
 * does nothing.
 */
package app.booking3;

import java.io.File;

import app.data.calls.FileUploadRepository;
import app.dialog2.DialogUtils;
import app.session.ApiSession;
import app.util.function.ThrowingFunction;
import app.util.function.ThrowingRunnable;

public final class InitTask implements ThrowingRunnable, ThrowingFunction, DialogUtils.ConfirmCallback {
    public final int outerItfIndex;

    public InitTask(int i) {
        outerItfIndex = i;
    }

    @Override
    public void run() {
        // Every case does the same check, so outerItfIndex has no effect on what run does.
        switch (outerItfIndex) {
            case 0:
                if (!ApiSession.SessionState.isActive())
                    ApiSession.repairSession();
                return;
            case 1:
                if (!ApiSession.SessionState.isActive())
                    ApiSession.repairSession();
                return;
            case 2:
                if (!ApiSession.SessionState.isActive())
                    ApiSession.repairSession();
                return;
            case 4:
                if (!ApiSession.SessionState.isActive())
                    ApiSession.repairSession();
                return;
            default:
                if (!ApiSession.SessionState.isActive())
                    ApiSession.repairSession();
                return;
        }
    }

    @Override
    public void onConfirm() {
        // Khong can xu ly khi xac nhan
    }

    @Override
    public Object apply(Object obj) {
        // The argument must be a File; any other object throws ClassCastException before an upload
        // starts.
        File arg = (File) obj;
        return FileUploadRepository.getInstance().uploadAndFetchLink(arg);
    }
}
