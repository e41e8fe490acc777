/*
 * Concrete bill-detail screen. It inflates fragment_chi_tiet_vien_phi when the parent supplies no
 * view, assigns the summary text views and the list to the inherited fields, and routes the back
 * button to the inherited onBackPressed, which sets the host back to index 0 and shows that
 * fragment. During onCreate it registers itself with AccountStore and swaps in its own binder, and
 * once the view exists it calls binder.notifyListeners. View lookups go through rootView, so they
 * only find views between onCreateView and onDestroyView.
 */
package pritevel;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;
import app.ralvaza.core.AccountStore;

/**
 * Lớp View triển khai cho màn hình chi tiết viện phí: nạp layout và gắn các
 * view vào các trường của {@link BillDetailBaseFragment}.
 */
@SuppressLint("NonConstantResourceId")
public final class BillDetailFragment extends BillDetailBaseFragment implements ViewFinder, ViewBinder {

    public static final int DETAIL_PAGE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Đặt binder của fragment làm binder hiện tại trong lúc onCreate
        AccountStore previous = AccountStore.currentInstance;
        // The swap covers only super.onCreate; the prior instance is put back right after it.
        AccountStore.currentInstance = binder;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }

    public BillDetailFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins when it is non-null; otherwise this screen's own layout is
        // inflated.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chi_tiet_vien_phi, container, false);
        }//end if
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, by which point onCreateView has set rootView.
        binder.notifyListeners(this);
    }

    @Override
    public void bindViews(ViewFinder viewFinder) {
        this.listView = viewFinder.findViewById(R.id.lvChiTiet);
        this.maBenhAnView = viewFinder.findViewById(R.id.tvMaBenhAn);
        this.tongTienView = viewFinder.findViewById(R.id.tvTongTien);
        this.bhytChiTraView = viewFinder.findViewById(R.id.tvBhytChiTra);
        this.mienGiamView = viewFinder.findViewById(R.id.tvMienGiam);
        this.bnTraView = viewFinder.findViewById(R.id.tvBnTra);

        View back = viewFinder.findViewById(R.id.btnBack);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        // Called only after every field above has been assigned.
        setupViews();
    }

    /**
     * Field initializers run during construction, so the binder already exists when onCreate swaps
     * it in.
     */
    public final AccountStore binder = new AccountStore(7);
    public View rootView;

    @Override
    public <T extends View> T findViewById(int id) {
        // Yields null before onCreateView or after onDestroyView, so bindViews would then assign
        // nulls.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these drops the destroyed views; a later onCreateView and bindViews pass
        // assigns them again.
        rootView = null;
        listView = null;
        maBenhAnView = null;
        tongTienView = null;
        bhytChiTraView = null;
        mienGiamView = null;
        bnTraView = null;
    }
}
