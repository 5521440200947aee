/* Stand-in for AppAuth's Preconditions. */
package net.openid.appauth;

public class Preconditions {

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
}
