/*
 * Routes UI and data callbacks for several screens through one class that carries a kind plus two
 * untyped values, target and argument, whose real types depend on which callback runs. Date
 * selection writes the chosen day into a Calendar and then picks the default time. apply either
 * loads hospitals from the catalog or matches a province and loads data for it. onConfirm starts
 * either camera permission or the payment waiting screen, and invoke forwards track changes to a
 * listener. Callers must pair kind, target and argument with the casts of the method that will be
 * called, or a ClassCastException follows.
 */
package app.callbacks3;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.catalog.Province;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.MaThanhToanHIS;
import com.briveren.it3.ralvaza.data.service.CatalogService;

import java.util.ArrayList;
import java.util.Calendar;

import gd.TrackSelectionSet;
import widget.CalendarViewWidget;
import app.dialog2.DialogUtils;
import app.clinic.DelayedRoomsTask;
import reactive.ApiSingle;
import app.alnomex.AddHoSoActivity;
import app.alnomex.PatientPresenter;
import app.data.calls.CatalogRequestBuilder;
import app.util.function.ThrowingFunction;
import dates.ActionInvoker;
import app.callback2.ResultHolder;
import app.payment.consumer.BookingPaymentFragment;
import app.payment.consumer.PaymentActivity;
import app.payment.consumer.WaitingConfirmFragment;
import app.booking5.ChooseTimeFragment;
import app.mirovel.PatientSelectFragment;

public final class DispatchCallback
        implements
        CalendarViewWidget.OnDateSelectedListener,
        ThrowingFunction,
        ActionInvoker,
        DialogUtils.ConfirmCallback {

    /**
     * Cast differently per branch: a fragment, presenter, player state or string, depending on
     * kind and method.
     */
    public final Object target;

    public final Object argument;

    public DispatchCallback(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onDateSelected(CalendarDay day) {
        ChooseTimeFragment fragment = (ChooseTimeFragment) target;
        Calendar calendar = (Calendar) argument;
        int i = ChooseTimeFragment.DEFAULT_CODE;
        fragment.getClass();
        CalendarDay.Day date = day.g;
        // The day's month is treated as 1-based, while java.util.Calendar months start at 0, so a
        // month of 3 becomes index 2, which Calendar reads as March.
        calendar.set(date.year, date.month - 1, date.day);
        // The Calendar is updated before selectDefaultTime runs, so any read of it from there sees
        // the new day.
        fragment.selectDefaultTime(day);
    }

    public final int kind;

    @Override
    public Object apply(Object request) {
        switch (this.kind) {
            // Kind 2 expects target and argument to be strings and passes them, in that order, to
            // getDmBenhVien.
            case 2: return ((CatalogService) request).getDmBenhVien((String) this.target, (String) this.argument);
            default: {
                PatientPresenter presenter = (PatientPresenter) this.target;
                String provinceName = (String) this.argument;
                BaseResponse baseResponse = (BaseResponse) request;
                presenter.getClass();
                ArrayList<Province> data = ((ListResponse<Province>) baseResponse.getObject()).getData();
                // Pick the first province whose name matches the given one
                Province selectedProvince = null;
                // A null list, like a list with no match, leaves selectedProvince null.
                if (data != null) {
                    for (Province province : data) {
                        if (PatientPresenter.matchesName(province.getTenTinh(), provinceName)) {
                            selectedProvince = province;
                            break;
                        }
                    }
                }
                // Without a match, the views are refreshed and Single.never() is returned. That
                // Single neither emits nor fails, so the chain waiting on this result stays
                // pending instead of going on without a province.
                if (selectedProvince == null) {
                    ((AddHoSoActivity) presenter.view).notifyFragmentsRefresh();
                    int i = ApiSingle.DEFAULT_VALUE;
                    return io.reactivex.Single.never();
                }
                // The id goes into the add request and the name into the profile. The province's
                // wards are loaded by that same id.
                presenter.addParam.setIdTinhThuongTru(selectedProvince.getTinhThanhId());
                presenter.profile.setTinhThuongTru(selectedProvince.getTenTinh());
                return CatalogRequestBuilder.getInstance().loadPrice(selectedProvince.getTinhThanhId());
            }
        }
    }

    @Override
    public void onConfirm() {
        switch (this.kind) {
          // Kind 5 expects a PatientSelectFragment and a HoSoCaNhan, and the profile is assigned
          // before requestCameraPermission is called.
          case 5: {
            PatientSelectFragment fragment = (PatientSelectFragment) this.target;
            fragment.selectedHoSo = (HoSoCaNhan) this.argument;
            fragment.requestCameraPermission();
            break;
          }
          default: {
            BookingPaymentFragment fragment = (BookingPaymentFragment) this.target;
            MaThanhToanHIS payment = (MaThanhToanHIS) this.argument;
            int i = BookingPaymentFragment.NO_VALUE;
            fragment.getClass();
            // The background task starts whether or not the screen switch below happens.
            new Thread(new DelayedRoomsTask(4, fragment, payment)).start();
            Bundle args = new Bundle();
            args.putSerializable("dangKyKhamNgayParam", fragment.dayRegistrationParam);
            Fragment f = new WaitingConfirmFragment();
            f.setArguments(args);
            // A detached fragment, or one hosted by anything other than PaymentActivity, gets no
            // screen change. The Bundle carries the registration param under the key
            // "dangKyKhamNgayParam".
            if (fragment.getActivity() != null && fragment.getActivity() instanceof PaymentActivity) {
                PaymentActivity activity = (PaymentActivity) fragment.getActivity();
                activity.replaceFragment(f);
            }
          }
        }
    }

    @Override
    public void invoke(Object listener) {
        // Kind 0 sends the state's track groups, together with the given selections, to the
        // listener. Any other kind only casts the listener to ResultHolder, which throws if it is
        // something else.
        switch (this.kind) {
            case 0: {
                PlayerState playerState = (PlayerState) this.target;
                TrackSelectionSet trackSelections = (TrackSelectionSet) this.argument;
                PlayerControl.Listener eventListener = (PlayerControl.Listener) listener;
                eventListener.onTracksChanged(playerState.trackGroups, trackSelections);
                return;
            }
            default: {
                ResultHolder holder = (ResultHolder) listener;
                holder.getClass();
            }
        }
    }
}
