// Stand-in for the vendor receiver SDK's base station parameters.
package com.velviro.gnss.sdk;

public class CHC_BaseParams extends PropertyStore {
    public int getPort() {
        return get("port", int.class);
    }

    public int getBaudrate() {
        return get("baudrate", int.class);
    }

    public short getAutoStart() {
        return get("autoStart", short.class);
    }

    public int getDiffFormat() {
        return get("diffFormat", int.class);
    }

    public int getElevateAngle() {
        return get("elevateAngle", int.class);
    }

    public double getPdopMask() {
        return get("pdopMask", double.class);
    }

    public double getLat() {
        return get("lat", double.class);
    }

    public double getLon() {
        return get("lon", double.class);
    }

    public double getHeight() {
        return get("height", double.class);
    }

    public double getMeasureHeight() {
        return get("measureHeight", double.class);
    }

    public int getSurveyTo() {
        return get("surveyTo", int.class);
    }
}
