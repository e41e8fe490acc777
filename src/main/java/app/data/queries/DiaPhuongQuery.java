package app.data.queries;

import com.briveren.it3.ralvaza.data.service.HealthCheckService;

import app.util.function.ThrowingFunction;

/**
 * Request step of the health-check screens that loads the places (province, district) under a
 * parent code and level.
 */
public final class DiaPhuongQuery implements ThrowingFunction {

    public final int kind;
    public final String parentCode;
    public final String level;

    public DiaPhuongQuery(int kind, String parentCode, String level) {
        this.kind = kind;
        this.parentCode = parentCode;
        this.level = level;
    }

    @Override
    public Object apply(Object service) {
        return ((HealthCheckService) service).loadDiaPhuongKSK(parentCode, level);
    }
}
