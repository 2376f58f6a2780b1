/*
 * Maps an algorithm kind to its implementation: SINGLE_FREQUENCY_RTK yields an RtkAlgorithm, and
 * every other value yields null, which callers must check.
 */
package com.cyroto.gnssserver.connection.algorithm;

import com.cyroto.gnssserver.connection.algorithm.rtk.RtkAlgorithm;
import com.cyroto.gnssserver.gnss.data.device.EnumAlgorithm;

public class AlgorithmFactory {
    public static Algorithm createAlgorithm(EnumAlgorithm algorithm) {
        if (algorithm ==EnumAlgorithm.SINGLE_FREQUENCY_RTK){
            return new RtkAlgorithm();
        }
        return null;
    }
}
