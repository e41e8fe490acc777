/*
 * Declares Retrofit endpoints under business-service/api/v1/Iot, each returning the server body as
 * a BaseResponse wrapped in ApiSingle. List reads carry a ListResponse of a model type, and writes
 * carry DefaultResponse. The district query takes maTinh, the hospital query takes maTinh and
 * maHuyen, and the paged lists take page and size. No state is held here; Retrofit builds the
 * implementation and resolves each path relative to its base URL.
 */
package com.briveren.it3.ralvaza.data.service;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.DefaultResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.iot.BenhVienDangTheoDoi;
import com.briveren.it3.ralvaza.data.model.iot.BenhVienTheoDoi;
import com.briveren.it3.ralvaza.data.model.iot.DangKyBenhVienParam;
import com.briveren.it3.ralvaza.data.model.iot.DiaPhuong;
import com.briveren.it3.ralvaza.data.model.iot.DongYBenhVienParam;
import com.briveren.it3.ralvaza.data.model.iot.HoSoParam;
import com.briveren.it3.ralvaza.data.model.iot.HoSoTheoDoi;
import com.briveren.it3.ralvaza.data.model.iot.IotIndex;
import com.briveren.it3.ralvaza.data.model.iot.SendIndexParam;
import com.briveren.it3.ralvaza.data.model.iot.TuChoiBenhVienParam;

import reactive.ApiSingle;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface IoTService {
    @GET("business-service/api/v1/Iot/danh-sach-tinh-co-benh-vien-2")
    ApiSingle<BaseResponse<ListResponse<DiaPhuong>>> danhSachTinhCoBenhVien();

    @GET("business-service/api/v1/Iot/danh-sach-huyen-co-benh-vien")
    ApiSingle<BaseResponse<ListResponse<DiaPhuong>>> danhSachHuyenCoBenhVien(@Query("idTinh") String idTinh, @Query("maTinh") String maTinh);

    @GET("business-service/api/v1/Iot/danh-sach-benh-vien")
    ApiSingle<BaseResponse<ListResponse<BenhVienDangTheoDoi>>> danhSachBenhVienIot(@Query("maTinh") String maTinh, @Query("maHuyen") String maHuyen);

    @GET("business-service/api/v1/Iot/danh-sach-dang-ky-benh-vien-theo-doi")
    ApiSingle<BaseResponse<ListResponse<BenhVienTheoDoi>>> danhSachDangKyBenhVien(@Query("page") int page, @Query("size") int size);

    @GET("business-service/api/v1/Iot/danh-sach-benh-vien-de-nghi-theo-doi")
    ApiSingle<BaseResponse<ListResponse<BenhVienTheoDoi>>> danhSachBenhVienDeNghi(@Query("page") int page, @Query("size") int size);

    @POST("business-service/api/v1/Iot/gui-dang-ky-benh-vien-theo-doi")
    ApiSingle<BaseResponse<DefaultResponse>> guiDangKyBenhVien(@Body DangKyBenhVienParam param);

    @POST("business-service/api/v1/Iot/dong-y-benh-vien-de-nghi-theo-doi")
    ApiSingle<BaseResponse<DefaultResponse>> dongYBenhVienDeNghi(@Body DongYBenhVienParam param);

    @POST("business-service/api/v1/Iot/tu-choi-benh-vien-de-nghi-theo-doi")
    ApiSingle<BaseResponse<DefaultResponse>> tuChoiBenhVienDeNghi(@Body TuChoiBenhVienParam param);

    @POST("business-service/api/v1/Iot/huy-dang-ky-benh-vien-theo-doi")
    ApiSingle<BaseResponse<DefaultResponse>> huyDangKyBenhVien(@Body TuChoiBenhVienParam param);

    @POST("business-service/api/v1/Iot/gui-dang-ky-tu-theo-doi")
    ApiSingle<BaseResponse<DefaultResponse>> guiHoSoTheoDoi(@Body HoSoParam param);

    @GET("business-service/api/v1/Iot/danh-sach-theo-doi-iot")
    ApiSingle<BaseResponse<ListResponse<HoSoTheoDoi>>> danhSachTheoDoiIot();

    @GET("business-service/api/v1/Iot/danh-sach-do-suc-khoe")
    ApiSingle<BaseResponse<ListResponse<IotIndex>>> danhSachDoSucKhoe(@Query("page") int page, @Query("size") int size, @Query("idBenhNhan") String idBenhNhan, @Query("maChiSo") String maChiSo);

    @GET("business-service/api/v1/Iot/danh-sach-do-suc-khoe-gan-nhat")
    ApiSingle<BaseResponse<ListResponse<IotIndex>>> danhSachDoGanNhat(@Query("idBenhNhan") String idBenhNhan, @Query("maChiSo") String maChiSo);

    @PUT("business-service/api/v1/Iot/gui-thong-tin-do-suc-khoe")
    ApiSingle<BaseResponse<DefaultResponse>> guiThongTinDoSucKhoe(@Body SendIndexParam param);
}
