/*
 * Copies data from an older per-experience database into the standard RKStorage database, but only
 * when RKStorage does not yet exist. It lists database files named
 * "RKStorage-scoped-experience-*", skipping journals, and picks the newest by creation time, or by
 * last-modified time below API 26. It then creates RKStorage through the shared RKStorageHelper,
 * overwrites that file with the chosen one, and deletes the scoped files it found. A failure in
 * one stage is printed and ends that stage.
 */
package app.storage;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;

/**
 * Bộ di chuyển lưu trữ scoped.
 */
public final class ScopedStorageMigrator {

    /**
     * Di chuyển dữ liệu từ DB scoped cũ ("RKStorage-scoped-experience-...") sang DB RKStorage chuẩn.
     */
    public static void migrateScopedStorage(Context context) {
        // An existing RKStorage file is never overwritten; the method returns at once.
        if (context.getDatabasePath("RKStorage").exists()) {
            return;
        }

        ArrayList<File> scopedFiles = new ArrayList<>();
        try {
            // The path for the dummy name "noop" is used only to reach the databases directory
            // through its parent.
            File[] listed = context.getDatabasePath("noop").getParentFile().listFiles();
            if (listed != null) {
                for (File f : listed) {
                    // Journal files are excluded, so only main database files are candidates to
                    // copy and to delete later.
                    if (f.getName().startsWith("RKStorage-scoped-experience-") && !f.getName().endsWith("-journal")) {
                        scopedFiles.add(f);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        File source = null;
        if (scopedFiles.size() == 0) {
            source = null;
        } else {
            long latest = -1L;
            File best = null;
            for (File f : scopedFiles) {
                long candidate = -1L;
                // Creation time is read through java.nio.file, which is only available from API
                // 26; older versions use lastModified instead.
                if (Build.VERSION.SDK_INT < 26) {
                    try {
                        candidate = f.lastModified();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    try {
                        candidate = Files.readAttributes(f.toPath(), BasicFileAttributes.class)
                                .creationTime()
                                .toMillis();
                    } catch (Exception ex) {
                        // Không đọc được thời điểm tạo: giữ -1.
                    }
                }
                // The strict comparison keeps the earlier file on ties, and a file whose time
                // could not be read stays at -1 and never wins.
                if (candidate > latest) {
                    latest = candidate;
                    best = f;
                }
            }
            if (best == null) {
                // Fallback: chọn file đầu tiên nếu không lấy được timestamp.
                best = scopedFiles.get(0);
            }
            source = best;
        }

        if (source == null) {
            return;
        }

        try {
            if (RKStorageHelper.instance == null) {
                // The application context is used so that the shared helper does not hold on to a
                // shorter-lived context.
                RKStorageHelper.instance = new RKStorageHelper(context.getApplicationContext());
            }

            // Force creation of RKStorage
            RKStorageHelper.instance.getDatabase();

            // Copy old DB over new DB
            FileInputStream fis = new FileInputStream(source);
            // Opening a FileOutputStream truncates RKStorage, so the chosen file's bytes replace
            // the empty database that getDatabase just created.
            FileOutputStream fos = new FileOutputStream(context.getDatabasePath("RKStorage"));

            FileChannel src = null;
            FileChannel dst = null;
            try {
                src = fis.getChannel();
                dst = fos.getChannel();
                // Copies from offset 0 for the source's full size into the destination channel.
                src.transferTo(0L, src.size(), dst);
            } finally {
                // The nested finally makes sure dst is closed even if closing src throws.
                try {
                    if (src != null) {
                        src.close();
                    }
                } finally {
                    if (dst != null) {
                        dst.close();
                    }
                }
            }

            source.getName();
        } catch (Exception ex) {
            source.getName();
            ex.printStackTrace();
            // If the copy fails, the return skips the deletion below, so the old scoped files are
            // kept.
            return;
        }

        try {
            // Delete the old files
            for (File f : scopedFiles) {
                // Every collected scoped file is deleted, including the one just copied; journal
                // files were never collected and are left in place.
                f.delete();
                f.getName();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
