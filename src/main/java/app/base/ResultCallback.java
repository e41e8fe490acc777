package app.base;

/**
 * Interface assume rằng kết quả trả về của hàm onResult có kiểu là T
 */
public interface ResultCallback<T> {

    /**
     * Hàm trả về callback, lấy kết quả trả về là result
     *
     * @param result  Đối tượng kết quả trả về
     */
    void onResult(T result);
}
