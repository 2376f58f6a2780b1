// Stand-in for the vendor receiver SDK's radio settings (protocol: the EnumRadioProtocol code).
package com.velviro.gnss.sdk;

public class CHC_RadioInfo extends PropertyStore {
    public int getBaudrate() {
        return get("baudrate", int.class);
    }

    public double getFrequency() {
        return get("frequency", double.class);
    }

    public int getPower() {
        return get("power", int.class);
    }

    public int getProtocol() {
        return get("protocol", int.class);
    }

    public double getStepper() {
        return get("stepper", double.class);
    }

    public void setBaudrate(int value) {
        put("baudrate", value);
    }

    public void setFrequency(double value) {
        put("frequency", value);
    }

    public void setPower(int value) {
        put("power", value);
    }

    public void setProtocol(int value) {
        put("protocol", value);
    }

    public void setStepper(double value) {
        put("stepper", value);
    }

    /** A view of the same values. */
    public CHC_RadioAdvanceProperty getSatelProperty() {
        CHC_RadioAdvanceProperty property = new CHC_RadioAdvanceProperty();
        property.values.putAll(values);
        return property;
    }

    public void setSatelProperty(CHC_RadioAdvanceProperty property) {
        values.putAll(property.values);
    }
}
