/*
 * Passes four strings unchanged, in constructor order, to PatientService.getThongTinCanLamSang.
 * All four share one type, so swapping constructor arguments silently swaps the request fields.
 */
package app.data.calls;

import com.briveren.it3.ralvaza.data.service.PatientService;

import app.util.function.ThrowingFunction;

public final class ClinicalTestsCall implements ThrowingFunction {
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;

    public ClinicalTestsCall(final String first, final String second, final String third, final String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object apply(final Object service) {
        return ((PatientService) service).getThongTinCanLamSang(first, second, third, fourth);
    }
}
