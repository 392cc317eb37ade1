/*
 * Supplies the stored proxy list and accepts new proxies and status updates for them.
 */
package com.calnobex.commons.io.proxifier;

import com.calnobex.commons.io.pagereader.api.proxy.ProxySettings;

import java.util.Collections;
import java.util.List;

public interface IProxySettingsService {

    /**
     * No-op implementation: it always returns an empty, immutable list and ignores additions and
     * status updates.
     */
    IProxySettingsService EMPTY = new IProxySettingsService() {
        @Override
        public List<ProxySettings> getProxies() {
            return Collections.emptyList();
        }

        @Override
        public void addProxy(ProxySettings proxySettings) {

        }

        @Override
        public void updateProxyStatus(ProxySettings proxySettings) {

        }
    };

    List<ProxySettings> getProxies();

    void addProxy(ProxySettings proxySettings);

    void updateProxyStatus(ProxySettings proxySettings);
}
