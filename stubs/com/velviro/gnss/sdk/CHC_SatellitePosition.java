// Stand-in for the vendor receiver SDK's satellite position: coordinates and solution status.
package com.velviro.gnss.sdk;

import java.util.Map;

public class CHC_SatellitePosition extends PropertyStore {

    CHC_SatellitePosition(Map<String, Object> values) {
        super(values);
    }

    public CHC_Position3D getPos() {
        return new CHC_Position3D(values);
    }

    public CHC_SOLVE_STATUS getSolveStatus() {
        return get("solveStatus", CHC_SOLVE_STATUS.class);
    }
}
