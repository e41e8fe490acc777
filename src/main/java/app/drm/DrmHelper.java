package app.drm;

import android.media.UnsupportedSchemeException;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.rengwuxian.materialedittext.MaterialEditText;

import extractor.Extractor;
import extractor.ExtractorsFactory;

import formats.FormatExtractor;

import java.util.UUID;

import widget.CalendarViewWidget;

import app.callback2.ResultHolder;

/**
 * Implements three callback interfaces and also holds unrelated static helpers: mixing a string
 * hash with a seed, building a fragment transaction with custom animations, naming a result code,
 * joining strings and checking an edit text for emptiness. As a media DRM factory it tries to
 * create the framework-backed DRM for a UUID and, on any exception, logs and returns an object of
 * another DRM type. As an extractors factory it returns a single format extractor.
 */
public final class DrmHelper implements com.google.android.exoplayer2.drm.i_2.c_2, ExtractorsFactory, CalendarViewWidget.OnDateSelectedListener {
    public DrmHelper(ResultHolder.Listener listener, boolean isSecondary) { }

    public DrmHelper() { }

    public static int hashMix(final String str, final int seed, final int factor) {
        // Example: hashCode 10, seed 3, factor 31 gives (10 + 3) * 31 = 403; large hashes make the
        // int product overflow and wrap.
        return (str.hashCode() + seed) * factor;
    }

    public static androidx.fragment.app.FragmentTransaction createTransaction(
        final FragmentManager fm,
        final int kit,
        final int fKit,
        final int bKit,
        final int cKit
    ) {
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        // The four ids are the enter, exit, pop-enter and pop-exit animations, in that order.
        transaction.setCustomAnimations(kit, fKit, bKit, cKit);
        return transaction;
    }

    public static String getResultName(final int res) {
        if (res == 1) {
            return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
        } else if (res == 2) {
            return "DROP_WORK_REQUEST";
        }
        // Any code other than 1 or 2 yields the text "null", not a null reference.
        return "null";
    }

    /**
     * Falls back to a media DRM that supports nothing when the framework one cannot be created.
     */
    @Override
    public com.google.android.exoplayer2.drm.i_2 c(final UUID uuid) {
        try {
            // Checked and unchecked failures are both wrapped so the outer catch handles them in
            // one place.
            try {
                return new com.google.android.exoplayer2.drm.j_2(uuid);
            } catch (UnsupportedSchemeException e) {
                throw new WrappedDrmException(e);
            } catch (Exception e) {
                throw new WrappedDrmException(e);
            }
        } catch (WrappedDrmException e) {
            Log.e("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
            return new com.google.android.exoplayer2.drm.g_2();
        }
    }

    public static String formatMessage(final int size, final String a, final int link, final String b, final int wait) {
        // The first argument is only the builder's initial capacity and does not appear in the
        // result.
        return new StringBuilder(size)
            .append(a)
            .append(link)
            .append(b)
            .append(wait)
            .toString();
    }

    public static boolean isTextEmpty(final MaterialEditText text) {
        // Reads the current editable text; whitespace-only text counts as not empty.
        return text.getEditableText().toString().isEmpty();
    }

    public static StringBuilder concatStrings(final String a, final String b, final String c) {
        return new StringBuilder()
            .append(a)
            .append(b)
            .append(c);
    }

    @Override
    public Extractor[] createExtractors() {
        return new Extractor[] { new FormatExtractor() };
    }

    @Override
    public void invoke(final Object obj) {
        ((ResultHolder) obj).getClass();
    }

}
