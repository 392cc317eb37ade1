/*
 * IOException subtype that IProxyManager.getProxySettings declares it may throw.
 */
package com.calnobex.commons.io.proxifier;

import java.io.IOException;

public class NoProxyException extends IOException { public static boolean flag = false; }
