package data.province;

import dorrinex.NullResponse;

import java.util.List;

public interface ProvinceRepository {

    /**
     * Emits provinces for the given id; page is used only for ids 2 and 3.
     */
    no.h_2<List<NullResponse>> fetchProvinces(int id, int page);

    void saveProvinces(List<NullResponse> ver_province_models);
}
