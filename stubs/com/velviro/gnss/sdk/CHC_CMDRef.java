// Stand-in for the vendor receiver SDK's command list that the CHCGetCmd* calls fill.
package com.velviro.gnss.sdk;

import java.util.ArrayList;
import java.util.List;

public class CHC_CMDRef extends PropertyStore {
    final List<CHC_CMD> cmds = new ArrayList<>();

    public CHC_CMD[] getCmds() {
        return cmds.toArray(new CHC_CMD[0]);
    }
}
