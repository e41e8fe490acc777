/*
 * Holds the view, a disposable bag, a fee list and an account parameter for the bill screen. start
 * does nothing, and MultiCallback casts the view to BillHostActivity to deliver results.
 */
package pritevel;

import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;
import com.briveren.it3.ralvaza.data.model.patient.ListVienPhi;

import app.base.Startable;

import reactive.disposable.DisposableBag;

public final class HospitalFeePresenter implements Startable {
    public final BillHostView view;
    public final DisposableBag disposables;
    public ListVienPhi hospitalFees;
    public ListTaiKhoanParam accountParam;

    public HospitalFeePresenter(BillHostView billHostView) {
        view = billHostView;
        disposables = new DisposableBag();
    }

    @Override
    public final void start() {
    }
}
