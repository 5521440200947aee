/* Stand-in for Fast Android Networking's ResponseType. */
package com.androidnetworking.common;

public enum ResponseType {
    STRING,
    JSON_OBJECT,
    JSON_ARRAY
}
