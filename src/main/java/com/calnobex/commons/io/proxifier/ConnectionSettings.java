/*
 * Bundles the proxy, proxy-rotation, user-agent, cache, HTTP and KB-date settings for a proxied
 * connection, together with the proxy manager that works from them. The public constructor creates
 * a new AdvancedProxyManager. Each static clone method builds a copy that replaces exactly one
 * part and carries every other field over by reference. As a result, all copies made from one
 * settings object share the same proxy manager instance and the same settings objects.
 */
package com.calnobex.commons.io.proxifier;

import com.calnobex.commons.io.pagereader.api.HttpSettings;
import com.calnobex.commons.io.pagereader.api.PageReaderContent;
import com.calnobex.commons.io.pagereader.api.cache.Cache;
import com.calnobex.commons.io.pagereader.api.cache.IPageCacheKey;
import com.calnobex.commons.io.pagereader.api.cache.PagesCacheProvider;
import com.calnobex.commons.io.pagereader.api.proxy.ProxySettings;
import com.calnobex.commons.io.pagereader.api.useragent.UserAgentSettings;

import java.util.Date;

public class ConnectionSettings implements IProxifiedConnectionSettings {

    private ProxySettings proxySettings;
    private ProxyRotationSettings proxyRotationSettings;
    private UserAgentSettings userAgentSettings;
    private PagesCacheProvider cacheProvider;
    private HttpSettings httpSettings;
    private IProxyManager proxyManager;
    private Date kbUpdateDate;

    /**
     * The proxy settings service is not kept as a field; it is passed only to the new manager.
     * Each call creates a separate manager, so two objects built through this constructor never
     * share proxy state.
     */
    public ConnectionSettings(ProxySettings proxySettings, ProxyRotationSettings proxyRotationSettings,
                              IProxySettingsService proxySettingsService, UserAgentSettings userAgentSettings, PagesCacheProvider cacheProvider,
                              HttpSettings httpSettings, Date kbUpdateDate) {
        this.proxySettings = proxySettings;
        this.proxyRotationSettings = proxyRotationSettings;
        this.userAgentSettings = userAgentSettings;
        this.cacheProvider = cacheProvider;
        this.httpSettings = httpSettings;
        // Passing this links the manager back to the settings object that owns it.
        proxyManager = new AdvancedProxyManager(this, proxyRotationSettings, proxySettingsService);
        this.kbUpdateDate = kbUpdateDate;
    }

    /**
     * Backs cloneWithNewCacheProvider and cloneWithNoCacheProvider: every field except the cache
     * provider is taken from oldSettings, including its proxy manager reference, so no new manager
     * is created.
     */
    private ConnectionSettings(IProxifiedConnectionSettings oldSettings, PagesCacheProvider cacheStorageProvider) {
        this.proxySettings = oldSettings.getProxySettings();
        this.proxyRotationSettings = oldSettings.getProxyRotationSettings();
        this.userAgentSettings = oldSettings.getUserAgentSettings();
        this.cacheProvider = cacheStorageProvider;
        this.httpSettings = oldSettings.getHttpSettings();
        this.proxyManager = oldSettings.getProxyManager();
        this.kbUpdateDate = oldSettings.getKBUpdateDate();
    }

    /**
     * Same copy as above, replacing only the user-agent settings; the cache provider is taken from
     * oldSettings.
     */
    private ConnectionSettings(IProxifiedConnectionSettings oldSettings, UserAgentSettings userAgentSettings) {
        this.proxySettings = oldSettings.getProxySettings();
        this.proxyRotationSettings = oldSettings.getProxyRotationSettings();
        this.userAgentSettings = userAgentSettings;
        this.cacheProvider = oldSettings.getCacheStorageProvider();
        this.httpSettings = oldSettings.getHttpSettings();
        this.proxyManager = oldSettings.getProxyManager();
        this.kbUpdateDate = oldSettings.getKBUpdateDate();
    }

    /**
     * Same copy as above, replacing only the HTTP settings.
     */
    private ConnectionSettings(IProxifiedConnectionSettings oldSettings, HttpSettings httpSettings) {
        this.proxySettings = oldSettings.getProxySettings();
        this.proxyRotationSettings = oldSettings.getProxyRotationSettings();
        this.userAgentSettings = oldSettings.getUserAgentSettings();
        this.cacheProvider = oldSettings.getCacheStorageProvider();
        this.httpSettings = httpSettings;
        this.proxyManager = oldSettings.getProxyManager();
        this.kbUpdateDate = oldSettings.getKBUpdateDate();
    }

    @Override
    public ProxySettings getProxySettings() {
        return proxySettings;
    }

    @Override
    public ProxyRotationSettings getProxyRotationSettings() {
        return proxyRotationSettings;
    }

    @Override
    public UserAgentSettings getUserAgentSettings() {
        return userAgentSettings;
    }

    @Override
    public PagesCacheProvider getCacheStorageProvider() {
        return cacheProvider;
    }

    @Override
    public HttpSettings getHttpSettings() {
        return httpSettings;
    }

    @Override
    public IProxyManager getProxyManager() {
        return proxyManager;
    }

    @Override
    public Date getKBUpdateDate() {
        return kbUpdateDate;
    }

    /**
     * The lambda becomes a provider that returns this same cache instance on every call, so all
     * readers using the clone share one cache.
     */
    public static IProxifiedConnectionSettings cloneWithNewCacheProvider(IProxifiedConnectionSettings oldSettings, Cache<IPageCacheKey, PageReaderContent> cache) {
        return new ConnectionSettings(oldSettings, () -> cache);
    }

    /**
     * The user-agent settings are swapped; the proxy manager and the rest are shared with
     * oldSettings.
     */
    public static IProxifiedConnectionSettings cloneWithNewUseAgentSettings(IProxifiedConnectionSettings oldSettings, UserAgentSettings userAgentSettings) {
        return new ConnectionSettings(oldSettings, userAgentSettings);
    }

    public static IProxifiedConnectionSettings cloneWithNewHttpSettings(IProxifiedConnectionSettings oldSettings, HttpSettings httpSettings) {
        return new ConnectionSettings(oldSettings, httpSettings);
    }

    /**
     * Uses the shared PagesCacheProvider.NO_CACHE_PROVIDER constant instead of wrapping a cache in
     * a new lambda.
     */
    public static IProxifiedConnectionSettings cloneWithNoCacheProvider(IProxifiedConnectionSettings oldSettings) {
        return new ConnectionSettings(oldSettings, PagesCacheProvider.NO_CACHE_PROVIDER);
    }

}
