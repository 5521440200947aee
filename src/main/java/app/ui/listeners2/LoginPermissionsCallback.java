/*
 * Runs after the account loads from the login menu. It reports a register_account event through
 * GrandWorkUtils, tagged with the provider name for the session's authType, then shows the
 * PERMISSIONS screen.
 */
package app.ui.listeners2;

import app.launcher.LauncherManager;
import com.telvinia.launcher.activities.LoginMenuActivity;
import com.telvinia.launcher.utils.SessionManager;
import solver.SolverEnums;
import app.ui.util.GrandWorkUtils;

import java.util.HashMap;
import java.util.Objects;

public final class LoginPermissionsCallback implements LauncherManager.Callback {
    public final LoginMenuActivity activity;
        public LoginPermissionsCallback(LoginMenuActivity activity){
        this.activity=activity;
    }

        @Override public final void onReady(){
            LoginMenuActivity activity=this.activity;
            Objects.requireNonNull(activity);
            int authType=SessionManager.getInstance().authType;
            // An authType of 5 skips the register_account event; any other value is reported with
            // its provider name as auth_type.
            if(authType!=5){
                HashMap<String,Object>hashMap=new HashMap<>();
                // SolverEnums.providerName turns the numeric authType into the string stored under
                // the auth_type key.
                hashMap.put("auth_type",SolverEnums.providerName(authType));
                GrandWorkUtils.reportEvent("register_account",hashMap);
            }
            // The screen is shown even when the event is skipped, so every successful load reaches
            // PERMISSIONS.
            LauncherManager.getInstance().showScreen(activity, LauncherManager.Screen.PERMISSIONS);
        }
}
