/*
 * Retrofit contract with one GET call that emits the ticket response as an Observable.
 */
package com.briveren.egov.dorrinex.sdk.network;

import io.reactivex.Observable;
import app.login2.TicketResponse;


import retrofit2.http.GET;

public interface DorriNex3G4GWebService {
    @GET("/api/ticket")
    Observable<TicketResponse> getLogin3G4G();

}
