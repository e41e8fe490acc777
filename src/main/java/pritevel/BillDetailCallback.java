package pritevel;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietVienPhiParam;

import java.util.ArrayList;

/**
 * Giao diện Hợp đồng (The Contract Interface) nhận kết quả và lỗi mạng
 * cho màn hình chi tiết viện phí.
 */
public interface BillDetailCallback {

    /** Gọi khi ds chi tiết của hoá đơn đã được tải. */
    void onDetailsLoaded(ArrayList<ChiTietVienPhiParam> details);

    /** Gọi khi xảy ra lỗi mạng trong luồng chi tiết. */
    void onDetailsError(Constants.NetworkError networkError);
}
