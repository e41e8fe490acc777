package app.patientinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.ui.main.benhnhan.ThemBenhNhanActivity_;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkykhamloi.DangKyKhamErrorActivity_;
import com.telviren.idg.sdk.activity.VnptIdentityActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.home.HomeFragment;
import files.FileUtils;

/**
 * The home screen's answer to the eKYC SDK (request 10006): the add-patient steps filled
 * from the card that the SDK read, or the failure screen. Nothing in the tree sends request 10006
 * from the home screen, so the test hands the home screen the result that the SDK returned.
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class DefaultPatientJobsTest extends JobDriver {

    @BeforeClass
    public static void ekycSettings() {
        app.ekyc.EkycJobsTest.ekycSettings();
    }

    @Before
    public void device() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5a1e2b3c4d5e6f70");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static Bitmap picture(int color) {
        Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The SDK's capture (card front and back, face), as the eKYC capture intent asks it; its result. */
    static Intent ekyc(int cardColor, int faceColor) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VnptIdentityActivity.class);
        intent.putExtra("DOCUMENT_TYPE", 1);
        intent.putExtra("VERSION_SDK", 2);
        intent.putExtra("CHECK_LIVENESS_CARD", true);
        intent.putExtra("CHECK_MASKED_FACE", true);
        intent.putExtra("LIVENESS_ADVANCED", true);
        VnptIdentityActivity sdk = Robolectric.buildActivity(VnptIdentityActivity.class, intent).setup().get();
        Bitmap front = picture(cardColor);
        FileUtils.saveBitmap(sdk, front, "front_preview");
        sdk.onCardConfirmed(front, picture(cardColor));
        Bitmap rear = picture(Color.LTGRAY);
        FileUtils.saveBitmap(sdk, rear, "rear_preview");
        sdk.onImagesCaptured(rear, picture(Color.LTGRAY));
        Bitmap face = picture(faceColor);
        FileUtils.saveBitmap(sdk, face, "portrait_preview");
        sdk.onPortraitConfirmed(face);
        waitFor(sdk::isFinishing);
        return shadowOf(sdk).getResultIntent();
    }

    /** The home screen handed the SDK's result: the screen it opens. */
    static Activity main;

    /** The home screen of this account handed the SDK's result: the screen it opens. */
    static Activity homeAnswers(String phone, Intent result) {
        grantAsTheUserDoes();
        main = logInFromLauncher(phone, PASSWORD);
        answerPermissions(main);
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                f.onActivityResult(10006, Activity.RESULT_OK, result);
            }
        }
        return next(main);
    }

    /** Chooses the spinner's entry whose text is `entry`, as a tap on it does. */
    static void choose(Activity screen, int spinner, String entry) {
        Spinner s = screen.findViewById(spinner);
        waitFor(() -> s.getCount() > 0);
        for (int i = 0; i < s.getCount(); i++) {
            if (entry.equals(String.valueOf(s.getItemAtPosition(i)))) {
                s.setSelection(i);
                settle(screen);
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void next(Activity steps, int button) {
        click(steps, button);
        waitForBackground();
        settle(steps);
    }

    @Test
    public void theDefaultPatientIsCreatedFromTheCardTheSdkRead() {
        Activity steps = homeAnswers("0912000606", ekyc(Color.WHITE, Color.WHITE));
        assertTrue(steps instanceof ThemBenhNhanActivity_);
        waitForBackground();
        settle(steps);
        // The personal step, filled from the card; the occupation is the user's.
        assertEquals("NGUYỄN VĂN AN", text(steps, R.id.edtHoTen));
        assertEquals("12/05/1990", text(steps, R.id.edtNgaySinh));
        assertEquals("001090012345", text(steps, R.id.edtCmnd));
        choose(steps, R.id.spnNgheNghiep, "Giáo viên");
        click(steps, R.id.radiNu);
        click(steps, R.id.radiNam);
        assertFalse(((RadioButton) steps.findViewById(R.id.radiNu)).isChecked());
        next(steps, R.id.btnLuu);
        // The contact step: an empty house number gives its message, then the address and contact.
        choose(steps, R.id.spnTinhThanh, "Hà Nội");
        choose(steps, R.id.spnPhuongXa, "Hoàn Kiếm");
        ((TextView) steps.findViewById(R.id.edtHoVaTen)).setText("Trần Thị Bình");
        ((TextView) steps.findViewById(R.id.edtSdt)).setText("0987654321");
        next(steps, R.id.btnLuu);
        assertEquals(steps.getString(R.string.chua_nhap_so_nha), String.valueOf(((TextView) steps.findViewById(R.id.edtDiaChi)).getError()));
        ((TextView) steps.findViewById(R.id.edtDiaChi)).setText("12 Phố Huế");
        next(steps, R.id.btnLuu);
        show(steps);
        // The confirm step shows what the card and the steps gave, and saves it.
        assertEquals("001090012345", text(steps, R.id.tvCmnd));
        assertEquals("Giáo viên", text(steps, R.id.tvNgheNghiep));
        assertEquals("12 Phố Huế", text(steps, R.id.tvDiaChi));
        click(steps, R.id.cbDongY);
        next(steps, R.id.btnLuu);
        // The screen closes after its success state.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitForBackground();
        assertTrue(steps.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(steps).getResultCode());
        click(main, R.id.navigation_hoso);
        waitForBackground();
        show(main);
        assertTrue(shows(main, "NGUYỄN VĂN AN"));
        assertTrue(shows(main, "Ngày sinh: 12/05/1990"));
        // One "Lưu", one patient.
        ListView relatives = main.findViewById(R.id.lvNguoiThan);
        int rows = 0;
        for (int i = 0; i < relatives.getCount(); i++) {
            rows += "NGUYỄN VĂN AN".equals(((HoSoCaNhan) relatives.getItemAtPosition(i)).getHoTen()) ? 1 : 0;
        }
        assertEquals(1, rows);
    }

    @Test
    public void aFaceThatIsNotTheCardsShowsTheFailureScreen() {
        Activity error = homeAnswers(PHONE, ekyc(Color.WHITE, Color.rgb(40, 90, 160)));
        assertTrue(error instanceof DangKyKhamErrorActivity_);
        show(error);
        assertTrue(shows(error, "Hồ sơ cá nhân chưa hợp lệ"));
    }
}
