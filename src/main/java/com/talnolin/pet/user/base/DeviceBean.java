/*
 * Holds device and location values that callers fill in through setters. It has no getters, so the
 * values can be read only by reflection or field-based serialization. Latitude and longitude keep
 * their default of 0.0 unless they are set.
 */
package com.talnolin.pet.user.base;

/**
 * 每个请求的 device 头: 设备与位置信息
 */
public class DeviceBean {
    private String mac;
    private String udid;
    private String uuid;
    private String device;
    private String os;
    private String lang;
    private double latitude;
    private double longitude;

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
