/* Stand-in for Adjust's log levels (com.adjust.sdk.LogLevel): the one the code sets. */
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE
}
