/*
 * Declares Retrofit endpoints under patient_api for doctor and facility lists, records keyed by
 * maYBa, IOT sharing and support requests. Every method returns BaseResponseQLHK<Object>, so the
 * data reaches callers untyped and converting it to a model is left to each caller. Identifiers
 * travel either as @Path segments, which Retrofit URL-encodes, or as @Query values, which Retrofit
 * drops when null. The interface holds no state; its implementation comes from Retrofit.
 */
package com.briveren.it3.ralvaza.data.service.core;

import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.catalog.YeuCauHoTro;
import com.briveren.it3.ralvaza.data.model.chat.YeuCauHoTroParam;
import com.briveren.it3.ralvaza.data.model.iot.ThemChiaSeIOT;
import com.briveren.it3.ralvaza.data.model.patient.LichSuChiaSe;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinYBa;
import com.briveren.it3.ralvaza.data.model.patient.TuLienKetParam;

import java.util.Map;

import reactive.ApiSingle;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface QLHKService {
    @GET("patient_api/api/vncare/datlich/v1/tvtx/ds-bacsy")
    ApiSingle<BaseResponseQLHK<Object>> danhSachBacSy(@Query("idTinhThanh") String idTinhThanh, @Query("idChuyenKhoa") String idChuyenKhoa);

    @GET("patient_api/api/vncare/datlich/v1/tvtx/ds-csyt")
    ApiSingle<BaseResponseQLHK<Object>> danhSachCSYT(@Query("idTinhThanh") String idTinhThanh);

    /**
     * loadDmBenhVien, loadDsTinh and loadDanhSachTinhTVTX all POST a YeuCauHoTro to the same
     * patient_api/api/data path, so only the body contents tell the server which list to return.
     */
    @POST("patient_api/api/data")
    ApiSingle<BaseResponseQLHK<Object>>  loadDmBenhVien(@Body YeuCauHoTro yeuCauHoTro);

    @GET("patient_api/api/vncare/benhvien/v1/ds-csyt-noi-bat")
    ApiSingle<BaseResponseQLHK<Object>>  loadCSYTNoiBat();

    @POST("patient_api/api/data")
    ApiSingle<BaseResponseQLHK<Object>> loadDsTinh(@Body YeuCauHoTro yeuCauHoTro);

    @POST("patient_api/api/data")
    ApiSingle<BaseResponseQLHK<Object>> loadDanhSachTinhTVTX(@Body YeuCauHoTro yeuCauHoTro);

    /**
     * from and to are plain Strings sent unchanged, so their format is whatever the caller builds;
     * a null value drops either one from the query.
     */
    @GET("patient_api/api/vncare/yba/v1/lich-su-chia-se")
    ApiSingle<BaseResponseQLHK<Object>> dsLichSu(@Query("from") String from, @Query("to") String to);

    @POST("patient_api/api/vncare/yba/v1/chia-se")
    ApiSingle<BaseResponseQLHK<Object>> chiaSeLichSu(@Body LichSuChiaSe lichSuChiaSe);

    /**
     * share is a primitive int and is always sent, while maBenhNhan, from and to are left out when
     * null.
     */
    @GET("patient_api/api/vncare/yba/v1/danh-sach-y-ba")
    ApiSingle<BaseResponseQLHK<Object>> loadDsYBa(@Query("share") int share, @Query("maBenhNhan") String maBenhNhan,
                                                                  @Query("from") String from, @Query("to") String to);

    /**
     * This is a POST with no body; its only input is ma, substituted into the path.
     */
    @POST("patient_api/api/vncare/yba/v1/dung-chia-se/{ma}")
    ApiSingle<BaseResponseQLHK<Object>> dungChiaSe(@Path("ma") String ma);

    /**
     * xoaYBaChiaSe and xoaYBa differ only in their path segment and take the same maYBa. A maYBa
     * containing a slash is encoded as %2F rather than splitting the path.
     */
    @DELETE("patient_api/api/vncare/yba/v1/xoa-y-ba-chia-se/{maYBa}")
    ApiSingle<BaseResponseQLHK<Object>>  xoaYBaChiaSe(@Path("maYBa") String maYBa);

    @DELETE("patient_api/api/vncare/yba/v1/xoa-y-ba/{maYBa}")
    ApiSingle<BaseResponseQLHK<Object>>  xoaYBa(@Path("maYBa") String maYBa);

    @POST("patient_api/api/vncare/yba/v1/them-y-ba")
    ApiSingle<BaseResponseQLHK<Object>> themYBa(@Body ThongTinYBa thongTinYBa);

    @PUT("patient_api/api/vncare/yba/v1/sua-y-ba")
    ApiSingle<BaseResponseQLHK<Object>> chinhSuaYBa(@Body ThongTinYBa thongTinYBa);

    @GET("patient_api/api/vncare/yba/v1/chi-tiet-y-ba/{maYBa}")
    ApiSingle<BaseResponseQLHK<Object>> chiTietYBa(@Path("maYBa") String maYBa);

    @GET("patient_api/api/vncare/yba/v1/danh-sach-ho-so")
    ApiSingle<BaseResponseQLHK<Object>> loadHoSo(@Query("tab") int tab);

    @GET("patient_api/api/vncare/iot/v1/iot-chiase/patients-shared")
    ApiSingle<BaseResponseQLHK<Object>>  loadHoSoDuocChiaSeIOT();

    @GET("patient_api/api/vncare/iot/v1/iot-chiase/patients")
    ApiSingle<BaseResponseQLHK<Object>>  loadHoSoChiaSeIOT(@Query("hospitalCode") String hospitalCode);

    @GET("patient_api/api/vncare/iot/v1/iot-chiase/list-shared")
    ApiSingle<BaseResponseQLHK<Object>>  loadDanhSachDuocChiaSe(@Query("page") int page,
                                                                                    @Query("size") int size,
                                                                                    @Query("sort") String sort,
                                                                                    @Query("patientId") String patientId);

    @GET("patient_api/api/vncare/iot/v1/iot-chiase/list-sharing")
    ApiSingle<BaseResponseQLHK<Object>> loadDanhSachChiaSe(@Query("page") int page,
                                                                               @Query("size") int size,
                                                                               @Query("sort") String sort,
                                                                               @Query("patientId") String patientId);

    /**
     * Sends the map as the request body beside the id path segment; for example, a map holding k
     * mapped to 1 is sent as {"k":1}.
     */
    @PUT("patient_api/api/vncare/iot/v1/iot-chiase/{id}/status")
    ApiSingle<BaseResponseQLHK<Object>> updateTrangThai(@Path("id") String id, @Body Map<String, Integer> object);

    @POST("patient_api/api/vncare/iot/v1/iot-chiase")
    ApiSingle<BaseResponseQLHK<Object>> themHoSoChiaSe(@Body ThemChiaSeIOT themChiaSeIOT);

    @POST("patient_api/api/vncare/chat/v1/support")
    ApiSingle<BaseResponseQLHK<Object>> guiYeuCau(@Body YeuCauHoTroParam yeuCauHoTroParam);

    /**
     * Combines a patientCode path segment with paging and an indexCode filter. For page 0 and size
     * 10 with a null indexCode, the query is only page=0&size=10.
     */
    @GET("patient_api/api/vncare/iot/v1/health-check-detail/iot-chiase/{patientCode}/list-details-shared")
    ApiSingle<BaseResponseQLHK<Object>> loadDsDoSucKhoe(@Path("patientCode") String patientCode,
                                                                            @Query("page") int page,
                                                                            @Query("size") int size,
                                                                            @Query("indexCode") String indexCode);
    /**
     * This endpoint takes id in the path while loadDsDoSucKhoe takes patientCode, on sibling paths
     * under the same prefix.
     */
    @GET("patient_api/api/vncare/iot/v1/health-check-detail/iot-chiase/{id}/last-details-shared")
    ApiSingle<BaseResponseQLHK<Object>> loadDSTheoDoiChiSo(@Path("id") String id);

    @GET("patient_api/api/vncare/datlich/v1/tvtx/{id}/chi-tiet-ket-qua")
    ApiSingle<BaseResponseQLHK<Object>> loadThongTinKetQua(@Path("id") String id);

    @DELETE("patient_api/api/vncare/iot/v1/iot-chiase/{id}")
    ApiSingle<BaseResponseQLHK<Object>> xoaHoSoDangChiaSe(@Path("id") String id);

    @POST("patient_api/api/vncare/lichsukcb/v1/lien-ket-tra-cuu-lsk")
    ApiSingle<BaseResponseQLHK<Object>> guiLienKet(@Body TuLienKetParam tuLienKetParam);
}
