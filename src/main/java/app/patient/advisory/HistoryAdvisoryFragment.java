/*
 * Concrete detail fragment. It copies the advisory and history id from its arguments, inflates the
 * detail layout, and resolves its widgets through its own ViewFinder into the inherited fields. It
 * then wires the booking button to open the registration screen with the current advisory. While
 * the base onCreate runs, it makes its own AccountStore the current one, and it notifies that
 * store's listeners once the view has been created.
 */
package app.patient.advisory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.HistoryAdvisory;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkykhambenh.DangKyKhamBenhActivity_;

import java.util.HashMap;

import androidx.core.app.ActivityCompat;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public class HistoryAdvisoryFragment extends HistoryAdvisoryInfoFragment implements ViewFinder, ViewBinder {

    /**
     * One store per fragment; the constructor argument is passed through unexplained.
     */
    public final AccountStore tracker = new AccountStore(7);

    public HistoryAdvisoryFragment() {
        // Required empty public constructor
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // make this fragment's tracker current while it is created
        AccountStore previous = AccountStore.currentInstance;
        // The swap covers only the base onCreate; the previous instance is put back on the last
        // line, so code outside sees no change.
        AccountStore.currentInstance = tracker;
        AccountStore.addListener(this);
        Bundle args = getArguments();
        // Arguments are copied before super.onCreate so the base class already has them. A missing
        // key leaves the field null; a null historyId makes the view bind the advisory directly
        // instead of loading it.
        if(args != null) {
            if (args.containsKey("historyAdvisory")) {
                advisory = (HistoryAdvisory) args.getSerializable("historyAdvisory");
            }
            if (args.containsKey("idHistory")) {
                historyId = args.getString("idHistory");
            }
        }
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base class has handled the new view, so listeners are notified with a
        // fragment whose view exists.
        tracker.notifyListeners(this);
    }

    /**
     * Passes the current advisory to the registration screen. An Activity context goes through
     * ActivityCompat.startActivityForResult with request code -1; any other context starts the intent directly.
     */
    public void onBtnDatLichKhamBenhClicked() {
        Context context = this.context;
        Intent intent = new Intent(context, DangKyKhamBenhActivity_.class);
        // The "fra" extra and the advisory are the only data handed to the registration screen.
        intent.putExtra("fra", "DANGKY_KHAMBENH_FRAGMENT");
        intent.putExtra("historyAdvisory", advisory);
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, -1, null);
        } else {
            context.startActivity(intent, null);
        }
    }

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only when the base class returns no view is the detail layout inflated; attachToRoot is
        // false because the fragment manager attaches the returned view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = (View) inflater.inflate(R.layout.fragment_chitiet_lichsu_kham, container, false);
        }
        return rootView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // Gives null before onCreateView and after onDestroyView. The cast is unchecked, so a
        // wrong type fails with ClassCastException at the caller's assignment.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void bindViews(ViewFinder viewFinder) {
        txtBenhChinh = (TextView) viewFinder.findViewById(R.id.txtBenhChinh);
        txtMaDonThuoc = (TextView) viewFinder.findViewById(R.id.txtMaDonThuoc);
        txtHuongDieuTri = (TextView) viewFinder.findViewById(R.id.txtHuongDieuTri);
        txtBenhPhu = (TextView) viewFinder.findViewById(R.id.txtBenhPhu);
        txtNgayTaiKham = (TextView) viewFinder.findViewById(R.id.txtNgayTaiKham);
        btnDatLichKhamBenh = (LinearLayout) viewFinder.findViewById(R.id.btnDatLichKhamBenh);
        ivAnhDonThuoc = (ImageView) viewFinder.findViewById(R.id.ivAnhDonThuoc);
        exChiTietDonThuoc = (ExpandableListView) viewFinder.findViewById(R.id.exChiTietDonThuoc);
        setup();
        setupViews();
    }

    private void setup() {
        View view = btnDatLichKhamBenh;
        // If the layout has no booking button, the screen simply gets no click handler.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBtnDatLichKhamBenhClicked();
                }

            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // References are dropped after the base teardown so the old view tree is not held; the
        // next bindViews fills them again.
        rootView = null;
        txtBenhChinh = null;
        txtMaDonThuoc = null;
        txtHuongDieuTri = null;
        txtBenhPhu = null;
        txtNgayTaiKham = null;
        btnDatLichKhamBenh = null;
        ivAnhDonThuoc = null;
        exChiTietDonThuoc = null;
    }
}
