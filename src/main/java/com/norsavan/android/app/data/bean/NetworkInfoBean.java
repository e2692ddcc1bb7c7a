/*
 * Records the device's network state: whether it is connected, a numeric network type, and any
 * proxy name, host and port.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

/**
 * 网络信息
 */
public class NetworkInfoBean implements Serializable {

    /**
     * Defaults to true, so an object that is never updated reports a connection.
     */
    private boolean isConnectToNetwork = true; // 网络已连接
    private int type; // 网络类型
    /**
     * The proxy defaults describe no proxy: flag false, name and host empty, port 0. The getters
     * therefore return null only if a setter stored null.
     */
    private boolean isProxy = false; // 是否使用代理
    private String proxyName = ""; // 代理服务器
    private String proxyHost = ""; // 代理主机
    private int proxyPort = 0; // 代理端口


    public String getProxyHost() {
        return proxyHost;
    }

    public String getProxyName() {
        return proxyName;
    }

    public int getProxyPort() {
        return proxyPort;
    }

    public int getType() {
        return type;
    }

    public boolean isConnectToNetwork() {
        return isConnectToNetwork;
    }

    public boolean isProxy() {
        return isProxy;
    }

    public void setConnectToNetwork(boolean connectToNetwork) {
        isConnectToNetwork = connectToNetwork;
    }

    public void setProxy(boolean proxy) {
        isProxy = proxy;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public void setProxyName(String proxyName) {
        this.proxyName = proxyName;
    }

    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    public void setType(int type) {
        this.type = type;
    }
}
