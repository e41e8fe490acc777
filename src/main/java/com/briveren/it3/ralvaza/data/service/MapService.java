/*
 * Declares three Retrofit GET endpoints under business-service/api/v1/Maps that take a coordinate
 * pair and return a LocationPaging wrapped in BaseResponse.
 */
package com.briveren.it3.ralvaza.data.service;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.map.LocationPaging;

import reactive.ApiSingle;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MapService {
    /**
     * lat and lon are primitive doubles, always written in Java's decimal form, so 21.03 and
     * 105.85 give lat=21.03&lon=105.85.
     */
    @GET("business-service/api/v1/Maps/tim-kiem-dia-diem")
    ApiSingle<BaseResponse<LocationPaging>> searchDiaDiemQuanhDay(@Query("lat") double lat,
                                                                                    @Query("lon") double lon,
                                                                                    @Query("keyword") String keyword);

    @GET("business-service/api/v1/Maps/dia-diem-quanh-day")
    ApiSingle<BaseResponse<LocationPaging>> loadDiaDiemQuanhDay(@Query("lat") double lat,
                                                                                @Query("lon") double lon,
                                                                                @Query("distance") double distance,
                                                                                @Query("type") String type);

    /**
     * Unlike the other two methods, lat and lon are boxed Double here, so a null value drops that
     * parameter from the query; zoomLevel and capCuu are ints and are always sent.
     */
    @GET("business-service/api/v1/Maps/benh-vien-quanh-day")
    ApiSingle<BaseResponse<LocationPaging>> loadBenhVienQuanhDay(@Query("lat") Double lat, @Query("lon") Double lon,
                                                                                 @Query("zoomLevel") int zoomLevel, @Query("capCuu") int capCuu,
                                                                                 @Query("keyword") String keyword);
}
