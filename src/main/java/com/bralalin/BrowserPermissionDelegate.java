/*
 * Answers every content permission request on a GeckoSession with an already completed GeckoResult
 * chosen only by the request's permission type. BrowserManager attaches one instance to each
 * session it creates, and the manager argument is not kept.
 */
package com.bralalin;

import org.mozilla.geckoview.GeckoResult;
import org.mozilla.geckoview.GeckoSession;

public class BrowserPermissionDelegate implements GeckoSession.PermissionDelegate {
    public BrowserPermissionDelegate(BrowserManager manager) {}

    @Override
    public GeckoResult<Integer> onContentPermissionRequest(GeckoSession session, ContentPermission perm){
        // Permission types 4 and 5 are granted (1), all others are denied (2)
        int type = perm.permission;
        if(type == 5 || type == 4){
            return GeckoResult.fromValue(1);
        }
        return GeckoResult.fromValue(2);
    }
}
