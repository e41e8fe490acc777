package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.PatientService;

// Loads list of favorite doctors (Bác sĩ yêu thích).
public final class FavoriteDoctorQuery implements ThrowingFunction {

    public final String keyword;        // Always empty string
    public final String page;           // Always "1"
    public final String pageSize;

    /**
     * Fetches only the first page of up to 100 entries with no keyword filter. Favorites beyond
     * that are not loaded by this call.
     */
    public FavoriteDoctorQuery() {
        this.page = "1";
        this.pageSize = "100";
        this.keyword = "";
    }

    @Override
    public final Object apply(Object service) {
        return ((PatientService) service).listDoctorFavorite(page, pageSize, keyword);
    }
}
