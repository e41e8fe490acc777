/*
 * Declares the catalog service's lookups as Retrofit GET methods. Each call turns its arguments
 * into query keys on a fixed path and yields an ApiSingle carrying a BaseResponse, which for most
 * lookups wraps a ListResponse of one model type. The interface holds no state and requires no
 * call order. Several lookups take a code key such as maTinh, maHuyen, maCSYT, maKhoa or
 * maPhongKham that narrows the list. Some paths come in both a v1 and a v2 form, or in both a
 * DanhMuc and a HISCatalog form, and each form has its own parameter set.
 */
package com.briveren.it3.ralvaza.data.service;

import com.briveren.it3.ralvaza.data.model.ThoiGianDatLich;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.catalog.BacSi;
import com.briveren.it3.ralvaza.data.model.catalog.BacSis;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVienHIS;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.CatalogVaccine;
import com.briveren.it3.ralvaza.data.model.catalog.DieuKhoan;
import com.briveren.it3.ralvaza.data.model.catalog.District;
import com.briveren.it3.ralvaza.data.model.catalog.DistrictHIS;
import com.briveren.it3.ralvaza.data.model.catalog.DotTiem;
import com.briveren.it3.ralvaza.data.model.catalog.GioKham;
import com.briveren.it3.ralvaza.data.model.catalog.LoaiGiayTo;
import com.briveren.it3.ralvaza.data.model.catalog.LoaiKhamBenh;
import com.briveren.it3.ralvaza.data.model.catalog.PatientQuestion;
import com.briveren.it3.ralvaza.data.model.catalog.PhongKham;
import com.briveren.it3.ralvaza.data.model.catalog.PhuongXa;
import com.briveren.it3.ralvaza.data.model.catalog.Province;
import com.briveren.it3.ralvaza.data.model.catalog.ProvinceHIS;
import com.briveren.it3.ralvaza.data.model.catalog.QuocTich;
import com.briveren.it3.ralvaza.data.model.catalog.TinhThanhVaccine;
import com.briveren.it3.ralvaza.data.model.catalog.YeuCauKham;
import com.briveren.it3.ralvaza.data.model.patient.PhiDichVu;

import reactive.ApiSingle;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Reference lists (danh mục): places, nationalities, jobs, relations, hospitals, departments,
 * doctors, exam hours and fees, vaccination rounds and terms. Every one is a GET with query keys;
 * paths resolve relative to the configured base address.
 */
public interface CatalogService {
    /**
     * The keyword filters the provinces. Retrofit leaves a query key out of the URL when its
     * argument is null, so passing null sends the bare path.
     */
    @GET("catalog-service/api/v1/DanhMuc/tinh-thanh")
    ApiSingle<BaseResponse<ListResponse<Province>>> province(@Query("keyword") String keyword);

    /**
     * Districts are narrowed by the maTinh key, the same key that the hospital and
     * vaccination-round lookups send.
     */
    @GET("catalog-service/api/v1/DanhMuc/quan-huyen")
    ApiSingle<BaseResponse<ListResponse<District>>> district(@Query("maTinh") String maTinh);

    /**
     * Wards are narrowed by maHuyen, the key that the three-key getDmBenhVien overload also sends.
     */
    @GET("catalog-service/api/v1/DanhMuc/phuong-xa")
    ApiSingle<BaseResponse<ListResponse<PhuongXa>>> phuongXa(@Query("maHuyen") String maHuyen);

    @GET("catalog-service/api/v1/DanhMuc/quoc-tich")
    ApiSingle<BaseResponse<ListResponse<QuocTich>>> quoctich();

    /**
     * nghenghiep, relationship and danToc share the generic Catalog model, so their entries have
     * the same fields whichever list they come from. None of them takes arguments, so every call
     * sends the same request.
     */
    @GET("catalog-service/api/v1/DanhMuc/nghe-nghiep")
    ApiSingle<BaseResponse<ListResponse<Catalog>>> nghenghiep();

    @GET("catalog-service/api/v1/DanhMuc/quan-he")
    ApiSingle<BaseResponse<ListResponse<Catalog>>> relationship();

    @GET("catalog-service/api/v1/DanhMuc/dan-toc")
    ApiSingle<BaseResponse<ListResponse<Catalog>>> danToc();

    /**
     * The id is a primitive int, so unlike the String keys it is always sent, 0 included, and it
     * cannot be dropped by passing null.
     */
    @GET("catalog-service/api/v1/DanhMuc/tinh-thanh-his")
    ApiSingle<BaseResponse<ListResponse<ProvinceHIS>>> loadDsTinh(@Query("id") int id);

    /**
     * The HIS district list takes both a province code and a keyword, and either can be null to
     * leave that key out.
     */
    @GET("catalog-service/api/v1/DanhMuc/quan-huyen-his")
    ApiSingle<BaseResponse<ListResponse<DistrictHIS>>> loadDsQuanHuyen(@Query("maTinh") String maTinh, @Query("keyword") String keyword);

    /**
     * Three overloads share this path and differ only in the keys they send. This one sends maTinh
     * and keyword, the next adds maHuyen, and the third also adds loai as a String. Passing null
     * for the extra keys of a longer overload gives the same URL as a shorter overload.
     */
    @GET("catalog-service/api/v1/DanhMuc/benh-vien")
    ApiSingle<BaseResponse<ListResponse<BenhVien>>> getDmBenhVien(@Query("maTinh") String maTinh, @Query("keyword") String keyword);

    @GET("catalog-service/api/v1/DanhMuc/benh-vien")
    ApiSingle<BaseResponse<ListResponse<BenhVien>>> getDmBenhVien(@Query("maTinh") String maTinh, @Query("maHuyen") String maHuyen, @Query("keyword") String keyword);

    @GET("catalog-service/api/v1/DanhMuc/benh-vien")
    ApiSingle<BaseResponse<ListResponse<BenhVien>>> getDmBenhVien(@Query("maTinh") String maTinh, @Query("maHuyen") String maHuyen, @Query("keyword") String keyword, @Query("loai") String loai);

    @GET("catalog-service/api/v1/DanhMuc/benh-vien-his")
    ApiSingle<BaseResponse<ListResponse<BenhVienHIS>>> getDmBenhVienHIS(@Query("keyword") String keyword);

    /**
     * Departments of one facility are keyed by maCSYT, the facility key that many later lookups in
     * this interface also take.
     */
    @GET("catalog-service/api/v1/DanhMuc/khoa-kham")
    ApiSingle<BaseResponse<ListResponse<Catalog>>> getDmKhoaKham(@Query("maCSYT") String maCSYT);

    /**
     * loai is a boxed Integer, so null drops the key. ngayKham is sent as text in whatever form
     * the caller formats it.
     */
    @GET("catalog-service/api/v1/DanhMuc/phong-kham-offline")
    ApiSingle<BaseResponse<ListResponse<PhongKham>>> getDmPhongKhamOffline(@Query("loai") Integer loai, @Query("maCSYT") String maCSYT, @Query("ngayKham") String ngayKham, @Query("keyword") String keyword);

    @GET("catalog-service/api/v1/DanhMuc/bac-si")
    ApiSingle<BaseResponse<ListResponse<BacSi>>> getDmBacSi(@Query("maKhoa") String maKhoa);

    /**
     * The v2 doctor list sits under api/v2 and adds loai, maCSYT and ngayKham to the single maKhoa
     * key of getDmBacSi.
     */
    @GET("catalog-service/api/v2/DanhMuc/bac-si")
    ApiSingle<BaseResponse<ListResponse<BacSi>>> getDmBacSiV2(@Query("loai") Integer loai, @Query("maCSYT") String maCSYT, @Query("maKhoa") String maKhoa, @Query("ngayKham") String ngayKham);

    @GET("catalog-service/api/v1/DanhMuc/bac-si-tu-van")
    ApiSingle<BaseResponse<ListResponse<BacSis>>> loadBacSi(@Query("maCSYT") String maCSYT, @Query("maKhoa") String maKhoa, @Query("ngayKham") String ngayKham, @Query("keyword") String keyword);

    /**
     * The HISCatalog lookups take the page number as a String, so the caller formats it, for
     * example "1".
     */
    @GET("catalog-service/api/v1/HISCatalog/bac-si")
    ApiSingle<BaseResponse<ListResponse<BacSi>>> loadDsBacSiHIS(@Query("maCSYT") String maCSYT, @Query("page") String page, @Query("maKhoa") String maKhoa, @Query("keyword") String keyword);

    @GET("catalog-service/api/v1/HISCatalog/phong-kham")
    ApiSingle<BaseResponse<ListResponse<PhongKham>>> loadDsPhongKhamHIS(@Query("maCSYT") String maCSYT, @Query("page") String page, @Query("maYeuCau") String maYeuCau, @Query("keyword") String keyword);

    @GET("catalog-service/api/v1/HISCatalog/yeu-cau-kham")
    ApiSingle<BaseResponse<ListResponse<YeuCauKham>>> loadDsYeuCauKhamHIS(@Query("maCSYT") String maCSYT, @Query("page") String page, @Query("loai") String loai, @Query("keyword") String keyword);

    @GET("catalog-service/api/v1/DanhMuc/yeu-cau-kham")
    ApiSingle<BaseResponse<ListResponse<YeuCauKham>>> loadYeuCauKham(@Query("loai") Integer loai, @Query("maCSYT") String maCSYT, @Query("maPhongKham") String maPhongKham, @Query("ngayKham") String ngayKham);

    /**
     * Unlike the HIS and v2 hour lookups, this one is keyed by department (maKhoa) rather than by
     * facility and room, and it also sends a gioKham value.
     */
    @GET("catalog-service/api/v1/DanhMuc/gio-kham")
    ApiSingle<BaseResponse<ListResponse<GioKham>>> getGioKham(@Query("maKhoa") String maKhoa, @Query("ngayKham") String ngayKham, @Query("gioKham") String gioKham);

    @GET("catalog-service/api/v1/HISCatalog/gio-kham")
    ApiSingle<BaseResponse<ListResponse<GioKham>>> getGioKhamHIS(@Query("maCSYT") String maCSYT, @Query("maPhongKham") String maPhongKham, @Query("ngayKham") String ngayKham, @Query("maBacSi") String maBacSi);

    @GET("catalog-service/api/v2/DanhMuc/gio-kham-offline")
    ApiSingle<BaseResponse<ListResponse<GioKham>>> getGioKhamOfflineV2(@Query("maCSYT") String maCSYT, @Query("maPhongKham") String maPhongKham, @Query("ngayKham") String ngayKham, @Query("maYeuCau") String maYeuCau);

    /**
     * This lookup answers a single PhiDichVu rather than a list. maDoiTuong is a further key
     * alongside the facility, room and request codes.
     */
    @GET("catalog-service/api/v2/DanhMuc/phi-dich-vu")
    ApiSingle<BaseResponse<PhiDichVu>> getPhiDichVuV2(@Query("maCSYT") String maCSYT, @Query("maPhongKham") String maPhongKham, @Query("maYeuCau") String maYeuCau, @Query("maDoiTuong") String maDoiTuong);

    /**
     * Returns ThoiGianDatLich entries keyed by facility, department, doctor and day.
     */
    @GET("catalog-service/api/v1/DanhMuc/block-online")
    ApiSingle<BaseResponse<ListResponse<ThoiGianDatLich>>> getBlockOnline(@Query("maCSYT") String maCSYT, @Query("maKhoa") String maKhoa, @Query("maBacSi") String maBacSi, @Query("ngayKham") String ngayKham);

    @GET("catalog-service/api/v1/DanhMuc/tinh-thanh-vaccine")
    ApiSingle<BaseResponse<ListResponse<TinhThanhVaccine>>> dsTinhThanhVaccine();

    /**
     * Vaccination rounds are narrowed by maTinh, as districts are.
     */
    @GET("catalog-service/api/v1/DanhMuc/dot-tiem")
    ApiSingle<BaseResponse<ListResponse<DotTiem>>> dsDotTiem(@Query("maTinh") String maTinh);

    @GET("catalog-service/api/v1/DanhMuc/cau-hoi-benh-nhan")
    ApiSingle<BaseResponse<ListResponse<PatientQuestion>>> patientQuestions(@Query("maCSYT") String maCSYT);

    /**
     * Both terms lookups take no arguments and answer one DieuKhoan each, not a list.
     */
    @GET("catalog-service/api/v1/DanhMuc/dieu-khoan")
    ApiSingle<BaseResponse<DieuKhoan>> getDieuKhoan();

    @GET("catalog-service/api/v1/DanhMuc/dieu-khoan-thanh-toan")
    ApiSingle<BaseResponse<DieuKhoan>> getDieuKhoanThanhToan();

    @GET("catalog-service/api/v1/DanhMuc/vaccine")
    ApiSingle<BaseResponse<ListResponse<CatalogVaccine>>> dsVaccine();

    @GET("catalog-service/api/v1/DanhMuc/loai-giay-to")
    ApiSingle<BaseResponse<ListResponse<LoaiGiayTo>>> loaiGiayTo();

    @GET("catalog-service/api/v1/DanhMuc/loai-kham-benh")
    ApiSingle<BaseResponse<ListResponse<LoaiKhamBenh>>> loaiKhamBenh();
}
