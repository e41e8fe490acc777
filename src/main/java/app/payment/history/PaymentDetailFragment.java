/*
 * Payment detail screen that loads one payment, shows it, and starts the online payment for it.
 * onViewReady takes the presenter from the host PaymentHisActivity, sets up the fee list, and
 * requests the detail when both codes are known. onPaymentDetailLoaded fills the views and stores
 * paymentDetail, which submitPayment needs before it will ask for a payment redirect.
 * onPaymentReady opens that URL in a web view with request code 10017, and a RESULT_OK answer in
 * onActivityResult swaps in PaymentProcessingFragment. The view fields are filled by a subclass,
 * which also sets the two codes.
 */
package app.payment.history;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietThanhToanHisParam;
import com.briveren.it3.ralvaza.data.model.patient.DsKhoanNopParam;
import com.briveren.it3.ralvaza.data.model.patient.VNPTPayParam;
import com.briveren.it3.ralvaza.ui.main.about.dieukhoan.DieuKhoanSuDungActivity_;
import com.briveren.it3.ralvaza.ui.main.webview.WebViewActivity_;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.FormatUtils;

@SuppressLint("NonConstantResourceId")
public class PaymentDetailFragment extends BaseFragment implements PaymentDetailCallback, BaseActivity.BackPressedListener {

    public static final int DEFAULT_CODE = 0;

    public TextView paymentCodeView;
    public TextView nameView;
    public TextView addressView;
    public TextView hospitalView;
    public TextView totalView;
    public TextView termsView;

    public ImageView backButton;
    public Button saveButton;

    public RecyclerView detailList;
    public FeeItemAdapter feeAdapter;
    public ArrayList<DsKhoanNopParam> feeItems;
    public String healthFacilityCode;
    public String paymentCode;

    /**
     * Set only by a non-null detail result, and read by submitPayment.
     */
    public ChiTietThanhToanHisParam paymentDetail;
    public PaymentDetailPresenter presenter;

    @Override
    public final void onPaymentDetailLoaded(ChiTietThanhToanHisParam param) {
        showLoading(false);

        // A null result only hides the loader and leaves the screen as it was.
        if (param != null) {
            paymentDetail = param;

            paymentCodeView.setText(param.getMaThanhToan());
            nameView.setText(param.getHoTen());
            addressView.setText(param.getDiaChi());
            hospitalView.setText(param.getBenhVien());
            totalView.setText(FormatUtils.formatMoneyFromString(param.getTongTien()) + " VNĐ");
            // The total must be a plain integer string for parseInt; a total of "0" or less
            // disables saving, and nothing here enables the button again.
            if (Integer.parseInt(param.getTongTien()) <= 0) {
                saveButton.setEnabled(false);
            }

            // The adapter's list is the same object as feeItems, so this replaces the table in
            // place: first a header row of column labels at index 0, then the real items, or only
            // the header when the list is null.
            feeAdapter.items.clear();
            feeAdapter.items.add(new DsKhoanNopParam(0, "Nội dung", "Số lượng", "Đơn giá", "Số tiền"));
            feeAdapter.items.addAll(param.getDsKhoanNop() != null ? param.getDsKhoanNop() : new ArrayList<>());
            feeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onViewReady() {

        if (activity != null) {
            // The host must be a PaymentHisActivity for this cast to work, because the presenter
            // comes from that activity.
            presenter = ((PaymentHisActivity) activity).presenter;
        }

        feeItems = new ArrayList<>();

        detailList.setHasFixedSize(true);
        feeAdapter = new FeeItemAdapter(context, feeItems);
        LinearLayoutManager layoutManagerTinhTrang = new LinearLayoutManager(getContext());
        detailList.setLayoutManager(layoutManagerTinhTrang);
        detailList.setAdapter(feeAdapter);

        // The subclass sets both codes from the fragment arguments; if either is missing, no load
        // is started.
        if (healthFacilityCode != null && paymentCode != null) {
            showLoading(true);
            presenter.getChiTietThanhToanHis(healthFacilityCode, paymentCode);
        }

        Spanned text = Html.fromHtml("Bằng xác nhận, bạn đã đồng ý với <u><font color=\"#3BCCBB\">chính sách thanh toán và hoàn trả phí</font></u>");
        SpannableString ss = new SpannableString(text);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, DieuKhoanSuDungActivity_.class);
                intent.putExtra("dieuKhoan", false);
                // When the context is an Activity, the terms screen starts from it with request
                // code 1, so any result goes to that activity and not to this fragment.
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult((Activity) context, intent, 1, null);
                } else {
                    context.startActivity(intent, null);
                }
            }

            @Override
            public final void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // set to false to remove underline
            }
        };

        // Offsets are characters in the plain text produced by Html.fromHtml: 33 is where the
        // policy phrase starts after the 33-character lead-in, and 70 is 33 plus the 37 characters
        // of that phrase, so changing the sentence means counting these again.
        ss.setSpan(clickableSpan, 33, 70, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsView.setText(ss);
        // ClickableSpan only gets taps when the TextView uses a link movement method.
        termsView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from a started activity first takes down the loader that was shown for the
        // payment request.
        showLoading(false);

        // RESULT OK = -1
        if (requestCode == 10017) {
            // Only a successful return from the payment web view, request 10017, moves on; a
            // cancel leaves this detail screen showing.
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = new Bundle();

                PaymentProcessingFragment mFragment = new PaymentProcessingFragment();
                mFragment.setArguments(bundle);

                // Needs the PaymentHisActivity host for its fragmentManager, and puts the step on
                // the back stack so popping it brings this fragment back; exceptions from the
                // transaction, such as committing after state is saved, are only printed.
                if (getActivity() != null && getActivity() instanceof PaymentHisActivity) {
                    PaymentHisActivity listener = (PaymentHisActivity) getActivity();
                    try {
                        FragmentManager fragmentManager = listener.fragmentManager;
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.container, mFragment, null);
                        transaction.addToBackStack("tag");
                        transaction.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * setLoaderState2 is always called first, and the loader with the loading-data string appears
     * only when active is true, so showLoading(false) comes down to that first call alone.
     */
    private void showLoading(boolean active) {
        setLoaderState2(1, null);

        if (active) {
            showLoader2(null, getString(com.briveren.it3.ralvaza.R.string.dang_tai_du_lieu));
        }
    }

    /**
     * Does nothing until a detail has loaded; it sends the payment code from the loaded detail,
     * not the one from the arguments.
     */
    public final void submitPayment() {
        if (paymentDetail != null && healthFacilityCode != null) {
            showLoading(true);
            presenter.showPaymentDetail(healthFacilityCode, paymentDetail.getMaThanhToan());
        }
    }

    @Override
    public final void onPaymentReady(VNPTPayParam param) {
        showLoading(false);

        Intent intent = new Intent(context, WebViewActivity_.class);
        intent.putExtra("URL", param.getUrlRedirect());
        startActivityForResult(intent, 10017);
    }

    @Override
    public final void onError(Constants.NetworkError error) {
        showLoading(false);
        // All request failures, detail loading and payment start alike, end here after the loader
        // is hidden.
        handleNetworkError2(error, false);
    }

    @Override
    public final void onBackPressed() {
        activity.finish();
    }
}
