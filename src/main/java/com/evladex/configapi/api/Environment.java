/*
 * Three constants, CLIENT, COMMON and SERVER, with no fields or methods.
 */
package com.evladex.configapi.api;

public enum Environment {
    CLIENT,
    COMMON,
    SERVER
}
