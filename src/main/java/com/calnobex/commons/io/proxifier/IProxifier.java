/*
 * Runs one query, logging through the given logger, and returns its typed result.
 */
package com.calnobex.commons.io.proxifier;

import com.calnobex.commons.io.utils.IOLogger;

import java.io.IOException;

public interface IProxifier<T> {

    T query(IOLogger logger) throws IOException, InterruptedException;

}
