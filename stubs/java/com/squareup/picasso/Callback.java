/* Stand-in for Picasso's Callback (com.squareup.picasso, an AAR). */
package com.squareup.picasso;

public interface Callback {

    void onSuccess();

    void onError(Exception e);
}
