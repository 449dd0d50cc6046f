/*
 * Static device identifiers; each getter returns "" in place of null, so callers never receive
 * null.
 */
package com.solvalio.api;

/**
 * 设备标识
 */
public class DeviceInfo {
    private static String mac;
    private static String deviceId;
    private static String agentId;

    public static String getMac() {
        return mac == null ? "" : mac;
    }

    public static String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    public static String getAgentId() {
        return agentId == null ? "" : agentId;
    }


}
