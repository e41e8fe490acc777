/*
 * Shows one prescription taken from the shared PrescriptionPresenter: header fields, an optional
 * barcode for the national code and a list of medicine lines fetched from the server. onViewReady
 * fills the header from presenter.prescription, shows a loader and requests the lines. Replies
 * come back through showDetails or showError. The signed-document request answers through
 * showDocuments or showLoadError. The view fields must be bound first, which
 * PrescriptionDetailScreen.bindViews does.
 */
package app.prescription2;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietDonThuocParam;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.BarcodeUtils;
import app.dialog2.FormatUtils;
import app.files.FileUtils;

@SuppressLint("NonConstantResourceId")
public class PrescriptionDetailFragment extends BaseFragment implements PrescriptionDetailCallback, BaseActivity.BackPressedListener {
    /**
     * Taken from the host activity in onViewReady; the search screen sets presenter.prescription
     * and presenter.accountParam before switching to this tab.
     */
    public PrescriptionHostActivity host;
    public PrescriptionPresenter presenter;
    public PrescriptionDetailAdapter adapter;
    public ArrayList<ChiTietDonThuocParam> details;
    public ListView detailList;
    public TextView prescriptionCodeText;
    public TextView diseaseText;
    public TextView dateText;
    public TextView adviceText;
    public ImageView barcodeImage;
    public TextView barcodeText;
    public TextView signatureText;
    public LinearLayout barcodeLayout;
    public LinearLayout codeLayout;
    public LinearLayout emptyLayout;
    /**
     * URL of the last signed document loaded, kept so a later tap on the signature text opens it
     * without a new request.
     */
    public String documentUrl;

    @Override
    public final void onViewReady() {
        if (activity != null) {
            // The host must be a PrescriptionHostActivity, or this cast throws.
            host = (PrescriptionHostActivity) activity;
            presenter = host.presenter;
        }

        // setup list adapter
        adapter = new PrescriptionDetailAdapter(context, new ArrayList<>());
        detailList.setAdapter(adapter);

        // show current prescription
        if (presenter.prescription != null) {
            if (presenter.prescription.getSoPhieu() != null) {
                prescriptionCodeText.setText(presenter.prescription.getSoPhieu());
            }

            if (presenter.prescription.getNoiDung() != null) {
                diseaseText.setText(String.valueOf(presenter.prescription.getNoiDung()));
            }

            if (presenter.prescription.getNgayKe() != null) {
                String convertString1 = "dd/MM/yyyy HH:mm:ss";
                String convertString2 = "dd/MM/yyyy";
                // Reduces the server timestamp to its date part by dropping the time of day.
                dateText.setText(FormatUtils.convertDateFormat(convertString1, convertString2, presenter.prescription.getNgayKe()));
            }

            if (presenter.prescription.getLoiDanBacSi() != null) {
                adviceText.setText(presenter.prescription.getLoiDanBacSi());
            }

            if (FormatUtils.isNotBlank(presenter.prescription.getMaDonThuocQG())) {
                barcodeImage.setVisibility(View.VISIBLE);
                String code = presenter.prescription.getMaDonThuocQG();
                // prepend the hospital code when the code does not start with it
                if (!code.substring(0, Math.min(5, code.length())).equals(presenter.accountParam.getHospitalCode())) {
                    code = presenter.accountParam.getHospitalCode() + presenter.prescription.getMaDonThuocQG();
                }

                Bitmap bitmap = BarcodeUtils.createCode128Bitmap(code);
                barcodeImage.setImageBitmap(bitmap);
                // The barcode image and its caption show the same code, including any prefix
                // added.
                barcodeText.setText(code);
            } else {
                // Without a national code, both the code row and the barcode row are hidden.
                codeLayout.setVisibility(View.GONE);
                barcodeLayout.setVisibility(View.GONE);
            }

            // The signature link is hidden when there is no signed document code to load.
            if (FormatUtils.isNullOrEmpty(presenter.prescription.getMaPhieuKySo())) {
                signatureText.setVisibility(View.GONE);
            }

        }

        // show loading indicator and request data from the server
        final String loadingMessage = getResources().getString(R.string.dang_tai_du_lieu);
        // Data is requested only when a prescription is selected; with none, no loader is shown
        // and the list stays empty.
        if (presenter.prescription != null) {
            showLoader2(detailList, loadingMessage);
            // The request is keyed by hospital code and the prescription's sample id, and its
            // result is delivered to this fragment's callbacks.
            presenter.loadPrescriptionsByDate(presenter.accountParam.getHospitalCode(), presenter.prescription.getMauBenhPhamId());
        }
    }

    // loads the details of the on-screen prescription into the list
    @Override
    public final void showDetails(ArrayList<ChiTietDonThuocParam> prescriptionDetails) {
        // A null or empty reply shows the empty layout and leaves the details field at its
        // previous value.
        if (prescriptionDetails != null && prescriptionDetails.size() > 0) {
            adapter.items.clear();
            adapter.items.addAll(prescriptionDetails);
            adapter.notifyDataSetChanged();
            detailList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // Kept for the reminder button, which passes these lines to the reminder screen.
            details = prescriptionDetails;
        } else {
            detailList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        setLoaderState2(1, detailList);
    }

    // displays the given network error
    @Override
    public final void showError(Constants.NetworkError error) {
        setLoaderState2(2, detailList);
        handleNetworkError2(error, false);
    }

    @Override
    public final void showDocuments(ArrayList<String> documentUrls) {
        setLoaderState2(1, null);

        // Only the first URL is used, and the list must not be null; a blank first URL does
        // nothing except close the loader.
        if (getContext() != null && documentUrls.size() > 0 && FormatUtils.isNotBlank(documentUrls.get(0))) {
            FileUtils.openUrl(getContext(), documentUrls.get(0));
            documentUrl = documentUrls.get(0);
        }
    }

    @Override
    public final void showLoadError(Constants.NetworkError error) {
        setLoaderState2(2, null);
        handleNetworkError2(error, false);
    }

    @Override
    public final void onBackPressed() {
        // Back switches the host to tab 0 instead of finishing the activity.
        host.selectedTab = 0;
        host.showSelectedFragment();
    }
}
