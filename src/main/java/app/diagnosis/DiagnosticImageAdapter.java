/*
 * Shows imaging diagnosis result rows in a RecyclerView, one item_chitiet_cdha row per entry of
 * items. Binding wraps each row's result value in a small justified HTML page and loads it into
 * the row's WebView, or hides the WebView when the value is blank. A view-image link is shown only
 * when the row has a non-blank DICOM link and its holder has a listener. The adapter passes the
 * listener it was built with to each holder's constructor.
 */
package app.diagnosis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ChitietChuanDoanHinhAnhResponse;

import java.util.ArrayList;
import java.util.List;

import app.dialog2.FormatUtils;

import app.reminder.ClickHandler;

public final class DiagnosticImageAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * May be null, and then getItemCount reports 0. The constructor stores the caller's list
     * itself, so changes the caller makes to that list show up here.
     */
    public List<ChitietChuanDoanHinhAnhResponse> items;
    public ImageResultViewHolder.ImageResultListener listener;

    public DiagnosticImageAdapter(Context context, ArrayList items, ImageResultViewHolder.ImageResultListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        List<ChitietChuanDoanHinhAnhResponse> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new ImageResultViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_chitiet_cdha, parent, false), this.listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageResultViewHolder imageResultViewHolder = (ImageResultViewHolder) viewHolder;
        ChitietChuanDoanHinhAnhResponse chitietChuanDoanHinhAnhResponse = this.items.get(position);
        // Opening tags of the page. The result value goes between this prefix and the closing tags
        // built below.
        String str = "<html><body><p align=\"justify\">";
        try {
            if (FormatUtils.isNotBlank(chitietChuanDoanHinhAnhResponse.getGiatriKetqua())) {
                StringBuilder sb = new StringBuilder();
                sb.append(str);
                sb.append("     ");
                String giatriKetqua = chitietChuanDoanHinhAnhResponse.getGiatriKetqua();
                String str2 = "";
                sb.append(giatriKetqua != null ? giatriKetqua : str2);
                sb.append("</p></body></html>");
                imageResultViewHolder.wvChiTiet.setVisibility(View.VISIBLE);
                // The page is loaded as UTF-8 text/html with no base URL, so the result value is
                // rendered as markup.
                imageResultViewHolder.wvChiTiet.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
            } else {
                // A blank result hides the WebView.
                imageResultViewHolder.wvChiTiet.setVisibility(View.GONE);
            }
            // The link is hidden if either condition fails. For example, a row with a DICOM link
            // but a holder whose listener is null still hides it.
            if (!FormatUtils.isNotBlank(chitietChuanDoanHinhAnhResponse.getLinkDicom()) || imageResultViewHolder.listener == null) {
                imageResultViewHolder.tvXemHinhAnh.setVisibility(View.GONE);
            } else {
                imageResultViewHolder.tvXemHinhAnh.setVisibility(View.VISIBLE);
                // The click listener is given this holder and this row's item, so a recycled
                // holder gets a new listener bound to its new item.
                imageResultViewHolder.tvXemHinhAnh.setOnClickListener(new ClickHandler(3, imageResultViewHolder, chitietChuanDoanHinhAnhResponse));
            }
        } catch (Exception e) {
            // An exception during binding is only printed. Views changed before it keep their new
            // state, and the rest keep whatever the recycled holder last showed.
            e.printStackTrace();
        }
    }

    /**
     * Holds the result WebView and the view-image link found in one inflated row.
     */
    public static final class ImageResultViewHolder extends RecyclerView.ViewHolder {
        public ImageResultListener listener;
        public TextView tvXemHinhAnh;
        public WebView wvChiTiet;

        /**
         * Called with the row's item when its view-image link is used.
         */
        public interface ImageResultListener {
            void onViewImage(ChitietChuanDoanHinhAnhResponse chitietChuanDoanHinhAnhResponse);
        }

        public ImageResultViewHolder(View view, ImageResultListener imageResultListener) {
            super(view);
            this.listener = listener;
            this.wvChiTiet = (WebView) view.findViewById(R.id.wvChiTiet);
            this.tvXemHinhAnh = (TextView) view.findViewById(R.id.tvXemHinhAnh);
        }
    }
}
