/*
 * Calls PatientService.getDsThongTinTiemChung with four caller strings followed by pageIndex and
 * pageSize, laid out the same way as HistoryPageCall.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.PatientService;

public final class VaccinationListCall implements ThrowingFunction {
    public VaccinationListCall(String first, String second, String third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        // Every instance uses 0 and 50, so only the four strings vary between requests.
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
        return ((PatientService) api).getDsThongTinTiemChung(first, second, third, fourth, pageIndex, pageSize);
    }
}
