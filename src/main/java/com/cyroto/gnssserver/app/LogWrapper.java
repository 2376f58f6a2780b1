/*
 * Static logging calls that forward to the logger set on the shared environment and silently drop
 * messages while none is set.
 */
package com.cyroto.gnssserver.app;

public class LogWrapper {
    private static ILog getLog(){
        return GnssServerEnvironment.getInstance().getLog();
    }

    public static void printException(Exception ex) {
        // The logger is looked up on each call, so one set later takes effect at once.
        if (getLog()!=null) {
            getLog().printException(ex);
        }
    }

    public static void d(String strContent) {
        if (getLog() != null) {
            getLog().d(strContent);
        }
    }

    public static void e(String strContent) {
        if (getLog() != null) {
            getLog().e(strContent);
        }
    }

    public static void i(String strContent) {
        if (getLog() != null) {
            getLog().i(strContent);
        }
    }
}
