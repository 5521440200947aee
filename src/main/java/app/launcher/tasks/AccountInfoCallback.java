/*
 * Starts the launcher's chained startup requests once account data arrives. The account is stored
 * on the shared SessionManager and its user name tags crash reports and analytics. A
 * PromoCodesRequest is then sent, and its reply flows through SessionListCallback and
 * SessionReadyCallback, which sends a RulesRequest into SessionFilesCallback and then
 * ServerListCallback, which sends an OnlineInfoRequest. accountCallback is handed down each link
 * unchanged.
 */
package app.launcher.tasks;

import android.util.Pair;

import app.launcher.LauncherManager;
import app.api.requests.PromoCodesRequest;
import app.network.request.ResponseCallback;
import app.ui.util.GrandWorkUtils;

import com.bralalin.CrashUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telvinia.launcher.utils.SessionManager;
import com.yandex.metrica.YandexMetrica;

public final class AccountInfoCallback implements ResponseCallback {

    public final SessionManager sessionManager;
    public final LauncherManager.Callback accountCallback;

    public AccountInfoCallback(SessionManager sessionManager, LauncherManager.Callback accountCallback) {
        this.sessionManager = sessionManager;
        this.accountCallback = accountCallback;
    }

    @Override
    public final void onResponse(Object responseData) {
        SessionManager.AccountInfo accountInfo = (SessionManager.AccountInfo) responseData;
        // This must be stored before the promo request is built, because that request's parameter
        // is read back from sessionManager.account rather than from the local variable.
        sessionManager.account = accountInfo;

        // Tag crash reports and analytics with the account name
        FirebaseCrashlytics.getInstance().setUserId(accountInfo.userName);
        FirebaseCrashlytics.getInstance().setCustomKey("accountName", accountInfo.userName);
        CrashUtil.addSessionInfo("ACCOUNT_NAME", accountInfo.userName);
        YandexMetrica.setUserProfileID(accountInfo.userName);

        // Create the next callback in the chain
        LauncherManager.Callback sessionReadyCallback = new SessionReadyCallback(sessionManager, accountCallback);

        // Create and execute the promo codes request
        GrandWorkUtils.createPacket(PromoCodesRequest.class).executeWithPairs(
                new SessionListCallback(sessionManager, sessionReadyCallback),
                new Pair<>("promoMembersCount", sessionManager.account.promoMembersCount));
    }
}
