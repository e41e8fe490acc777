/*
 * Declares the HTTP calls the client makes to one backend service, as a Retrofit interface with no
 * code of its own. Retrofit builds a proxy whose methods turn their arguments into path segments,
 * query parameters or a serialized request body, then send the request to the annotated relative
 * path. Every method returns ApiSingle wrapping a BaseResponse. That payload is one model, a
 * ListResponse of models, a DefaultResponse, an Integer, or untyped where the raw BaseResponse is
 * used. The interface holds no state and imposes no call order, so any sequencing between
 * endpoints lives in the callers. ApiSingle is not Retrofit's own Call type, so the Retrofit
 * instance needs a call adapter that produces it and a converter that can read and write these
 * models.
 */
package com.briveren.it3.ralvaza.data.service;

import com.briveren.it3.ralvaza.data.model.ThoiGianDatLich;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.DefaultResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.call.ThongTinCuocGoiParam;
import com.briveren.it3.ralvaza.data.model.home.Home;
import com.briveren.it3.ralvaza.data.model.home.ThongBao;
import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;
import com.briveren.it3.ralvaza.data.model.patient.Appointment;
import com.briveren.it3.ralvaza.data.model.patient.Banner;
import com.briveren.it3.ralvaza.data.model.patient.BenhAnRespone;
import com.briveren.it3.ralvaza.data.model.patient.BenhNhan;
import com.briveren.it3.ralvaza.data.model.patient.CapNhatTTBaoHiemParam;
import com.briveren.it3.ralvaza.data.model.patient.CapNhatTTHanhChinhParam;
import com.briveren.it3.ralvaza.data.model.patient.CapNhatTTLienLacParam;
import com.briveren.it3.ralvaza.data.model.patient.CapNhatTiemVaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.CheckBHYTParam;
import com.briveren.it3.ralvaza.data.model.patient.CheckCoDangKyKham;
import com.briveren.it3.ralvaza.data.model.patient.CheckTheBHYTResponse;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietBenhAnResponse;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietDonThuocParam;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietLichHen;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietLichSuKCB;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietThanhToanHisParam;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietVienPhiParam;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietXetNghiemResponse;
import com.briveren.it3.ralvaza.data.model.patient.ChiaSe;
import com.briveren.it3.ralvaza.data.model.patient.ChiaSeBody;
import com.briveren.it3.ralvaza.data.model.patient.ChitietChuanDoanHinhAnhResponse;
import com.briveren.it3.ralvaza.data.model.patient.CountChiaSe;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamNgayParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyTiemVaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.DanhGiaBacSiParam;
import com.briveren.it3.ralvaza.data.model.patient.DanhGiaUngDungParam;
import com.briveren.it3.ralvaza.data.model.patient.DanhSachLichNhacThuoc;
import com.briveren.it3.ralvaza.data.model.patient.DatLichKhamResponse;
import com.briveren.it3.ralvaza.data.model.patient.DatLichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.DiUng;
import com.briveren.it3.ralvaza.data.model.patient.Doctor;
import com.briveren.it3.ralvaza.data.model.patient.DoctorCalendar;
import com.briveren.it3.ralvaza.data.model.patient.DoctorFavoriteParam;
import com.briveren.it3.ralvaza.data.model.patient.DonThuocResponse;
import com.briveren.it3.ralvaza.data.model.patient.EnableSmsParam;
import com.briveren.it3.ralvaza.data.model.patient.GiayToMacDinhParam;
import com.briveren.it3.ralvaza.data.model.patient.HistoryAdvisory;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.HoSoSucKhoe;
import com.briveren.it3.ralvaza.data.model.patient.HoSoSucKhoeResponse2;
import com.briveren.it3.ralvaza.data.model.patient.HoSoTienSu;
import com.briveren.it3.ralvaza.data.model.patient.HuyLichKhamBenh;
import com.briveren.it3.ralvaza.data.model.patient.HuyTiemVaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.KhangNguyen;
import com.briveren.it3.ralvaza.data.model.patient.KhaoSatBenhAn;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;
import com.briveren.it3.ralvaza.data.model.patient.LichNhacThuoc;
import com.briveren.it3.ralvaza.data.model.patient.LichSuChiaSe;
import com.briveren.it3.ralvaza.data.model.patient.LichSuDangKyParam;
import com.briveren.it3.ralvaza.data.model.patient.LichSuGiaoDichParam;
import com.briveren.it3.ralvaza.data.model.patient.LichSuKCB;
import com.briveren.it3.ralvaza.data.model.patient.LichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.LichTiemChung;
import com.briveren.it3.ralvaza.data.model.patient.ListCsytParam;
import com.briveren.it3.ralvaza.data.model.patient.ListDonThuocParam;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;
import com.briveren.it3.ralvaza.data.model.patient.ListVienPhi;
import com.briveren.it3.ralvaza.data.model.patient.MaThanhToan;
import com.briveren.it3.ralvaza.data.model.patient.MaThanhToanHIS;
import com.briveren.it3.ralvaza.data.model.patient.MakeAppointmentParam;
import com.briveren.it3.ralvaza.data.model.patient.NhanKhauHgd;
import com.briveren.it3.ralvaza.data.model.patient.Patient;
import com.briveren.it3.ralvaza.data.model.patient.PatientInfo;
import com.briveren.it3.ralvaza.data.model.patient.QuanHeGiaDinh;
import com.briveren.it3.ralvaza.data.model.patient.SoLichHenTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.ThanhToanLaiParam;
import com.briveren.it3.ralvaza.data.model.patient.ThemGiayToParam;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianDatLichParam;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinChiaSe;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinDangKyKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinDichVuKyThuat;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinHanhChinh;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinSinhSanResponse;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinTiemChung;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinTienSuResponse;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinYBa;
import com.briveren.it3.ralvaza.data.model.patient.UrlKhaoSat;
import com.briveren.it3.ralvaza.data.model.patient.VNPTPayParam;
import com.briveren.it3.ralvaza.data.model.patient.VaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.VienPhiParam;
import com.briveren.it3.ralvaza.data.model.patient.XoaLichNhacThuocParam;
import com.briveren.it3.ralvaza.data.model.patient.XoaListYBaParam;

import reactive.ApiSingle;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * All paths are relative with no leading slash, so Retrofit resolves them under the base URL's own
 * path segment. Retrofit refuses to build with a base URL that does not end in a slash.
 */
public interface PatientService {
    /**
     * The id argument replaces {id} after URL encoding, so a value containing a slash or space
     * stays one escaped segment. A null id makes Retrofit throw before any request is sent.
     */
    @GET("business-service/api/v1/Patient/get-doctor-by-id/{id}")
    ApiSingle<BaseResponse<Doctor>> getDoctorById(@Path("id") String id);

    /**
     * Uses the same single id slot as getDoctorById, but the payload is a ListResponse of
     * DoctorCalendar entries rather than one Doctor.
     */
    @GET("business-service/api/v1/Patient/get-doctor-calendar/{id}")
    ApiSingle<BaseResponse<ListResponse<DoctorCalendar>>> getDoctorCalendar(@Path("id") String id);

    /**
     * The request carries no path, query or body data, so whatever selects the records must come
     * from outside this interface.
     */
    @GET("business-service/api/v1/BenhNhan/check-co-dang-ky-kham")
    ApiSingle<BaseResponse<ListResponse<CheckCoDangKyKham>>> checkCoDangKyKham();

    /**
     * maPhong fills the last path segment, and the response is one ThongTinCuocGoiParam rather
     * than a list.
     */
    @GET("business-service/api/v1/Device/get-thong-tin-cuoc-goi/{maPhong}")
    ApiSingle<BaseResponse<ThongTinCuocGoiParam>> getThongTinCuocGoi(@Path("maPhong") String maPhong);

    /**
     * maDangKy is the only input, and the payload is a single PatientInfo object.
     */
    @GET("business-service/api/v3/BenhNhan/thong-tin-benh-nhan/{maDangKy}")
    ApiSingle<BaseResponse<PatientInfo>> getPatientInfo(
            @Path("maDangKy") String maDangKy
    );

    @GET("business-service/api/ThongTinYTe/chi-phi-kham-benh/{maCSYT}/{hoSoBenhAnId}")
    ApiSingle<BaseResponse<ListResponse<VienPhiParam>>> getThongTinVienPhi(
            @Path("maCSYT") String maCSYT,
            @Path("hoSoBenhAnId") String hoSoBenhAnId
    );

    /**
     * The AddPatientParam is serialized by the configured converter into the POST body, and a null
     * argument makes Retrofit throw instead of sending an empty body. editPatient sends the same
     * type with PUT to a different path.
     */
    @POST("business-service/api/v4/BenhNhan/them-nguoi-nhan-tu-van")
    ApiSingle<BaseResponse<DefaultResponse>> addPatient(
            @Body AddPatientParam addPatientParam
    );

    /**
     * Takes no arguments and returns the Appointment items inside a ListResponse.
     */
    @GET("business-service/api/v1/Patient/list-appointment")
    ApiSingle<BaseResponse<ListResponse<Appointment>>> listAppointment();

    /**
     * All four query values are Strings, and a null one is left out of the URL entirely. For
     * example, listDoctor(null, "1", "10", null) sends only PageNumber=1&PageSize=10, while an
     * empty string instead sends the key with no value, such as date=.
     */
    @GET("business-service/api/v1/Patient/list-doctor")
    ApiSingle<BaseResponse<ListResponse<Doctor>>> listDoctor(
            @Query("date") String date, @Query("PageNumber") String pageNumber, @Query("PageSize") String pageSize, @Query("Keyword") String keyword
    );

    /**
     * Ten optional String filters, each dropped from the URL when null. The query names, including
     * the capitalised PageNumber, PageSize and Keyword, must match the server exactly, because
     * they are sent as written here.
     */
    @GET("business-service/api/v1/Patient/search-doctor")
    ApiSingle<BaseResponse<ListResponse<Doctor>>> searchDoctor(
            @Query("date") String date, @Query("startTime") String startTime, @Query("endTime") String endTime,
            @Query("hospital") String hospital, @Query("specialist") String specialist, @Query("waiting") String waiting,
            @Query("fee") String fee, @Query("PageNumber") String pageNumber, @Query("PageSize") String pageSize, @Query("Keyword") String keyword
    );

    /**
     * Pages through the same Doctor type as listDoctor and searchDoctor, with the same three
     * paging and keyword query names.
     */
    @GET("business-service/api/v1/Patient/danh-sach-bac-sy-yeu-thich")
    ApiSingle<BaseResponse<ListResponse<Doctor>>> listDoctorFavorite(
            @Query("PageNumber") String pageNumber, @Query("PageSize") String pageSize, @Query("Keyword") String keyword
    );

    /**
     * The DoctorFavoriteParam body is the only input, so it must carry whatever identifies the
     * doctor to add.
     */
    @POST("business-service/api/v1/Patient/them-bac-sy-yeu-thich")
    ApiSingle<BaseResponse<DefaultResponse>> updateDoctorFavorite(@Body DoctorFavoriteParam doctorFavoriteParam);

    /**
     * Sends the same DoctorFavoriteParam as updateDoctorFavorite, so the two calls differ only in
     * verb and path.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "business-service/api/v1/Patient/xoa-bac-sy-yeu-thich")
    ApiSingle<BaseResponse<DefaultResponse>> removeDoctorFavorite(@Body DoctorFavoriteParam doctorFavoriteParam);

    /**
     * The Java parameter rowID is sent under the query name bacSyRowId. Renaming the Java
     * parameter leaves the request unchanged, but editing the annotation string changes it.
     */
    @GET("business-service/api/v1/Patient/khung-gio-ranh-bac-sy")
    ApiSingle<BaseResponse<ListResponse<ThoiGianDatLich>>> listKhungGioRanhBacSi(
            @Query("bacSyRowId") String rowID, @Query("date") String date, @Query("PageNumber") String pageNumber, @Query("PageSize") String pageSize, @Query("Keyword") String keyword
    );

    /**
     * Paging values are Strings, so a caller passes "1" rather than 1, and null drops the
     * parameter.
     */
    @GET("business-service/api/v1/Patient/list-patient")
    ApiSingle<BaseResponse<ListResponse<Patient>>> listPatient(@Query("PageNumber") String pageNumber, @Query("PageSize") String pageSize, @Query("Keyword") String keyword);

    /**
     * Returns MaThanhToan rather than DefaultResponse. So do dangKyKhamBenh, capnhat_dangkyKham,
     * dangKyKhamCSYT, thanhToanLai, tuVanCovid and xoaLichTaiKham.
     */
    @POST("business-service/api/v3/BenhNhan/dang-ky-tai-kham")
    ApiSingle<BaseResponse<MaThanhToan>> datLichTaiKham(
            @Body DatLichTaiKhamParam datLichTaiKhamParam
    );

    /**
     * Takes the same tuNgay and denNgay pair as dsLichTaiKham, but returns one
     * SoLichHenTaiKhamParam instead of a list.
     */
    @GET("business-service/api/v3/BenhNhan/count-lich-hen-tai-kham")
    ApiSingle<BaseResponse<SoLichHenTaiKhamParam>> demLichTaiKham(
            @Query("tuNgay") String tuNgay,
            @Query("denNgay") String denNgay
    );

    /**
     * The date bounds are query parameters, so either may be null and simply left out of the URL.
     */
    @GET("business-service/api/v1/BenhNhan/danh-sach-lich-hen-tai-kham")
    ApiSingle<BaseResponse<ListResponse<LichTaiKhamParam>>> dsLichTaiKham(
            @Query("tuNgay") String tuNgay,
            @Query("denNgay") String denNgay
    );

    @DELETE("business-service/api/v3/BenhNhan/xoa-dang-ky-tai-kham")
    ApiSingle<BaseResponse<MaThanhToan>> xoaLichTaiKham(
            @Query("maDangKy") Integer maDangKy
    );

    /**
     * maBenhVien is the only query value, and the payload is a single ThoiGianDatLichParam.
     */
    @GET("business-service/api/HIS/tra-cuu-gioi-han-thoi-gian-dat-lich")
    ApiSingle<BaseResponse<ThoiGianDatLichParam>> getGioiHanThoiGianDatLich(
            @Query("maBenhVien") String maBenhVien
    );

    /**
     * The MakeAppointmentParam body is the only input, and the reply is a DefaultResponse.
     */
    @POST("business-service/api/v1/Patient/make-appointment")
    ApiSingle<BaseResponse<DefaultResponse>> makeAppointment(@Body MakeAppointmentParam makeAppointmentParam);

    /**
     * Calls a separate path from getHoSoSucKhoe and yields HoSoSucKhoeResponse2 rather than
     * HoSoSucKhoe.
     */
    @GET("business-service/api/v1/HoSoSucKhoeMobile/get-ho-so-suc-khoe-2")
    ApiSingle<BaseResponse<HoSoSucKhoeResponse2>> getHoSoSucKhoe2();

    /**
     * dungChiaSe, xacNhanChiaSe and tuChoiChiaSe all POST a ChiaSeBody and get a ListResponse of
     * ChiaSeBody back, so only the path differs.
     */
    @POST("business-service/api/v1/HoSoSucKhoeMobile/dung-chia-se-ho-so")
    ApiSingle<BaseResponse<ListResponse<ChiaSeBody>>> dungChiaSe(@Body ChiaSeBody chiaSeBody);

    /**
     * Its payload type, HoSoSucKhoe, is also the body type that guiYeuCauChiaSe sends.
     */
    @GET("business-service/api/v1/HoSoSucKhoeMobile/get-ho-so-suc-khoe")
    ApiSingle<BaseResponse<HoSoSucKhoe>> getHoSoSucKhoe();

    /**
     * This method, getDangChiaSe and getDuocChiaSe take no arguments and share the ListResponse of
     * ChiaSe payload, so only the path tells them apart.
     */
    @GET("business-service/api/v1/HoSoSucKhoeMobile/danh-sach-yeu-cau-chia-se-ho-so")
    ApiSingle<BaseResponse<ListResponse<ChiaSe>>> getChoChiaSe();

    @GET("business-service/api/v1/HoSoSucKhoeMobile/danh-sach-dang-chia-se-ho-so")
    ApiSingle<BaseResponse<ListResponse<ChiaSe>>> getDangChiaSe();

    @GET("business-service/api/v1/HoSoSucKhoeMobile/danh-sach-duoc-chia-se-ho-so")
    ApiSingle<BaseResponse<ListResponse<ChiaSe>>> getDuocChiaSe();

    /**
     * Uses PUT with the same AddPatientParam type that addPatient POSTs, so one populated object
     * can feed either call.
     */
    @PUT("business-service/api/v4/BenhNhan/cap-nhat-nguoi-nhan-tu-van")
    ApiSingle<BaseResponse<DefaultResponse>> editPatient(@Body AddPatientParam addPatientParam);

    /**
     * density is a boxed Float sent through its toString, so 2f becomes density=2.0 and 1.5f
     * becomes density=1.5. A null value omits the parameter.
     */
    @GET("business-service/api/v1/Manual/danh-sach-banner")
    ApiSingle<BaseResponse<ListResponse<Banner>>> dsBanner(@Query("density") Float density);

    /**
     * The raw BaseResponse fixes no payload type, so callers get no compile-time type for any data
     * it carries. The int path value is always present, and the LichNhacThuoc body is sent with
     * it.
     */
    @POST("business-service/api/v2/BenhNhan/sua-lich-uong-thuoc/{idLichNhac}")
    ApiSingle<BaseResponse> suaLichNhacThuoc(@Body LichNhacThuoc lichNhacThuoc, @Path("idLichNhac") int idLichNhac);


    /**
     * The only method here whose payload is a bare Integer.
     */
    @POST("business-service/api/v2/BenhNhan/them-lich-uong-thuoc")
    ApiSingle<BaseResponse<Integer>> themLichNhacThuoc(@Body LichNhacThuoc lichNhacThuoc);

    /**
     * The int id goes straight into the path, so 7 yields .../xoa-lich-uong-thuoc/7.
     */
    @DELETE("business-service/api/v2/BenhNhan/xoa-lich-uong-thuoc/{idLichNhacThuoc}")
    ApiSingle<BaseResponse<DefaultResponse>> xoaLichNhacThuoc(@Path("idLichNhacThuoc") int idLichNhacThuoc);

    @POST("business-service/api/v1/BenhNhan/xoa-list-lich-nhac-thuoc")
    ApiSingle<BaseResponse<DefaultResponse>> xoaListLichNhacThuoc(@Body XoaLichNhacThuocParam xoaLichNhacThuocParam);

    /**
     * All three filters are optional Strings, and any that are null are dropped from the query.
     */
    @GET("business-service/api/v2/BenhNhan/danh-sach-lich-uong-thuoc")
    ApiSingle<BaseResponse<ListResponse<DanhSachLichNhacThuoc>>> dsLichNhacThuoc(
            @Query("maDonThuoc") String maDonThuoc,
            @Query("maCsyt") String maCsyt,
            @Query("maBenhNhan") String maBenhNhan
    );

    /**
     * Both values are path segments, and a slash inside one is escaped to %2F rather than
     * splitting the path. For example, "a/b" is sent as a%2Fb, so text containing slashes still
     * fills one segment.
     */
    @PUT("business-service/api/v1/BenhNhan/da-dung-lich-nhac-thuoc/{idThoiGianNhacThuoc}/{ngayNhacThuoc}")
    ApiSingle<BaseResponse<DefaultResponse>> daDungLichNhacThuoc(@Path("idThoiGianNhacThuoc") String idThoiGianNhacThuoc, @Path("ngayNhacThuoc") String ngayNhacThuoc);

    /**
     * Takes only the time-slot id, unlike daDungLichNhacThuoc, which also carries a day segment.
     */
    @PUT("business-service/api/v1/BenhNhan/bo-qua-lich-nhac-thuoc/{idThoiGianNhacThuoc}")
    ApiSingle<BaseResponse<DefaultResponse>> boQuaLichNhacThuoc(@Path("idThoiGianNhacThuoc") String idThoiGianNhacThuoc);

    /**
     * Uses the same String paging trio as the other list endpoints, with null values omitted.
     */
    @GET("business-service/api/v1/Manual/lich-su-tu-van")
    ApiSingle<BaseResponse<ListResponse<HistoryAdvisory>>> historyAdvisory(
            @Query("PageNumber") String pageNumber, @Query("PageSize") String pageSize, @Query("Keyword") String keyword
    );

    /**
     * The v2 path of the same name is used by getHoSoCaNhan, with a different item type and an
     * extra banThan parameter.
     */
    @GET("business-service/api/v1/Manual/danh-sach-nguoi-than")
    ApiSingle<BaseResponse<ListResponse<BenhNhan>>> danhSachNguoiThan(
            @Query("PageNumber") String pageNumber, @Query("PageSize") String pageSize, @Query("Keyword") String keyword
    );

    /**
     * banThan is a primitive int, so it is always sent even when the String parameters are null
     * and dropped. For example, getHoSoCaNhan(1, null, null, null) sends only banThan=1.
     */
    @GET("business-service/api/v2/Manual/danh-sach-nguoi-than")
    ApiSingle<BaseResponse<ListResponse<HoSoCaNhan>>> getHoSoCaNhan(
            @Query("banThan") int banThan, @Query("PageNumber") String pageNumber, @Query("PageSize") String pageSize, @Query("Keyword") String keyword
    );

    /**
     * Takes no arguments and wraps its Home items in a ListResponse.
     */
    @GET("business-service/api/v1/BenhNhan/man-hinh-home")
    ApiSingle<BaseResponse<ListResponse<Home>>> getHomeInfo();

    /**
     * One idDangKy yields a ListResponse of ChiTietLichHen rather than a single object.
     */
    @GET("business-service/api/v1/BenhNhan/chi-tiet-dang-ky/{idDangKy}")
    ApiSingle<BaseResponse<ListResponse<ChiTietLichHen>>> getChiTietLichHen(@Path("idDangKy") String idDangKy);

    /**
     * dangKyKhamBenh (POST) and capnhat_dangkyKham (PUT) send the same DangKyKhamBenhParam type to
     * different paths. tuVanCovid sends that type as well.
     */
    @POST("business-service/api/v4/BenhNhan/dang-ky-kham-benh-benh-nhan")
    ApiSingle<BaseResponse<MaThanhToan>> dangKyKhamBenh(@Body DangKyKhamBenhParam dangKyKhamBenhParam);

    @PUT("business-service/api/v3/BenhNhan/cap-nhat-dang-ky-kham-benh-benh-nhan")
    ApiSingle<BaseResponse<MaThanhToan>> capnhat_dangkyKham(@Body DangKyKhamBenhParam dangKyKhamBenhParam);

    /**
     * dangKyKhamCSYT and dangKyKhamOffline both send DangKyKhamOfflineParam, but to different
     * paths and with different results: MaThanhToan here, DefaultResponse there.
     */
    @POST("business-service/api/v4/BenhNhan/dang-ky-kham-benh-offline")
    ApiSingle<BaseResponse<MaThanhToan>> dangKyKhamCSYT(@Body DangKyKhamOfflineParam dangKyKhamOfflineParam);

  /**
   * The only method that returns MaThanhToanHIS, and its body is a DangKyKhamNgayParam.
   */
  @POST("business-service/api/v3/BenhNhan/dang-ky-lich-hen-csyt-an-danh")
  ApiSingle<BaseResponse<MaThanhToanHIS>> dangKyKhamAnDanh(@Body DangKyKhamNgayParam dangKyKhamNgayParam);

    /**
     * dangKyId fills the path, and the payload is one ThongTinDangKyKhamParam.
     */
    @GET("business-service/api/v3/BenhNhan/thong-tin-dang-ky-kham-benh-benh-nhan/{dangKyId}")
    ApiSingle<BaseResponse<ThongTinDangKyKhamParam>> getThongTinDangKyKhamBenh(
            @Path("dangKyId") String dangKyId
    );

    /**
     * This method and the next two POST the same param type and get that same type back, differing
     * only in path.
     */
    @POST("business-service/api/v3/BenhNhan/khoi-tao-vnpt-pay")
    ApiSingle<BaseResponse<VNPTPayParam>> khoiTaoVNPTPay(@Body VNPTPayParam vnptPayParam);

    @POST("business-service/api/v1/BenhNhan/khoi-tao-vnpt-pay-an-danh")
    ApiSingle<BaseResponse<VNPTPayParam>> khoiTaoVNPTPayAnDanh(@Body VNPTPayParam vnptPayParam);

    @POST("business-service/api/v3/BenhNhan/khoi-tao-vnpt-pay-qlhk")
    ApiSingle<BaseResponse<VNPTPayParam>> khoiTaoVnptPayQlhk(@Body VNPTPayParam vnptPayParam);

    /**
     * ThanhToanLaiParam is the body, and the payload is a MaThanhToan, like the registration
     * calls.
     */
    @POST("business-service/api/v3/BenhNhan/thanh-toan-lai")
    ApiSingle<BaseResponse<MaThanhToan>> thanhToanLai(@Body ThanhToanLaiParam thanhToanLaiParam);

    @PUT("business-service/api/v1/BenhNhan/cap-nhat-trang-thai-dang-ky-dang-thanh-toan/{rowIdDangKy}")
    ApiSingle<BaseResponse<DefaultResponse>> capNhatTrangThaiThanhToan(@Path("rowIdDangKy") String rowIdDangKy);

    /**
     * Takes no arguments and returns a ListResponse of LichSuGiaoDichParam.
     */
    @GET("business-service/api/v1/BenhNhan/lich-su-thanh-toan")
    ApiSingle<BaseResponse<ListResponse<LichSuGiaoDichParam>>> getLichSuGiaoDich();

    /**
     * Uses the shared String paging trio, and its LichHenKham items are the type that
     * huyLichHenKham accepts as a body.
     */
    @GET("business-service/api/v1/Manual/danh-sach-dang-ky")
    ApiSingle<BaseResponse<ListResponse<LichHenKham>>> dsLichHenKham(
            @Query("PageNumber") String pageNumber, @Query("PageSize") String pageSize, @Query("Keyword") String keyword
    );

    @DELETE("business-service/api/v1/BenhNhan/xoa-benh-nhan/{rowIdBenhNhan}")
    ApiSingle<BaseResponse> xoaHoSoNguoiThan(@Path("rowIdBenhNhan") String rowIdBenhNhan);

    /**
     * The CapNhatTiemVaccineParam body is sent by PUT, and the reply is a DefaultResponse.
     */
    @PUT("business-service/api/VacXin/cap-nhat-lich-tiem-chung")
    ApiSingle<BaseResponse<DefaultResponse>> capNhatVaccine(@Body CapNhatTiemVaccineParam capNhatTiemVaccineParam);

    /**
     * The ThemGiayToParam body is POSTed, and the reply is a DefaultResponse.
     */
    @POST("business-service/api/v1/BenhNhan/them-giay-to-benh-nhan")
    ApiSingle<BaseResponse<DefaultResponse>> themGiayTo(@Body ThemGiayToParam themGiayToParam);

    /**
     * Uses the shared String paging trio, and returns a ListResponse of ThongBao.
     */
    @GET("business-service/api/v1/ThongBao/danh-sach-thong-bao")
    ApiSingle<BaseResponse<ListResponse<ThongBao>>> loadDSThongBao(
            @Query("PageNumber") String pageNumber, @Query("PageSize") String pageSize, @Query("Keyword") String keyword
    );

    /**
     * Appends the int id to the same base path that setDaDocTatCa calls with no id segment.
     */
    @PUT("business-service/api/v1/ThongBao/set-da-doc/{id}")
    ApiSingle<BaseResponse> setDaDoc(@Path("id") int id);

    /**
     * A PUT with neither path value nor body, so Retrofit sends an empty request body. Like
     * setDaDoc, it returns a raw BaseResponse.
     */
    @PUT("business-service/api/v1/ThongBao/set-da-doc")
    ApiSingle<BaseResponse> setDaDocTatCa();

    // DELETE with a request body needs the generic HTTP annotation
    @HTTP(hasBody = true, method = "DELETE", path = "business-service/api/VacXin/huy-lich-tiem-chung")
    ApiSingle<BaseResponse<DefaultResponse>> huyTiemVaccine(@Body HuyTiemVaccineParam huyTiemVaccineParam);

    /**
     * This method and huyLichHenKham PUT to the same path, one with a HuyLichKhamBenh and one with
     * a whole LichHenKham. The body the server receives therefore depends on which type the caller
     * picks.
     */
    @PUT("business-service/api/v1/Manual/huy-dang-ky-kham-benh")
    ApiSingle<BaseResponse<DefaultResponse>> huyLichHenKhamBenh(@Body HuyLichKhamBenh huyLichKhamBenh);

    /**
     * The full LichHenKham is serialized as given, so every field the converter writes goes to the
     * server.
     */
    @PUT("business-service/api/v1/Manual/huy-dang-ky-kham-benh")
    ApiSingle<BaseResponse<DefaultResponse>> huyLichHenKham(@Body LichHenKham lichHenKham);

    @POST("business-service/api/v1/BenhNhan/danh-gia-bac-si")
    ApiSingle<BaseResponse<CheckBHYTParam>> danhGiaBacSi(@Body DanhGiaBacSiParam danhGiaBacSiParam);

    /**
     * DanhGiaUngDungParam is the only input, and the reply is a DefaultResponse.
     */
    @POST("business-service/api/v1/BenhNhan/danh-gia-ung-dung")
    ApiSingle<BaseResponse<DefaultResponse>> danhGiaUngDung(@Body DanhGiaUngDungParam danhGiaUngDungParam);

    /**
     * hinhThucKham is a primitive int and is always sent, even when it is 0. idBenhNhan is omitted
     * when null.
     */
    @GET("business-service/api/v1/BenhNhan/chi-tiet-dang-ky-gan-nhat")
    ApiSingle<BaseResponse<ListResponse<DatLichKhamResponse>>> getChiTietDangKyGanNhat(
            @Query("idBenhNhan") String idBenhNhan,
            @Query("hinhThucKham") int hinhThucKham
    );


    @POST("business-service/api/v1/BenhNhan/dang-ky-kham-offline")
    ApiSingle<BaseResponse<DefaultResponse>> dangKyKhamOffline(@Body DangKyKhamOfflineParam dangKyKhamOfflineParam);

    /**
     * Sends the same HuyLichKhamBenh body type as huyLichHenKhamBenh, but to a different path.
     */
    @PUT("business-service/api/v2/BenhNhan/huy-dang-ky-kham-offline")
    ApiSingle<BaseResponse<DefaultResponse>> huyDangKyKhamOffline(
            @Body HuyLichKhamBenh huyLichKhamBenh
    );

    /**
     * Query values are percent-encoded by Retrofit, so a hoTen with spaces or non-ASCII letters
     * arrives encoded. A null value drops its key.
     */
    @GET("business-service/api/v3/BenhNhan/check-the-bhyt")
    ApiSingle<BaseResponse<CheckTheBHYTResponse>> checkTheBHYT(
            @Query("ma") String ma,
            @Query("hoTen") String hoTen,
            @Query("ngaySinh") String ngaySinh
    );

    /**
     * This method and the next two each POST their own param type and share the DefaultResponse
     * result.
     */
    @POST("business-service/api/v1/BenhNhan/cap-nhat-bhyt-benh-nhan")
    ApiSingle<BaseResponse<DefaultResponse>> capNhatTTBaoHiem(
            @Body CapNhatTTBaoHiemParam capNhatTTBaoHiemParam
    );

    @POST("business-service/api/v1/BenhNhan/cap-nhat-ttll-benh-nhan")
    ApiSingle<BaseResponse<DefaultResponse>> capNhatTTLienLac(
            @Body CapNhatTTLienLacParam capNhatTTLienLacParam
    );

    @POST("business-service/api/v1/BenhNhan/cap-nhat-tthc-benh-nhan")
    ApiSingle<BaseResponse<DefaultResponse>> capNhatTTHanhChinh(
            @Body CapNhatTTHanhChinhParam capNhatTTHanhChinhParam
    );

    /**
     * Puts idBenhNhan in the path, unlike checkTheBHYT, which sends its inputs as query values and
     * returns a different type.
     */
    @GET("business-service/api/v1/BenhNhan/check-bhyt/{idBenhNhan}")
    ApiSingle<BaseResponse<ListResponse<CheckBHYTParam>>> checkBHYT(
            @Path("idBenhNhan") String idBenhNhan
    );

    /**
     * GiayToMacDinhParam is the body, and the reply is a DefaultResponse.
     */
    @POST("business-service/api/v1/BenhNhan/set-giay-to-mac-dinh")
    ApiSingle<BaseResponse<DefaultResponse>> datMacDinh(@Body GiayToMacDinhParam giayToMacDinhParam);

    /**
     * Mixes one required path slot with three optional query values. getDsVienPhiFromeHome,
     * getDsDonThuocFromeHome and getThongTinCanLamSang use the same shape.
     */
    @GET("business-service/api/ThongTinYTe/lich-su-kham-benh/{maCSYT}")
    ApiSingle<BaseResponse<ListResponse<BenhAnRespone>>> getDanhSachBenhAn(
            @Path("maCSYT") String maCSYT,
            @Query("tuNgay") String tuNgay,
            @Query("denNgay") String denNgay,
            @Query("maBenhNhan") String maBenhNhan
    );


    /**
     * Returns the same ListDonThuocParam items as getDsDonThuocFromeHome, but is keyed by a record
     * id in the path rather than by a date range.
     */
    @GET("business-service/api/ThongTinYTe/list-don-thuoc/{maCSYT}/{hoSoBenhAnId}")
    ApiSingle<BaseResponse<ListResponse<ListDonThuocParam>>> getDsDonThuoc(
            @Path("maCSYT") String maCSYT,
            @Path("hoSoBenhAnId") String hoSoBenhAnId
    );

    /**
     * loaiPhieu is a primitive int, so loaiPhieu=0 still appears in the URL. The item type is
     * shared with getThongTinCanLamSang.
     */
    @GET("business-service/api/ThongTinYTe/list-dich-vu-ky-thuat/{maCSYT}/{hoSoBenhAnId}")
    ApiSingle<BaseResponse<ListResponse<ThongTinDichVuKyThuat>>> getThongTinDichVuKyThuat(
            @Path("maCSYT") String maCSYT,
            @Path("hoSoBenhAnId") String hoSoBenhAnId,
            @Query("loaiPhieu") int loaiPhieu
    );

    /**
     * The second path slot is maBenhPham, and the result is a ListResponse of
     * ChiTietDonThuocParam.
     */
    @GET("business-service/api/ThongTinYTe/chi-tiet-don-thuoc/{maCSYT}/{maBenhPham}")
    ApiSingle<BaseResponse<ListResponse<ChiTietDonThuocParam>>> getChiTietDonThuoc(
            @Path("maCSYT") String maCSYT,
            @Path("maBenhPham") String maBenhPham
    );

    /**
     * Both path values are required, and the detail comes back as a ListResponse of
     * ChiTietBenhAnResponse.
     */
    @GET("business-service/api/ThongTinYTe/thong-tin-benh-an/{maCSYT}/{benhAnId}")
    ApiSingle<BaseResponse<ListResponse<ChiTietBenhAnResponse>>> getChiTietBenhAn(
            @Path("maCSYT") String maCSYT,
            @Path("benhAnId") String benhAnId
    );

    /**
     * Shares the dichvukhambenhid slot with getChiTietXetNghiem, but returns image-result items of
     * its own type.
     */
    @GET("business-service/api/ThongTinYTe/list-chuan-doan-hinh-anh/{maCSYT}/{dichvukhambenhid}")
    ApiSingle<BaseResponse<ListResponse<ChitietChuanDoanHinhAnhResponse>>> getChiTietChuanDoanHA(
            @Path("maCSYT") String maCSYT,
            @Path("dichvukhambenhid") String dichvukhambenhid
    );

    @GET("business-service/api/ThongTinYTe/list-chi-tiet-dich-vu-ky-thuat/{maCSYT}/{dichvukhambenhid}")
    ApiSingle<BaseResponse<ListResponse<ChiTietXetNghiemResponse>>> getChiTietXetNghiem(
            @Path("maCSYT") String maCSYT,
            @Path("dichvukhambenhid") String dichvukhambenhid
    );

    /**
     * Unlike getChiTietDonThuoc, both identifiers go in the query string, so either may be null
     * and dropped.
     */
    @GET("business-service/api/HISV2/thong-tin-don-thuoc")
    ApiSingle<BaseResponse<ListResponse<DonThuocResponse>>> chitietDonThuoc(
            @Query("maDonVi") String maDonVi,
            @Query("maDonThuoc") String maDonThuoc
    );

    /**
     * Same path-plus-three-queries shape as getDanhSachBenhAn, returning ListVienPhi items.
     */
    @GET("business-service/api/ThongTinYTe/thong-tin-chi-phi-kham-chua-benh/{maCSYT}")
    ApiSingle<BaseResponse<ListResponse<ListVienPhi>>> getDsVienPhiFromeHome(
            @Path("maCSYT") String maCSYT,
            @Query("tuNgay") String tuNgay,
            @Query("denNgay") String denNgay,
            @Query("maBenhNhan") String maBenhNhan
    );

    @GET("business-service/api/ThongTinYTe/danh-sach-don-thuoc-benh-nhan/{maCSYT}")
    ApiSingle<BaseResponse<ListResponse<ListDonThuocParam>>> getDsDonThuocFromeHome(
            @Path("maCSYT") String maCSYT,
            @Query("tuNgay") String tuNgay,
            @Query("denNgay") String denNgay,
            @Query("maBenhNhan") String maBenhNhan
    );

    /**
     * The Java names tungay and den_ngay are sent as tuNgay and denNgay. page and size are
     * primitive ints and always appear, so page=0&size=0 is sent when they are zero.
     */
    @GET("business-service/api/v1/HoSoSucKhoeMobile/lich-su-kcb")
    ApiSingle<BaseResponse<ListResponse<LichSuKCB>>> getDsLichSuKCB(
            @Query("pId") String pId,
            @Query("tuNgay") String tungay,
            @Query("denNgay") String den_ngay,
            @Query("tenBenh") String tenBenh,
            @Query("page") int page,
            @Query("size") int size
    );

    /**
     * Both pId and documentId are optional query Strings.
     */
    @GET("business-service/api/v1/HoSoSucKhoeMobile/chi-tiet-lich-su-kcb")
    ApiSingle<BaseResponse<ListResponse<ChiTietLichSuKCB>>> getChiTietLichSuKCB(
            @Query("pId") String pId,
            @Query("documentId") String documentId
    );

    /**
     * This method and the two below take only pId and return one object each rather than a list.
     */
    @GET("business-service/api/v1/HoSoSucKhoeMobile/thong-tin-benh-nhan")
    ApiSingle<BaseResponse<ThongTinHanhChinh>> getThongTinHanhChinh(
            @Query("pId") String pId
    );

    @GET("business-service/api/v1/HoSoSucKhoeMobile/thong-tin-tien-su")
    ApiSingle<BaseResponse<ThongTinTienSuResponse>> getThongTinTienSu(
            @Query("pId") String pId
    );

    @GET("business-service/api/v1/HoSoSucKhoeMobile/thong-tin-sinh-san")
    ApiSingle<BaseResponse<ThongTinSinhSanResponse>> getThongTinSinhSan(
            @Query("pId") String pId
    );

    /**
     * Paged the same way as getDsLichSuKCB, with an extra maKhangNguyen filter that is dropped
     * when null.
     */
    @GET("business-service/api/v1/HoSoSucKhoeMobile/tien-su-tiem-chung")
    ApiSingle<BaseResponse<ListResponse<ThongTinTiemChung>>> getDsThongTinTiemChung(
            @Query("pId") String pId,
            @Query("tuNgay") String tungay,
            @Query("denNgay") String den_ngay,
            @Query("maKhangNguyen") String maKhangNguyen,
            @Query("page") int page,
            @Query("size") int size
    );

    /**
     * pId is the only input, and QuanHeGiaDinh items come back in a ListResponse.
     */
    @GET("business-service/api/v1/HoSoSucKhoeMobile/quan-he-gia-dinh")
    ApiSingle<BaseResponse<ListResponse<QuanHeGiaDinh>>> getDsQuanHeGiaDinh(
            @Query("pId") String pId
    );

    @GET("business-service/api/ThongTinYTe/danh-sach-can-lam-san/{maCSYT}")
    ApiSingle<BaseResponse<ListResponse<ThongTinDichVuKyThuat>>> getThongTinCanLamSang(
            @Path("maCSYT") String maCSYT,
            @Query("tuNgay") String tuNgay,
            @Query("denNgay") String denNgay,
            @Query("maBenhNhan") String maBenhNhan
    );

    /**
     * Both dates are path segments, so neither may be null and any slash inside is escaped to %2F.
     * dsLichTaiKham, by contrast, sends its dates as optional queries.
     */
    @GET("business-service/api/v1/BenhNhan/lich-su-dang-ky/{tuNgay}/{denNgay}")
    ApiSingle<BaseResponse<ListResponse<LichSuDangKyParam>>> getLichSuDangKy(
            @Path("tuNgay") String tuNgay,
            @Path("denNgay") String denNgay
    );

    @POST("business-service/api/v1/HoSoSucKhoeMobile/tim-kiem-nhan-khau-map")
    ApiSingle<BaseResponse<ListResponse<NhanKhauHgd>>> getNhanKhau();

    /**
     * Takes no arguments and returns ListTaiKhoanParam items.
     */
    @GET("business-service/api/ThongTinYTe/danh-sach-tai-khoan")
    ApiSingle<BaseResponse<ListResponse<ListTaiKhoanParam>>> getDsTaiKhoan();

    /**
     * ListCsytParam is POSTed as the body, and EnableSmsParam items come back.
     */
    @POST("business-service/api/HISCatalog/tra-cuu-cau-hinh-csyt")
    ApiSingle<BaseResponse<ListResponse<EnableSmsParam>>> traCuuCauHinhCsyt(
            @Body ListCsytParam listCsytParam
    );

    /**
     * Sends the same DangKyKhamBenhParam body type as dangKyKhamBenh, and likewise receives a
     * MaThanhToan.
     */
    @POST("business-service/api/v3/BenhNhan/dang-ky-tu-van-covid")
    ApiSingle<BaseResponse<MaThanhToan>> tuVanCovid(@Body DangKyKhamBenhParam dangKyKhamBenhParam);

    /**
     * Uses the same two path slots as getThongTinVienPhi, but returns ChiTietVienPhiParam items.
     */
    @GET("business-service/api/ThongTinYTe/chi-phi-kham-benh-chi-tiet/{maCSYT}/{hoSoBenhAnId}")
    ApiSingle<BaseResponse<ListResponse<ChiTietVienPhiParam>>> getChiTietVienPhi(
            @Path("maCSYT") String maCSYT,
            @Path("hoSoBenhAnId") String hoSoBenhAnId
    );


    /**
     * maCoSoYTe and maThanhToan are optional query Strings, and a single object is returned.
     */
    @GET("business-service/api/HIS/get-chi-tiet-thanh-toan-his")
    ApiSingle<BaseResponse<ChiTietThanhToanHisParam>> getChiTietThanhToanHis(
            @Query("maCoSoYTe") String maCoSoYTe,
            @Query("maThanhToan") String maThanhToan
    );

    /**
     * page, size, loaiPhieuId and trangThaiDT are primitive ints and are always sent. hoSoId is a
     * boxed Long, dropped when null and otherwise sent as decimal text, so 12L gives hoSoId=12.
     * The String values are dropped when null.
     */
    @GET("business-service/api/KhaoSat/lay-url-webview-khao-sat")
    ApiSingle<BaseResponse<UrlKhaoSat>> getUrlKhaoSat(
            @Query("maCSYT") String maCSYT,
            @Query("maBenhAn") String maBenhAn,
            @Query("maBenhNhan") String maBenhNhan,
            @Query("page") int page,
            @Query("size") int size,
            @Query("loaiPhieuId") int loaiPhieuId,
            @Query("trangThaiDT") int trangThaiDT,
            @Query("dieuTri") String dieuTri,
            @Query("hoSoId") Long hoSoId,
            @Query("trangThai") String trangThai
    );

    /**
     * phone is a primitive long, so it is always sent as decimal digits, and 0 is sent as phone=0.
     */
    @GET("business-service/api/KhaoSat/ds-benh-an-khao-sat")
    ApiSingle<BaseResponse<ListResponse<KhaoSatBenhAn>>> getDanhSachKhaoSat(
            @Query("maCSYT") String maCSYT,
            @Query("maBenhNhan") String maBenhNhan,
            @Query("page") int page,
            @Query("size") int size,
            @Query("phone") long phone,
            @Query("tuNgay") String tuNgay,
            @Query("denNgay") String denNgay
    );

    /**
     * This method and dsVaccine take no arguments and share the VaccineParam item type.
     */
    @GET("business-service/api/VacXin/ds-dia-phuong-tiem-chung")
    ApiSingle<BaseResponse<ListResponse<VaccineParam>>> dsTinhTiemVaccine();

    @GET("business-service/api/VacXin/ds-vacxin")
    ApiSingle<BaseResponse<ListResponse<VaccineParam>>> dsVaccine();

    /**
     * The date bounds are optional queries, and the result is a ListResponse of LichTiemChung.
     */
    @GET("business-service/api/v2/VacXin/ds-dat-lich-tiem-chung")
    ApiSingle<BaseResponse<ListResponse<LichTiemChung>>> dsLichTiem(
            @Query("tuNgay") String tuNgay,
            @Query("denNgay") String denNgay
    );

    /**
     * DangKyTiemVaccineParam is the body, and the reply is a DefaultResponse.
     */
    @POST("business-service/api/v3/VacXin/dat-lich-tiem-chung")
    ApiSingle<BaseResponse<DefaultResponse>> datLichTiem(@Body DangKyTiemVaccineParam dangKyTiemVaccineParam);

    /**
     * Takes no arguments and returns KhangNguyen items.
     */
    @GET("business-service/api/v1/HoSoSucKhoeMobile/danh-muc-khang-nguyen")
    ApiSingle<BaseResponse<ListResponse<KhangNguyen>>> getDanhMucKhangNguyen();

    /**
     * dsYBa and dsLichSu GET the same path with the same argument but declare different item
     * types. The converter maps one response onto whichever type the chosen method names.
     */
    @GET("business-service/api/v1/HoSo/danh-sach-y-ba/{rowIdBenhNhan}")
    ApiSingle<BaseResponse<ListResponse<ThongTinChiaSe>>> dsYBa(@Path("rowIdBenhNhan") String rowIdBenhNhan);

    /**
     * Its ThongTinYBa payload is the same type that chinhSuaYBa and themYBa send as their body.
     */
    @GET("business-service/api/v1/HoSo/chi-tiet-y-ba/{maBa}")
    ApiSingle<BaseResponse<ThongTinYBa>> chiTietYBa(@Path("maBa") String maBa);

    @GET("business-service/api/v1/HoSo/danh-sach-y-ba/{rowIdBenhNhan}")
    ApiSingle<BaseResponse<ListResponse<LichSuChiaSe>>> dsLichSu(@Path("rowIdBenhNhan") String rowIdBenhNhan);

    /**
     * maBa goes in the path, and the response is a raw BaseResponse with no typed payload.
     */
    @DELETE("business-service/api/v1/HoSo/xoa-y-ba/{maBa}")
    ApiSingle<BaseResponse> xoaYBa(@Path("maBa") String maBa);

    /**
     * xoaDiUng, suaDiUng and themDiUng all return a raw BaseResponse.
     */
    @DELETE("business-service/api/v1/TienSuDiUng/xoa-tien-su-di-ung/{idDiUng}")
    ApiSingle<BaseResponse> xoaDiUng(@Path("idDiUng") String idDiUng);

    /**
     * Sends both a path id and a DiUng body, and the two are independent of each other.
     */
    @PUT("business-service/api/v1/TienSuDiUng/sua-tien-su-di-ung/{idDiUng}")
    ApiSingle<BaseResponse> suaDiUng(@Path("idDiUng") String idDiUng, @Body DiUng diUng);

    @POST("business-service/api/v1/TienSuDiUng/them-tien-su-di-ung")
    ApiSingle<BaseResponse> themDiUng(@Body DiUng diUng);

    /**
     * Takes no arguments and returns HoSoTienSu items, unlike loadDsDiUng, which needs a path id.
     */
    @GET("business-service/api/v1/TienSuDiUng/danh-sach-theo-doi-di-ung")
    ApiSingle<BaseResponse<ListResponse<HoSoTienSu>>> loadDsHoSoTuKhai();

    @GET("business-service/api/v1/TienSuDiUng/danh-sach-tien-su-di-ung/{idBenhNhan}")
    ApiSingle<BaseResponse<ListResponse<DiUng>>> loadDsDiUng(@Path("idBenhNhan") String idBenhNhan);

    /**
     * Same body and result types as dungChiaSe and tuChoiChiaSe, but with a different path.
     */
    @POST("business-service/api/v1/HoSoSucKhoeMobile/xac-nhan-yeu-cau-chia-se-ho-so")
    ApiSingle<BaseResponse<ListResponse<ChiaSeBody>>> xacNhanChiaSe(@Body ChiaSeBody chiaSeBody);

    @POST("business-service/api/v1/HoSoSucKhoeMobile/huy-yeu-cau-chia-se-ho-so")
    ApiSingle<BaseResponse<ListResponse<ChiaSeBody>>> tuChoiChiaSe(@Body ChiaSeBody chiaSeBody);

    /**
     * Takes no arguments and returns a single CountChiaSe.
     */
    @GET("business-service/api/v1/HoSoSucKhoeMobile/count-ho-so-chia-se")
    ApiSingle<BaseResponse<CountChiaSe>> countChiaSe();

    /**
     * A DELETE by path id that returns the same ListResponse of ChiaSeBody as the POST share
     * actions.
     */
    @DELETE("business-service/api/v1/HoSoSucKhoeMobile/xoa-yeu-cau-chia-se-ho-so/{id}")
    ApiSingle<BaseResponse<ListResponse<ChiaSeBody>>> huyChiaSe(@Path("id") String id);

    /**
     * Sends a HoSoSucKhoe, the same type getHoSoSucKhoe returns, and gets a HoSoSucKhoe back.
     */
    @POST("business-service/api/v1/HoSoSucKhoeMobile/gui-yeu-cau-chia-se-ho-so")
    ApiSingle<BaseResponse<HoSoSucKhoe>> guiYeuCauChiaSe(@Body HoSoSucKhoe hoSoSucKhoe);

    /**
     * The only endpoint whose list items are plain Strings.
     */
    @GET("business-service/api/ThongTinYTe/tra-cuu-phieu-ky-so/{maCSYT}")
    ApiSingle<BaseResponse<ListResponse<String>>> getKySo(
            @Path("maCSYT") String maCSYT,
            @Query("maPhieuKySo") String maPhieuKySo
    );

    /**
     * Posts a single NhanKhauHgd, the item type that getNhanKhau returns in its list.
     */
    @POST("business-service/api/v1/HoSoSucKhoeMobile/luu-ma-dinh-danh-hssk")
    ApiSingle<BaseResponse<NhanKhauHgd>> luuMaDinhDanhHssk(@Body NhanKhauHgd nhanKhauHgd);

    @POST("business-service/api/v1/HoSoSucKhoeMobile/huy-map-ma-dinh-danh-hssk")
    ApiSingle<BaseResponse<DefaultResponse>> huyLienKetHSSK();

    @PUT("business-service/api/v1/HoSo/chinh-sua-y-ba")
    ApiSingle<BaseResponse<DefaultResponse>> chinhSuaYBa(@Body ThongTinYBa thongTinYBa);

    @POST("business-service/api/v1/HoSo/them-y-ba")
    ApiSingle<BaseResponse<DefaultResponse>> themYBa(@Body ThongTinYBa thongTinYBa);

    /**
     * POSTs a XoaListYBaParam body, and returns a raw BaseResponse like xoaYBa.
     */
    @POST("business-service/api/v1/HoSo/xoa-list-y-ba")
    ApiSingle<BaseResponse> xoaListYBa(@Body XoaListYBaParam xoaListYBaParam);

}
