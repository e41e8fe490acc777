/*
 * Shows a patient's medical history as a seven-group expandable list, loaded through the
 * ShareHealthPresenter that HomeActivity owns. onViewReady takes that presenter, shows a loader
 * over the list and calls removeShare with the current keyword. The fragment implements
 * MedicalHistoryCallback, whose success and error methods below receive the outcome. On success it
 * rebuilds histories in a fixed order, one ThongTinTienSu per category, merges risk-factor entries
 * that share a code, and sets a new MedicalHistoryAdapter on listView.
 */
package app.medicalhistory;

import android.annotation.SuppressLint;
import android.widget.ExpandableListView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinTienSu;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinTienSuResponse;
import com.briveren.it3.ralvaza.data.model.patient.TienSuYeuToNguyCo;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.ralvaza.host.HomeActivity;
import app.ralvaza.host.MedicalHistoryCallback;
import app.ralvaza.host.ShareHealthPresenter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class MedicalHistoryFragment extends BaseFragment implements BaseActivity.BackPressedListener, MedicalHistoryCallback {
    /**
     * A raw list handed to the adapter. It is cleared and refilled on each load, and its order
     * must match the positions the adapter maps to the Constants.SeptenaryOption values.
     */
    public ArrayList histories = new ArrayList();
    /**
     * Set from HomeActivity in onViewReady before the load request.
     */
    public ShareHealthPresenter presenter;
    /**
     * Passed to removeShare as it stands, null included.
     */
    public String keyword;
    public ExpandableListView listView;

    @Override
    public final void onMedicalHistoryLoaded(ThongTinTienSuResponse tinTienSuResponse) {
        // Switches the loader over listView to state 1 before the data is shown; onNetworkError
        // uses state 2 instead.
        setLoaderState2(1, listView);
        // Clearing first stops a repeated load from adding a second set of seven groups.
        histories.clear();

        // thông tin tiền sử dị ứng
        ThongTinTienSu dataTienSuDiUng = new ThongTinTienSu();
        dataTienSuDiUng.setType(Constants.SeptenaryOption.first);
        dataTienSuDiUng.setTienSuDiUngList(tinTienSuResponse.getTien_su_di_ung());
        histories.add(dataTienSuDiUng);

        // thông tin tiền sử bệnh tật
        ThongTinTienSu dataTienSuBenhTat = new ThongTinTienSu();
        dataTienSuBenhTat.setType(Constants.SeptenaryOption.second);
        dataTienSuBenhTat.setTienSuBenhTatList(tinTienSuResponse.getTien_su_benh_tat());
        histories.add(dataTienSuBenhTat);

        // thông tin tiền sử phẩu thuật
        ThongTinTienSu dataTienSuPhauThuat = new ThongTinTienSu();
        dataTienSuPhauThuat.setType(Constants.SeptenaryOption.third);
        dataTienSuPhauThuat.setTienSuPhauThuatList(tinTienSuResponse.getTien_su_phau_thuat());
        histories.add(dataTienSuPhauThuat);

        // thông tin tiền sử gia đình
        ThongTinTienSu dataTienSuGiaDinh = new ThongTinTienSu();
        dataTienSuGiaDinh.setType(Constants.SeptenaryOption.fourth);
        dataTienSuGiaDinh.setTienSuGiaDinhList(tinTienSuResponse.getTien_su_gia_dinh());
        histories.add(dataTienSuGiaDinh);

        // thông tin tiền sử khuyết tật
        ThongTinTienSu dataTienSuKhuyetTat = new ThongTinTienSu();
        dataTienSuKhuyetTat.setType(Constants.SeptenaryOption.fifth);
        dataTienSuKhuyetTat.setTienSuKhuyetTatList(tinTienSuResponse.getTien_su_khuyet_tat());
        histories.add(dataTienSuKhuyetTat);

        // thông tin tiền sử nghiện chất
        ThongTinTienSu dataTienSuNghienChat = new ThongTinTienSu();
        dataTienSuNghienChat.setType(Constants.SeptenaryOption.sixth);
        dataTienSuNghienChat.setTienSuNghienChatList(tinTienSuResponse.getTien_su_nghien_chat());
        histories.add(dataTienSuNghienChat);

        // thông tin yếu tố nguy cơ
        ThongTinTienSu datayeuTo = new ThongTinTienSu();
        datayeuTo.setType(Constants.SeptenaryOption.seventh);


        // Merges entries that share ma_tien_su into one row whose gia_tri_list holds each distinct
        // gia_tri. Kept rows appear in order of first appearance, and the response's own objects
        // are changed in place. For entries (A,x), (B,y), (A,z), (A,x), the result is A with
        // [x,z], then B with [y].
        List<TienSuYeuToNguyCo> tinTienSuYeuto = tinTienSuResponse.getTien_su_yeu_to_nguy_co();
        ArrayList<TienSuYeuToNguyCo> data = new ArrayList<>();
        for (int i = 0; i < tinTienSuYeuto.size(); i++) {
            TienSuYeuToNguyCo nguyCo = tinTienSuYeuto.get(i);
            int index = -1;
            // With data still empty, the first entry takes the same path as a new code below: its
            // gia_tri_list is reset to hold only its own gia_tri.
            if (i == 0) {
                nguyCo.getGia_tri_list().clear();
                nguyCo.getGia_tri_list().add(nguyCo.getGia_tri());
                data.add(nguyCo);
            } else {
                //tim trong data co ton tai ma tien su chua neu co lay vi tri xet trang thai, neu khong them moi item vao data
                for (int j = 0; j < data.size(); j++) {
                    // Codes are compared with equals on the stored entry, so a kept entry's code
                    // must not be null.
                    boolean isExistData = data.get(j).getMa_tien_su().equals(nguyCo.getMa_tien_su());
                    if (isExistData) {
                        index = j;
                        break;
                    }
                }
                // No earlier entry has this code, so the current entry becomes the kept row for
                // it.
                if (index < 0) {
                    nguyCo.getGia_tri_list().clear();
                    nguyCo.getGia_tri_list().add(nguyCo.getGia_tri());
                    data.add(nguyCo);
                } else {
                    //xet item trang thai co ton tai trong danh sach hay chua
                    boolean isConTainGiaTri = data.get(index).getGia_tri_list().contains(nguyCo.getGia_tri());
                    // The contains check skips values already recorded, so repeated statuses for
                    // one code are listed only once.
                    if (!isConTainGiaTri)
                        data.get(index).getGia_tri_list().add(nguyCo.getGia_tri());
                }
            }
        }
        datayeuTo.setTienSuYeuToNguyCoList(data);
        histories.add(datayeuTo);
        // A new adapter on every load, holding the same histories list the fragment refills.
        MedicalHistoryAdapter adapter = new MedicalHistoryAdapter(getContext(), histories);
        listView.setAdapter(adapter);

    }

    @Override
    public final void onViewReady() {
        if (activity != null) {
            // The cast requires the host to be a HomeActivity; without an activity the presenter
            // stays unset.
            presenter = ((HomeActivity) activity).presenter;
        }

        String message = getString(R.string.dang_tai_du_lieu);
        // The loader covers listView until one of the callback methods changes its state.
        showLoader2(listView, message);

        // Both branches pass the keyword's current value, null included.
        if (keyword == null)
            presenter.removeShare(null);
        else
            presenter.removeShare(keyword);
    }

    @Override
    public final void onNetworkError(Constants.NetworkError error) {
        // Sets the loader over listView to state 2, then hands the error to the base handler with
        // false as its second argument.
        setLoaderState2(2, listView);
        handleNetworkError2(error, false);
    }

    @Override
    public final void onBackPressed() {
        // Pops the back stack immediately rather than scheduling it, and only while the fragment
        // is attached to an activity.
        if (getActivity() != null)
            getActivity().getSupportFragmentManager().popBackStackImmediate();
    }
}
