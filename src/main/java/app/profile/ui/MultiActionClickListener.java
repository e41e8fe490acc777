/*
 * Serves three unrelated click actions from one class, choosing the behaviour by the type given at
 * construction and casting the three untyped params to what that branch expects. Type 0 flips a
 * visibility flag on a password field and swaps its eye icon. Type 1 sends the feedback text and
 * rating to the fragment's ProfileView. Any other type marks a notification as read once and greys
 * its text.
 */
package app.profile.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ekyc.document.NotificationAdapter;
import app.ekyc.document.NotificationListFragment;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.home.ThongBao;

import java.util.concurrent.atomic.AtomicInteger;

// Xử lý click: 0 = ẩn/hiện mật khẩu, 1 = gửi đánh giá, còn lại = đánh dấu thông báo đã đọc.
public class MultiActionClickListener implements View.OnClickListener {
    /**
     * What these hold depends on type; a mismatched combination fails with ClassCastException in
     * onClick, not at construction.
     */
    public final Object param1, param2, param3;
    public final int type;
    public MultiActionClickListener(Object a, Object b, Object c, int type) {
        this.type = type;
        this.param1 = a;
        this.param2 = b;
        this.param3 = c;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                // A one-element array, so the flipped flag lasts across clicks and is visible to
                // whoever created it.
                boolean[] wiFi = (boolean[]) param1;
                TextView oldPassword = (MaterialEditText) param2;
                ImageView imageView = (ImageView) param3;
                wiFi[0] = !wiFi[0];
                int a;
                if (wiFi[0]) {
                    oldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    a = R.drawable.ic_visibility_on_24px;
                } else {
                    oldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    a = R.drawable.ic_visibility_off;

                }
                imageView.setImageResource(a);
                break;
            case 1:
                TextView ideaName = (MaterialEditText) param2;
                // rating.toString() gives the plain number, so 4 is sent as "4".
                AtomicInteger rating = (AtomicInteger) param3;
                if (((ProfileFragment)param1).view != null) {
                    ((ProfileFragment)param1).view.submitFeedback(ideaName.getEditableText().toString(), rating.toString());
                }
                break;

            default:
                NotificationAdapter notificationAdapter = (NotificationAdapter) param1;
                ThongBao thongBao = (ThongBao) param2;
                TextView tvContent = (TextView) param3;

                // With no listener set, the click is ignored entirely and the item stays unread.
                if (notificationAdapter.listener == null) {
                    return;
                }
                // Items that are already read are skipped, so repeated clicks send only one
                // setDaDoc request.
                if (!thongBao.getIsRead()) {
                    thongBao.setIsRead(true);
                    tvContent.setTextColor(notificationAdapter.context.getResources().getColor(R.color.grey));
                    ((NotificationListFragment)notificationAdapter.listener).presenter.setDaDoc(thongBao.getId());
                }
                break;
        }
    }
}
