package app.callbacks3;

import com.briveren.it3.ralvaza.data.service.core.QLHKService;

import java.util.Collections;

import app.util.function.ThrowingFunction;

/**
 * Sets the status of one IoT share on the QLHK service emitted before this step.
 */
public final class ShareStatusRequest implements ThrowingFunction {
    public final int status;
    public final String id;

    public ShareStatusRequest(int status, String id) {
        this.status = status;
        this.id = id;
    }

    @Override
    public Object apply(Object service) {
        return ((QLHKService) service).updateTrangThai(this.id, Collections.singletonMap("trangThai", this.status));
    }
}
