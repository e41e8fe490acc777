/*
 * Backs an editable list of medicines, each with a name and a usage. Every row has two text fields
 * and a remove button. Typing a non-empty value writes it into the row's ThuocParam and copies it
 * into the list through updateThuoc. Clearing a field shows an error and leaves the stored value
 * unchanged. Removal is handed to RemoveThuocClickListener, which works through the listener
 * fragment.
 */
package app.reminder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ThuocParam;

import java.util.ArrayList;

import app.dialog2.FormatUtils;

public final class ThuocAdapter extends ArrayAdapter {

    public final Context context;
    public ArrayList<ThuocParam> thuocs;
    public ThuocAdapterListener listener;

    public interface ThuocAdapterListener {
    }

    public ThuocAdapter(Context context, ArrayList<ThuocParam> thuocs, ThuocAdapterListener listener) {
        super(context, R.layout.list_group_thuoc, thuocs);
        this.context = context;
        this.thuocs = thuocs;
        this.listener = listener;
    }

    public final ArrayList<ThuocParam> getThuocs() {
        // The list is created on first use, so callers that remove entries through this getter
        // always get a list. getCount and getView read the field directly instead.
        if (thuocs == null) {
            thuocs = new ArrayList<>();
        }
        return thuocs;
    }

    /**
     * Copies the name and usage into the list entry at position. A position outside the list
     * changes nothing.
     */
    public final void updateThuoc(ThuocParam thuoc, int position) {
        for (int i = 0; i < thuocs.size(); i++) {
            if (i == position) {
                thuocs.get(i).setTenThuoc(thuoc.getTenThuoc());
                thuocs.get(i).setCachDung(thuoc.getCachDung());
                break;
            }
        }
        // This line requires a non-null listener, or it throws a NullPointerException.
        listener.getClass();
    }

    @Override
    public final int getCount() {
        return thuocs.size();
    }

    @Override
    public final Object getItem(int position) {
        return thuocs.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ThuocParam thuoc = thuocs.get(position);

        if (inflater != null) {
            // A new view is inflated on every call and convertView is never reused. Because of
            // this, each view gets its watchers and remove listener exactly once, and each is
            // bound to the current position.
            convertView = inflater.inflate(R.layout.list_group_thuoc, parent, false);

            final MaterialEditText tenThuocEdit = convertView.findViewById(R.id.edtTenThuoc);
            final MaterialEditText cachDungEdit = convertView.findViewById(R.id.edtCachDung);
            final ImageView removeButton = convertView.findViewById(R.id.ivXoaThuoc);

            // Empty values leave the field blank. The text is set before the watchers are
            // attached, so filling the fields does not trigger updateThuoc.
            if (!FormatUtils.isNullOrEmpty(thuoc.getTenThuoc())) {
                tenThuocEdit.setText(thuoc.getTenThuoc());
            }
            if (!FormatUtils.isNullOrEmpty(thuoc.getCachDung())) {
                cachDungEdit.setText(thuoc.getCachDung());
            }

            // The position is fixed for this view. After a removal, the refresh inflates new views
            // with new positions.
            removeButton.setOnClickListener(new RemoveThuocClickListener(ThuocAdapter.this, position));

            tenThuocEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public final void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public final void afterTextChanged(Editable s) {
                    final String tenThuoc = s.toString();
                    // Empty text only shows an error. The model keeps its last non-empty name.
                    if (!FormatUtils.isNullOrEmpty(tenThuoc)) {
                        thuoc.setTenThuoc(tenThuoc);
                        tenThuocEdit.setError(null);
                        updateThuoc(thuoc, position);
                    } else {
                        tenThuocEdit.setError("Tên thuốc không được để trống");
                    }
                }
            });

            cachDungEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public final void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public final void afterTextChanged(Editable s) {
                    final String cachDung = s.toString();
                    // The usage field follows the same rule as the name field: empty input shows
                    // an error and keeps the old usage.
                    if (!FormatUtils.isNullOrEmpty(cachDung)) {
                        thuoc.setCachDung(cachDung);
                        cachDungEdit.setError(null);
                        updateThuoc(thuoc, position);
                    } else {
                        cachDungEdit.setError("Cách dùng không được để trống");
                    }
                }
            });
        }

        return convertView;
    }
}
