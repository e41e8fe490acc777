package app.advisory;

import com.briveren.it3.ralvaza.data.model.patient.DanhGiaBacSiParam;

import app.base.Startable;

/**
 * Interface chứa các thao tác liên quan tới đánh giá bác sĩ
 */
public interface DoctorRatingView extends Startable {
    /**
     * Start quá trình đánh giá bác sĩ
     */
    void danhGiaBacSi(DanhGiaBacSiParam danhGiaBacSiParam);

    /**
     * Hủy bỏ quá trình đánh giá bác sĩ
     */
    void cancel();

    /**
     * Hủy bỏ các hoạt động và reset đối tượng
     */
    void dispose();
}
