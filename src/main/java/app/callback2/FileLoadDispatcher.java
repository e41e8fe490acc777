/*
 * Holds two objects whose types depend on which interface method is used. apply reads them as two
 * Strings for getThongTinVienPhi on the PatientService it is given. onConfirm reads them as a
 * BookingPaymentFragment and its MaThanhToan, and accept reads them as a SupportRequestRepository
 * and a downloaded File. With non-null values, calling any method other than the one the pair was
 * built for throws ClassCastException at its first cast.
 */
package app.callback2;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.chat.LoadFile;
import com.briveren.it3.ralvaza.data.model.patient.MaThanhToan;
import com.briveren.it3.ralvaza.data.service.PatientService;

import java.io.File;
import java.util.Iterator;

import app.chat.ChatActivity;
import app.chat.ChannelView;
import app.chat.SupportRequestRepository;
import app.dialog2.DialogUtils;
import app.lottie.StringBuilderFactory;
import app.payment.consumer.BookingPaymentFragment;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import widget.CalendarViewWidget;

public final class FileLoadDispatcher implements CalendarViewWidget.OnDateSelectedListener, ThrowingFunction, ThrowingConsumer, DialogUtils.ConfirmCallback {
    public final Object first;
    public final Object second;

    public FileLoadDispatcher(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Only checks that the argument is a non-null AnalyticsListener.
     */
    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    @Override
    public final Object apply(Object obj) {
        return ((PatientService) obj).getThongTinVienPhi((String) this.first, (String) this.second);
    }

    @Override
    public final void onConfirm() {
        BookingPaymentFragment bookingPaymentFragment = (BookingPaymentFragment) this.first;
        MaThanhToan maThanhToan = (MaThanhToan) this.second;
        // The loader is shown with no anchor view before the payment step is fetched using
        // getMaDangKy of the payment code.
        bookingPaymentFragment.showLoader2(null, bookingPaymentFragment.getResources().getString(R.string.dang_tai_du_lieu));
        bookingPaymentFragment.presenter.fetchPaymentStep(maThanhToan.getMaDangKy());
    }

    @Override
    public final void accept(Object obj) {
        SupportRequestRepository supportRequestRepository = (SupportRequestRepository) this.first;
        File file = (File) this.second;
        LoadFile loadFile = (LoadFile) obj;
        // The file and its LoadFile go to every ChannelView fragment; others are skipped.
        Iterator iterator = StringBuilderFactory.fragmentsOf((ChatActivity) supportRequestRepository.view);
        while (iterator.hasNext()) {
            Fragment fragment = (Fragment) iterator.next();
            if (fragment instanceof ChannelView) {
                ((ChannelView) fragment).onFileDownloaded(file, loadFile);
            }
        }
    }
}
