/*
 * Wraps four strings so that a CatalogService can later be asked for getBlockOnline with them. The
 * object is handed to a flatMap, and apply runs when the service object arrives.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.CatalogService;

// Checks online booking availability (blocked online).
public final class BlockOnlineQuery implements ThrowingFunction {

    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;
    public final String fourthArg;

    public BlockOnlineQuery(String firstArg, String secondArg, String thirdArg, String fourthArg) {
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    @Override
    public final Object apply(Object service) {
        // The input must be a CatalogService; any other type throws ClassCastException.
        return ((CatalogService) service).getBlockOnline(firstArg, secondArg, thirdArg, fourthArg);
    }
}
