package app.callbacks3;

import com.briveren.it3.ralvaza.data.service.CatalogService;

import java.util.ArrayList;
import java.util.List;

import accountlink.ItemListAccountLinkWrapper;
import app.session.ApiSession;
import app.util.function.ThrowingFunction;
import app.util.function.ThrowingRunnable;

/**
 * One class for several functional interfaces. The kind fixed at construction selects the branch
 * in apply and run.
 */
public final class ResponseMapper implements ThrowingFunction, ThrowingRunnable {

    public final int kind;

    public ResponseMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            // The linked accounts of the list reply; a reply without a list gives an empty one.
            case 7: {
                List data = ((ItemListAccountLinkWrapper) value).data;
                return data != null ? data : new ArrayList();
            }
            // Straight after the catalog service this asks for the HIS hospital list; after a
            // call it checks that call's reply.
            case 10:
                if (value instanceof CatalogService) {
                    return ((CatalogService) value).getDmBenhVienHIS("");
                }
                return ResultMapper.check(value);
            // Kinds 5, 14 and 16 check the reply of the call before them.
            default:
                return ResultMapper.check(value);
        }
    }

    // Kind 19 runs when the request has ended: the API session is restarted only when it is not
    // active.
    @Override
    public void run() {
        if (!ApiSession.sessionState.isActive()) {
            ApiSession.restart();
        }
    }
}
