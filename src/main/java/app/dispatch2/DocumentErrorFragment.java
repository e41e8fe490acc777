/*
 * Concrete error screen. onCreate copies the launch arguments into the inherited fields, and
 * onCreateView inflates the error layout. onViewCreated notifies the notifier that was current
 * during onCreate, and bindViewFields looks up views through lookupViewById and wires the buttons.
 * Manual entry opens the add-document activity with the same values for a result, and a RESULT_OK
 * reply lets the base class close this screen. Retry, cancel and back each finish the host with an
 * intent carrying ACTIVITY_ACTION_CLOSE false.
 */
package app.dispatch2;

import app.ralvaza.core.AccountStore;
import views.ViewFinder;
import views.ViewBinder;
import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.hoso.themgiayto.ThemGiayToActivity_;

import java.util.HashMap;

public final class DocumentErrorFragment extends BaseDocumentFragment implements ViewFinder, ViewBinder {

    public View contentView;
    /**
     * Installed as AccountStore.currentInstance only while onCreate runs; onViewCreated later
     * notifies it with this fragment.
     */
    public final AccountStore onViewChangedNotifier = new AccountStore(7);

    @Override
    public final void onCreate(Bundle bundle) {
        // Make this fragment's notifier current while it is being created
        AccountStore notifier = this.onViewChangedNotifier;
        AccountStore previousNotifier = AccountStore.currentInstance;
        AccountStore.currentInstance = notifier;
        AccountStore.addListener(this);
        // Each key is read only if present, so a missing key keeps the field's default: empty
        // strings, and true for validCheck.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("mID")) {
                mId = arguments.getString("mID");
            }
            if (arguments.containsKey("mHoTen")) {
                fullName = arguments.getString("mHoTen");
            }
            if (arguments.containsKey("mNgaysinh")) {
                birthDate = arguments.getString("mNgaysinh");
            }
            if (arguments.containsKey("mGioiTinh")) {
                gender = arguments.getString("mGioiTinh");
            }
            if (arguments.containsKey("selectedAIType")) {
                selectedAiType = arguments.getString("selectedAIType");
            }
            if (arguments.containsKey("check_hople")) {
                validCheck = arguments.getBoolean("check_hople");
            }
        }
        // The previous instance is restored only after super.onCreate, so the swap also covers the
        // superclass's creation.
        super.onCreate(bundle);
        AccountStore.currentInstance = previousNotifier;
    }

    public DocumentErrorFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T lookupViewById(int i) {
        View root = this.contentView;
        // Returns null before onCreateView and after onDestroyView, when contentView is null.
        return root == null ? null : root.findViewById(i);
    }

    @Override
    public final void bindViewFields(ViewFinder hasViews) {
        tvError = (TextView) hasViews.lookupViewById(R.id.tvError);
        nhapThongTinBtn = (Button) hasViews.lookupViewById(R.id.btnNhapThongTin);
        thulaiBtn = (Button) hasViews.lookupViewById(R.id.btnThuLai);
        huyBtn = (Button) hasViews.lookupViewById(R.id.btnHuy);
        // Each lookup is null-checked below, so a layout lacking one of these views simply gets no
        // listener for it.
        View backButton = hasViews.lookupViewById(R.id.ivBack);

        if (nhapThongTinBtn != null) {
            nhapThongTinBtn.setOnClickListener((View v) -> {
                FragmentActivity hostActivity = getActivity();
                Intent intent = new Intent(hostActivity, ThemGiayToActivity_.class);
                intent.putExtra("mID", mId);
                intent.putExtra("mHoTen", fullName);
                intent.putExtra("mNgaysinh", birthDate);
                intent.putExtra("mGioiTinh", gender);
                intent.putExtra("selectedAIType", selectedAiType);
                intent.putExtra("isNhapThongTin", true);
                // Request code 10012; a RESULT_OK reply is handled by the base class, which closes
                // this screen.
                startActivityForResult(intent, 10012);
            });
        }

        if (thulaiBtn != null) {
            thulaiBtn.setOnClickListener((View v) -> {
                Intent intent = new Intent();
                intent.putExtra("ACTIVITY_ACTION_CLOSE", false);
                // Cancel and back below both use RESULT_CANCELED.
                activity.setResult(Activity.RESULT_FIRST_USER, intent);
                activity.finish();
            });
        }
        if (huyBtn != null) {
            huyBtn.setOnClickListener((View v) -> {
                Intent intent = new Intent();
                intent.putExtra("ACTIVITY_ACTION_CLOSE", false);
                activity.setResult(Activity.RESULT_CANCELED, intent);
                activity.finish();
            });
        }
        if (backButton != null) {
            backButton.setOnClickListener((View v) -> {
                Intent intent = new Intent();
                intent.putExtra("ACTIVITY_ACTION_CLOSE", false);
                activity.setResult(Activity.RESULT_CANCELED, intent);
                activity.finish();
            });
        }
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Uses the superclass view when one is returned; otherwise inflates the error layout
        // without attaching it to group.
        if ((contentView = super.onCreateView(inflater, group, bundle)) == null) {
            contentView = inflater.inflate(R.layout.fragment_them_giay_to_error, group, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // With contentView cleared, lookupViewById returns null until a new view is created.
        contentView = null;
        tvError = null;
        nhapThongTinBtn = null;
        thulaiBtn = null;
        huyBtn = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        onViewChangedNotifier.notifyListeners(this);
    }
}
