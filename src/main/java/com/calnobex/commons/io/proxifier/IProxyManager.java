/*
 * Hands out proxy settings and records ban state and executed counts for each proxy, always paired
 * with a service type.
 */
package com.calnobex.commons.io.proxifier;

import com.calnobex.commons.io.pagereader.api.proxy.ProxySettings;
import com.calnobex.commons.io.searchengine.searchengines.humanemulation.ServiceType;
import com.calnobex.commons.io.utils.IOLogger;

import org.jetbrains.annotations.Nullable;

public interface IProxyManager {

    /**
     * May return null, as the annotation allows, so callers must check before using the result.
     */
    @Nullable
    ProxySettings getProxySettings(IOLogger ioLogger, ServiceType serviceType) throws NoProxyException, InterruptedException;

    void banProxy(ProxySettings proxySettings, ServiceType serviceType);

    void unBanProxy(ProxySettings proxySettings, ServiceType serviceType);

    void totallyBanProxy(ProxySettings proxySettings, ServiceType serviceType);

    void banShortProxy(ProxySettings proxySettings, ServiceType serviceType);

    boolean isBlocked(ProxySettings proxySettings, ServiceType serviceType);

    void increaseExecuted(ProxySettings proxySettings, ServiceType serviceType);

    /**
     * Unlike increaseExecuted, this takes a success flag, so the outcome is reported when the
     * count goes down.
     */
    void decreaseExecuted(ProxySettings proxySettings, ServiceType serviceType, boolean success);

    void updateProxyStatus(ProxySettings proxySettings);

}
