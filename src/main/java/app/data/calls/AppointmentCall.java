/*
 * Wraps one of two catalog requests as a function applied to a service object. The first
 * constructor sets kind 0 and an Integer primary, and the second sets kind 1 and a String primary.
 * apply() casts its argument to CatalogService and forwards the stored values. The position of
 * primary differs between the two requests: it goes first for kind 0 and last for kind 1.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.CatalogService;

public final class AppointmentCall implements ThrowingFunction {
    // Selects which catalog call apply() makes; also decides the type held in primary.
    public final int kind;
    public final Object primary;
    public final String token;
    public final String clinicCode;
    public final String date;

    @Override
    public final Object apply(Object api) {
        switch (kind) {
            case 0: {
                Integer primary = (Integer) this.primary;
                String token = this.token;
                String clinicCode = this.clinicCode;
                String date = this.date;
                return ((CatalogService) api).loadYeuCauKham(primary, token, clinicCode, date);
            }
            // Every kind other than 0 lands here, so primary must hold a String or the cast throws
            // ClassCastException.
            default: {
                String token = this.token;
                String clinicCode = this.clinicCode;
                String date = this.date;
                String primary = (String) this.primary;
                return ((CatalogService) api).getGioKhamOfflineV2(token, clinicCode, date, primary);
            }
        }
    }

    public AppointmentCall(Integer primary, String token, String clinicCode, String date) {
        this.kind = 0;
        this.primary = primary;
        this.token = token;
        this.clinicCode = clinicCode;
        this.date = date;
    }

    public AppointmentCall(String token, String clinicCode, String date, String primary) {
        this.kind = 1;
        this.token = token;
        this.clinicCode = clinicCode;
        this.date = date;
        this.primary = primary;
    }
}
