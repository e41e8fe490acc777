package pritevel;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ListVienPhi;

import java.util.ArrayList;

/**
 * Giao diện Hợp đồng (The Contract Interface) nhận kết quả và lỗi mạng
 * cho màn hình DS viện phí.
 */
public interface BillListCallback {

    /** Gọi khi xảy ra lỗi mạng trong luồng DS viện phí. */
    void onListError(Constants.NetworkError networkError);

    /** Gọi khi ds viện phí trong khoảng thời gian đã được tải. */
    void onListLoaded(ArrayList<ListVienPhi> bills);
}
