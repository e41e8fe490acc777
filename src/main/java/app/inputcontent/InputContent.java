/*
 * Holds content committed by an input method behind one ContentInfo interface. On API 25 and above
 * it wraps the platform InputContentInfo, which can request URI read permission. On older versions
 * the three values sit in plain fields and requestPermission does nothing. Callers reach the
 * content URI, description and link URI through impl, and the raw platform object on newer
 * versions only.
 */
package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContent {

    public final ContentInfo impl;

    public InputContent(Uri uri, ClipDescription clipDescription, Uri uri2) {
        // The running OS picks the implementation, so the same call gives a LegacyInfo below API
        // 25.
        if (Build.VERSION.SDK_INT >= 25) {
            this.impl = new PlatformInfo(uri, clipDescription, uri2);
        } else {
            this.impl = new LegacyInfo(uri, clipDescription, uri2);
        }
    }

    public InputContent(PlatformInfo platformInfo) {
        this.impl = platformInfo;
    }

    public static final class LegacyInfo implements ContentInfo {

        public final Uri contentUri;

        public final ClipDescription description;

        public final Uri linkUri;

        public LegacyInfo(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.contentUri = uri;
            this.description = clipDescription;
            this.linkUri = uri2;
        }

        @Override
        public final ClipDescription getDescription() {
            return this.description;
        }

        @Override
        public final Uri getContentUri() {
            return this.contentUri;
        }

        @Override
        public final void requestPermission() {
        }

        @Override
        public final Uri getLinkUri() {
            return this.linkUri;
        }

        /**
         * No platform object exists on this path, so null is returned; DispatchCallback only calls
         * this under its API 25 check.
         */
        @Override
        public final Object getInfo() {
            return null;
        }
    }

    public static final class PlatformInfo implements ContentInfo {

        public final InputContentInfo info;

        public PlatformInfo(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.info = new InputContentInfo(uri, clipDescription, uri2);
        }

        @Override
        public final ClipDescription getDescription() {
            return this.info.getDescription();
        }

        @Override
        public final Uri getContentUri() {
            return this.info.getContentUri();
        }

        @Override
        public final void requestPermission() {
            this.info.requestPermission();
        }

        @Override
        public final Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override
        public final Object getInfo() {
            return this.info;
        }

        /**
         * Accepts any Object and casts it, so anything other than an InputContentInfo throws
         * ClassCastException here.
         */
        public PlatformInfo(Object obj) {
            this.info = (InputContentInfo) obj;
        }
    }

    public interface ContentInfo {
        Uri getContentUri();

        Object getInfo();

        Uri getLinkUri();

        ClipDescription getDescription();

        void requestPermission();
    }
}
