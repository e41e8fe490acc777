/*
 * Builds one of two paged QLHKService list calls; the constructor chosen fixes the mode, and the
 * limit is always 10.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.core.QLHKService;

// Generic paginated query with a fixed page size of 10.
public final class SharedDataQuery implements ThrowingFunction {

    public final int mode;
    public final String shareCode;
    public final int offset;
    public final int limit;
    public final String keyword;

    public SharedDataQuery(int offset, String keyword) {
        this.mode = 0;
        this.offset = offset;
        this.limit = 10;
        // This constructor takes no share code, so mode 0 sends null in that slot: new
        // SharedDataQuery(20, "x") calls loadDanhSachDuocChiaSe(20, 10, null, "x").
        this.shareCode = null;
        this.keyword = keyword;
    }

    public SharedDataQuery(String shareCode, int offset, String keyword) {
        this.mode = 1;
        this.shareCode = shareCode;
        this.offset = offset;
        this.limit = 10;
        this.keyword = keyword;
    }

    @Override
    public final Object apply(Object service) {
        switch (mode) {
            case 0:
                return ((QLHKService) service).loadDanhSachDuocChiaSe(offset, limit, shareCode, keyword);
            default:
                // Here the share code comes first, before offset and limit, unlike in mode 0.
                return ((QLHKService) service).loadDsDoSucKhoe(shareCode, offset, limit, keyword);
        }
    }
}
