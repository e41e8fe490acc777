/*
 * Contract for loading provinces: attach a view, request by id and size, and destroy.
 */
package data.province;

public interface ProvincePresenter {
    void attachView(ProvinceView view);

    void loadProvinces(int id, int size);

    void destroy();
}
