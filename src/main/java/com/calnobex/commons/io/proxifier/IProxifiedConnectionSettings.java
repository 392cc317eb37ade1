/*
 * Extends the base connection settings with proxy rotation settings and the proxy manager.
 */
package com.calnobex.commons.io.proxifier;

import com.calnobex.commons.io.pagereader.api.IConnectionSettings;

public interface IProxifiedConnectionSettings extends IConnectionSettings {

    ProxyRotationSettings getProxyRotationSettings();
    
    IProxyManager getProxyManager();

}
