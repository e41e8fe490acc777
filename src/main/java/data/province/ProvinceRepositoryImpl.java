/*
 * Chooses where province lists come from: ids 1, 2 and 3 go to the network service, any other id
 * reads the list cached as JSON in ProvinceStore's preferences, and saveProvinces writes that
 * cache.
 */
package data.province;

import io.reactivex.Observable;
import dorrinex.NullResponse;

import android.content.SharedPreferences;

import com.briveren.egov.dorrinex.sdk.network.DorriNexService;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public final class ProvinceRepositoryImpl implements ProvinceRepository {
    public DorriNexService service;
    public ProvinceStore store;

    public ProvinceRepositoryImpl(DorriNexService service, ProvinceStore store) {
        super();
        this.service = service;
        this.store = store;
    }

    @Override
    public Observable<List<NullResponse>> fetchProvinces(int id, int page) {
        // For id 1 the page argument is ignored; only ids 2 and 3 pass both id and page to
        // provinceList.
        if (id == 1) {
            return this.service.provinceListTesst();
        } else {
            Observable list1;
            if (id == 2 || id == 3) {
                list1 = this.service.provinceList(id, page);
                return list1;
            }

            // Any other id, such as 0, answers from the local cache without a network call.
            ProvinceStore host = this.store;
            if (host.preferences != null) {
                List tempProvince = new ArrayList();
                String json = host.preferences.getString("ProvinceStoreDorriNex", "");
                // With nothing saved, the empty ArrayList created above is emitted instead.
                List saved = new Gson().fromJson(json, TypeToken.getParameterized(List.class, NullResponse.class).getType());
                if (saved != null) {
                    tempProvince = saved;
                }

                list1 = Observable.just(tempProvince);
                return list1;
            } else {
                list1 = Observable.just((List) null);
                return list1;
            }
        }
    }

    @Override
    public void saveProvinces(List<NullResponse> ver_province_models) {
        ProvinceStore host = this.store;
        // Serializes with the same List of NullResponse type token and the same key that
        // fetchProvinces reads, so a saved list round-trips.
        String tempProvinceList = new Gson().toJson(ver_province_models, TypeToken.getParameterized(List.class, NullResponse.class).getType());
        SharedPreferences.Editor editor = host.preferences.edit();
        editor.putString("ProvinceStoreDorriNex", tempProvinceList);
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }
}
