package app.storage;

/**
 * Cấu hình dung lượng tối đa cho kho lưu trữ (MB).
 */
public final class StorageConfig {

    /**
     * Limit in megabytes; RKStorageHelper converts it to bytes.
     */
    public static final Long maxSizeMb = 6L;
}
