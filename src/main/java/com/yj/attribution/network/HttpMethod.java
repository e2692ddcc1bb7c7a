/*
 * POST is the only constant, so every request typed by this enum goes out as POST.
 */
package com.yj.attribution.network;

/**
 * HTTP methods of the SDK's requests; the name is the method sent on the wire.
 */
public enum HttpMethod {
    POST
}
