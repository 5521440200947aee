/*
 * Receives the server's reply to a VK request and acts according to mode. In "auth" mode the reply
 * string is saved as the session. In "update" mode a success toast appears only when the reply
 * equals "update". In every case the account is then reloaded, with VkAuthFinishCallback on
 * success and VkAuthErrorListener on failure.
 */
package app.auth.vk;

import app.network.request.ResponseCallback;

import com.telvinia.launcher.activities.auth.VkAuthActivity;
import com.telvinia.launcher.utils.SessionManager;
import es.dmoral.toasty.Toasty;

import java.util.Objects;

public final class VkAuthResultCallback implements ResponseCallback {
    public final VkAuthActivity activity;
    public final String mode;

    @Override
    public final void onResponse(Object obj) {
        VkAuthActivity vk = this.activity;
        String mode = this.mode;
        String str = (String) obj;
        Objects.requireNonNull(vk);
        if (mode.equals("auth")) {
            SessionManager.getInstance().saveSession(str);
        } else if (mode.equals("update") && str.equals("update")) {
            Toasty.success(vk, "VK успешно привязан").show();
        }
        // Reload the account in both modes, then leave the screen
        SessionManager.getInstance().loadAccount(new VkAuthFinishCallback(vk), new VkAuthErrorListener(vk));
    }

    public VkAuthResultCallback(VkAuthActivity activity, String mode) {
        this.activity = activity;
        this.mode = mode;
    }
}
