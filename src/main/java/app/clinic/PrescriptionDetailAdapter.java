/*
 * Expandable list adapter for a prescription's detail entries. Each item of items is a group whose
 * header shows the medicine name, and each group has exactly one child holding five editable
 * fields for that same item. Edits flow straight back into the DonThuocChiTiet objects through
 * text watchers, so items is both the display source and the edited data. Every view is inflated
 * fresh on each call, and readOnly disables the inputs without removing their watchers.
 */
package app.clinic;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog2.FormatUtils;
import app.drm.DrmHelper;
import app.reminder.ClickHandler;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DonThuocChiTiet;

import java.util.ArrayList;

public final class PrescriptionDetailAdapter extends BaseExpandableListAdapter {
    /**
     * Shared list that the watchers change in place; group positions index directly into it.
     */
    public ArrayList<DonThuocChiTiet> items;
    public Context context;
    public PrescriptionAdapterListener listener;
    /**
     * Set by the constructor. When true, the child inputs are disabled.
     */
    public boolean readOnly = false;

    public PrescriptionDetailAdapter(Context context, ArrayList<DonThuocChiTiet> items, PrescriptionAdapterListener listener, boolean readOnly) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.readOnly = readOnly;
    }

    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because each group has a single child backed by the group's own
        // item.
        return items.get(groupPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        // Every id is zero; hasStableIds returns false, so the list does not rely on these ids.
        return 0;
    }

    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        final DonThuocChiTiet donThuocChiTiet = items.get(groupPosition);
        // The passed view is never reused: a new child view is inflated on each call. If no
        // inflater is available, the passed view is returned as it is.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            view = layoutInflater.inflate(R.layout.list_item_chi_tiet_don_thuoc, viewGroup, false);
            MaterialEditText tenThuoc = view.findViewById(R.id.tvTenThuoc);
            MaterialEditText soNgay = view.findViewById(R.id.tvSoNgay);
            MaterialEditText soLuong = view.findViewById(R.id.tvSoLuong);
            MaterialEditText cachDung = view.findViewById(R.id.tvCachDung);
            MaterialEditText lieuDung = view.findViewById(R.id.tvLieuDung);
            final TextView errorTenThuoc = view.findViewById(R.id.tvTenThuocError);
            final TextView errorSoNgay = view.findViewById(R.id.tvSoNgayError);
            final TextView errorSoLuong = view.findViewById(R.id.tvSoLuongError);
            final TextView errorCachDung = view.findViewById(R.id.tvCachDungError);
            final TextView errorLieuDung = view.findViewById(R.id.tvLieuDungError);

            tenThuoc.setHint(Html.fromHtml("<i>Tên thuốc</i>"));
            soNgay.setHint(Html.fromHtml("<i>Số ngày</i>"));
            soLuong.setHint(Html.fromHtml("<i>Số lượng</i>"));
            cachDung.setHint(Html.fromHtml("<i>Cách dùng</i>"));
            lieuDung.setHint(Html.fromHtml("<i>Liều dùng</i>"));

            // Values are set before any watcher is attached, so filling the fields does not write
            // back into the item.
            tenThuoc.setText(donThuocChiTiet.getTenThuoc());
            soNgay.setText(donThuocChiTiet.getSoNgay());
            soLuong.setText(donThuocChiTiet.getSoLuong());
            cachDung.setText(donThuocChiTiet.getCachDung());
            lieuDung.setText(donThuocChiTiet.getLieuDung());

            // Each error label is hidden only when its value is non-empty. Otherwise it keeps the
            // visibility the freshly inflated layout gives it.
            if (!TextUtils.isEmpty(donThuocChiTiet.getTenThuoc())) {
                errorTenThuoc.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(donThuocChiTiet.getSoNgay())) {
                errorSoNgay.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(donThuocChiTiet.getSoLuong())) {
                errorSoLuong.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(donThuocChiTiet.getCachDung())) {
                errorCachDung.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(donThuocChiTiet.getLieuDung())) {
                errorLieuDung.setVisibility(View.INVISIBLE);
            }

            if (readOnly) {
                tenThuoc.setEnabled(false);
                soNgay.setEnabled(false);
                soLuong.setEnabled(false);
                cachDung.setEnabled(false);
                lieuDung.setEnabled(false);
            }

            // The name watcher holds the item object itself, while the other four watchers below
            // look up items.get(groupPosition) at the moment they write.
            tenThuoc.addTextChangedListener(new MedicineNameWatcher(tenThuoc, errorTenThuoc, donThuocChiTiet));
            soNgay.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                    // Uses the editable passed in, while the other watchers read their field's
                    // text, which holds the same content.
                    items.get(groupPosition).setSoNgay(editable.toString());
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    if (!DrmHelper.isTextEmpty(soNgay)) {
                        errorSoNgay.setVisibility(View.INVISIBLE);
                    }
                }
            });

            soLuong.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                    items.get(groupPosition).setSoLuong(soLuong.getEditableText().toString());
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    if (!DrmHelper.isTextEmpty(soLuong)) {
                        errorSoLuong.setVisibility(View.INVISIBLE);
                    }
                }
            });

            cachDung.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                    items.get(groupPosition).setCachDung(cachDung.getEditableText().toString());
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    if (!DrmHelper.isTextEmpty(cachDung)) {
                        errorCachDung.setVisibility(View.INVISIBLE);
                    }
                }
            });

            lieuDung.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                    items.get(groupPosition).setLieuDung(lieuDung.getEditableText().toString());
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    if (!DrmHelper.isTextEmpty(lieuDung)) {
                        errorLieuDung.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
        return view;
    }

    /**
     * Exactly one child per group, matching getChild and getChildView.
     */
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    public Object getGroup(int groupPosition) {
        // A groupPosition equal to items.size() yields a fresh empty entry instead of an index
        // error. getGroupCount never reports that position itself.
        if (groupPosition == items.size()) {
            return new DonThuocChiTiet();
        } else {
            return items.get(groupPosition);
        }
    }

    public int getGroupCount() {
        return items.size();
    }

    public long getGroupId(int groupPosition) {
        return 0;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        final DonThuocChiTiet donThuocChiTiet;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (groupPosition == items.size()) {
            // Same fallback as getGroup, so a position one past the end renders a blank header.
            donThuocChiTiet = new DonThuocChiTiet();
        } else {
            donThuocChiTiet = items.get(groupPosition);
        }

        if (layoutInflater != null) {
            view = layoutInflater.inflate(R.layout.list_group_yba_donthuoc, viewGroup, false);
            TextView tenThuoc = view.findViewById(R.id.tvTen);
            ImageView expand = view.findViewById(R.id.ivExpanded);
            ImageView delete = view.findViewById(R.id.ivDelete);
            // An absent or empty name falls back to the tenthuoc_hoatchat string resource.
            if (!FormatUtils.isNullOrEmpty(donThuocChiTiet.getTenThuoc())) {
                tenThuoc.setText(donThuocChiTiet.getTenThuoc());
            } else {
                tenThuoc.setText(R.string.tenthuoc_hoatchat);
            }

            // The click is handed to ClickHandler together with this adapter and the header's
            // item.
            delete.setOnClickListener(new ClickHandler(1, PrescriptionDetailAdapter.this, donThuocChiTiet));
            // Rotates the arrow to 90 degrees while the group is expanded and to 270 while it is
            // collapsed.
            expand.setRotation(isExpanded ? 90f : 270f);

            // The delete button shows only when there are at least two entries, so the last
            // remaining entry cannot be deleted from its header. For example, a single item gives
            // GONE.
            if (items.size() > 1) {
                delete.setVisibility(View.VISIBLE);
            } else {
                delete.setVisibility(View.GONE);
            }
        }
        return view;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child views are not selectable as list items.
        return false;
    }

    /**
     * Declares no methods; the adapter only keeps the reference it is given.
     */
    public interface PrescriptionAdapterListener {
    }
}
