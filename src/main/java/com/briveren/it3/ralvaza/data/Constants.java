/*
 * Application-wide constants: the permission list for external storage and camera, integer codes
 * for option groups of one, two, four and seven choices, network error kinds with Vietnamese
 * messages, and identity document types. The document types reuse the option codes as their
 * selection value, so the option classes must stay defined before use. Each nested holder is a
 * static final class or enum, read directly without creating Constants.
 */
package com.briveren.it3.ralvaza.data;

public final class Constants {
    /**
     * Write storage, read storage and camera, in that order.
     */
    public static final String[] permissions = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA};

    public static final class SingleOption {
        public static final Integer zero = 0;
    }

    public static final class BinaryOption {
        public static final Integer on = 1;
        public static final Integer off = 0;
    }

    /**
     * Codes count up from 0 in declaration order, so fourth is 3; SeptenaryOption follows the same
     * pattern, ending at seventh = 6.
     */
    public static final class QuadOption {
        public static final Integer first = 0;
        public static final Integer second = 1;
        public static final Integer third = 2;
        public static final Integer fourth = 3;
    }

    public static final class SeptenaryOption {
        public static final Integer first = 0;
        public static final Integer second = 1;
        public static final Integer third = 2;
        public static final Integer fourth = 3;
        public static final Integer fifth = 4;
        public static final Integer sixth = 5;
        public static final Integer seventh = 6;
    }

    /**
     * Each constant carries the Vietnamese message shown to the user, read through getValue.
     */
    public enum NetworkError {
        OTHER("Lỗi không xác định"),
        NO_INTERNET("Bạn không có kết nối mạng"),
        TIME_OUT("Quá thời gian hồi đáp"),
        UNKNOWN_HOST("Không kết nối được máy chủ"),
        SESSION_EXPIRED("Phiên đăng nhập hết hạn. Vui lòng đăng nhập lại");

        NetworkError(String value) {
            this.value = value;
        }

        private String value;

        public final String getValue() {
            return value;
        }

        /**
         * An enum constant is a single shared instance, so a value set here is what every later
         * getValue on that constant returns, anywhere in the app.
         */
        public final void setValue(String value) {
            this.value = value;
        }
    }

    public enum LoaiGiayTo {
        /**
         * All three types take SeptenaryOption.second, so chon is the string "1" for each of them.
         */
        CMND("A79F828F51AB5239E0532B0BC20AE060", "CMND/CCCD",
                SeptenaryOption.second.toString()),
        HOCHIEU("A79F828F51AF5239E0532B0BC20AE060", "Hộ Chiếu",
                SeptenaryOption.second.toString()),
        CMT_QUANDOI("A79F828F51AC5239E0532B0BC20AE060", "CMT quân đội",
                SeptenaryOption.second.toString());

        LoaiGiayTo(String id, String name, String chon) {
            this.id = id;
            this.name = name;
            this.chon = chon;
        }

        private String id;

        private String name;

        private String chon;

        public String getChon() {
            return chon;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
