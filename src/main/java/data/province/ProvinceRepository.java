/*
 * Source of province lists: fetchProvinces returns them as an Observable, and saveProvinces stores
 * a list.
 */
package data.province;

import io.reactivex.Observable;
import dorrinex.NullResponse;

import java.util.List;

public interface ProvinceRepository {

    Observable<List<NullResponse>> fetchProvinces(int id, int page);

    void saveProvinces(List<NullResponse> ver_province_models);
}
