/*
 * Maps the receiver's solution-status codes 0 to 15 to named constants. Each constant keeps its
 * integer code, so a raw code read from the receiver can be turned back into a constant through a
 * linear lookup.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * 解状态
 */

public enum EnumSolveStatus {
    //无效解
    SOLVE_STATUS_NONE(0),
    //基站坐标正确
    SOLVE_STATUS_BASE_RIGHT(1),
    //基站坐标错误
    SOLVE_STATUS_BASE_WRONG(2),
    //搜星中
    SOLVE_STATUS_SEARCH_SAT(3),
    //单点定位解
    SOLVE_STATUS_SINGLE(4),
    SOLVE_STATUS_RTD(5),
    SOLVE_STATUS_FLOAT(6),
    SOLVE_STATUS_WAAS(7),
    SOLVE_STATUS_WIDE(8),
    SOLVE_STATUS_COS(9),
    SOLVE_STATUS_DIFF(10),
    SOLVE_STATUS_FIX(11),
    // 星基增强业务返回超时
    SOLVE_STATUS_STAR_TIMEOUT(12),
    //星基增强业务超出服务区域
    SOLVE_STATUS_STAR_OUTAREA(13),
    //星基增强业务服务器错误
    SOLVE_STATUS_STAR_SERVER_ERR(14),
    SOLVE_STATUS_STAR_SINGLE_2D(15);


    int val;

    EnumSolveStatus(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    /**
     * Overloads the built-in name-based valueOf with a code-based lookup that scans values() in
     * declaration order.
     */
    public static EnumSolveStatus valueOf(int raw_val) {
        for (EnumSolveStatus val : EnumSolveStatus.values()) {
            if (val.getValue() == raw_val) {
                return val;
            }
        }

        // Unknown codes, such as 16 or -1, fall back to SOLVE_STATUS_NONE instead of throwing,
        // unlike valueOf(String).
        return SOLVE_STATUS_NONE;
    }
}
