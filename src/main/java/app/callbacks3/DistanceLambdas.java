package app.callbacks3;

import com.briveren.it3.ralvaza.data.service.PatientService;

import app.util.function.ThrowingFunction;

/**
 * Patient service step that carries the screen density (PatientPresenter.setDistance, kind 4).
 */
public final class DistanceLambdas implements ThrowingFunction {

    public final Float distance;
    public final int kind;

    public DistanceLambdas(Float distance, int kind) {
        this.distance = distance;
        this.kind = kind;
    }

    /**
     * The home banners sized for the given density.
     */
    @Override
    public Object apply(Object service) {
        return ((PatientService) service).dsBanner(distance);
    }
}
