/* Stand-in for Picasso's NetworkPolicy (com.squareup.picasso, an AAR). */
package com.squareup.picasso;

public enum NetworkPolicy {
    NO_CACHE,
    NO_STORE,
    OFFLINE
}
