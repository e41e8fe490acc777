/*
 * Wraps a PatientService.getDanhSachKhaoSat request, where the caller supplies two strings, a
 * timestamp, a keyword and a token.
 */
package app.data.calls;

import com.briveren.it3.ralvaza.data.service.PatientService;

import app.util.function.ThrowingFunction;

public final class SurveyListCall implements ThrowingFunction {
    public final String first;
    public final String second;
    public final int pageIndex;
    public final int pageSize;
    public final long timestamp;
    public final String keyword;
    public final String token;

    public SurveyListCall(final String first, final String second, final long timestamp, final String keyword, final String token) {
        this.first = first;
        this.second = second;
        // Only page 0 with size 100 is ever requested, so later pages cannot be reached through
        // this class.
        this.pageIndex = 0;
        this.pageSize = 100;
        this.timestamp = timestamp;
        this.keyword = keyword;
        this.token = token;
    }

    @Override
    public final Object apply(final Object service) {
        return ((PatientService) service).getDanhSachKhaoSat(first, second, pageIndex, pageSize, timestamp, keyword, token);
    }
}
