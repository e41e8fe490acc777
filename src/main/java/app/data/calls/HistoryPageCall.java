/*
 * Calls PatientService.getDsLichSuKCB with the four caller strings followed by pageIndex and
 * pageSize, which the constructor always sets to 0 and 50.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.PatientService;

public final class HistoryPageCall implements ThrowingFunction {
    public HistoryPageCall(String first, String second, String third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        // These are fixed values, not parameters: each instance sends index 0 and size 50, so
        // callers cannot choose other values through this class.
        this.pageIndex = 0;
        this.pageSize = 50;
    }

    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final int pageIndex;
    public final int pageSize;

    @Override
    public final Object apply(Object api) {
        String first = this.first;
        String second = this.second;
        String third = this.third;
        String fourth = this.fourth;
        int pageIndex = this.pageIndex;
        int pageSize = this.pageSize;
        return ((PatientService) api).getDsLichSuKCB(first, second, third, fourth, pageIndex, pageSize);
    }
}
