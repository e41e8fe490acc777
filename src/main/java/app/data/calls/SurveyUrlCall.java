/*
 * Wraps PatientService.getUrlKhaoSat. It sends three strings, fixed paging, a from/to range, a
 * keyword, a survey id and a token, in that order.
 */
package app.data.calls;

import com.briveren.it3.ralvaza.data.service.PatientService;

import app.util.function.ThrowingFunction;

public final class SurveyUrlCall implements ThrowingFunction {
    public final String first;
    public final String second;
    public final String third;
    public final int pageIndex;
    public final int pageSize;
    public final int fromIndex;
    public final int toIndex;
    public final String keyword;
    /**
     * A boxed Long, so null is passed through to the service unchanged.
     */
    public final Long surveyId;
    public final String token;

    public SurveyUrlCall(final String first, final String second, final String third, final int fromIndex, final int toIndex, final String keyword, final Long surveyId, final String token) {
        this.first = first;
        this.second = second;
        this.third = third;
        // Paging is fixed at page 0 with size 100. fromIndex and toIndex come from the caller and
        // are passed on without checks.
        pageIndex = 0;
        pageSize = 100;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        this.keyword = keyword;
        this.surveyId = surveyId;
        this.token = token;
    }

    @Override
    public final Object apply(final Object service) {
        return ((PatientService) service).getUrlKhaoSat(first, second, third, pageIndex, pageSize, fromIndex, toIndex, keyword, surveyId, token);
    }
}
