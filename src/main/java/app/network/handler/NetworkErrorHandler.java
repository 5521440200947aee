/*
 * Turns failed requests into user-facing messages. onNetworkError classifies transport failures
 * first by HTTP code and then by cause, shows an error toast and returns to the INIT screen.
 * handleError looks up a server error code in errorHandlers and either hands it to that entry's
 * reporter or shows its formatted message. Unknown codes use fallbackHandler and are reported to
 * Crashlytics.
 */
package app.network.handler;

import android.app.Activity;
import android.widget.Toast;

import app.launcher.LauncherManager;
import app.auth.errors.AccessDeniedError;
import app.launcher.network.handler.errors.FallbackErrorHandler;
import app.auth.errors.InvalidParamsError;
import app.launcher.network.handler.errors.RateLimitError;
import app.auth.errors.TokenCheckError;
import app.network.request.ErrorHandler;
import app.launcher.tasks.CrashReporter;
import app.launcher.tasks.UiUtils;

import com.androidnetworking.error.ANError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telvinia.launcher.GrandMobileApp;
import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class NetworkErrorHandler extends ErrorHandler {
    /**
     * Maps a server error code to its info. The constructor adds four defaults, and
     * addErrorHandler can add or replace entries for a request.
     */
    public final Map<String, ErrorHandler.ErrorInfo> errorHandlers = new HashMap();
    public final FallbackErrorHandler fallbackHandler = new FallbackErrorHandler();

    public NetworkErrorHandler() {
        this.errorHandlers.put("body", new InvalidParamsError());
        this.errorHandlers.put("token", new TokenCheckError());
        this.errorHandlers.put("whitelist", new AccessDeniedError());
        this.errorHandlers.put("limit", new RateLimitError());
    }

    /**
     * Order matters: 404, then 429, then any code of 500 or more, then the cause chain. Example:
     * code 403 with no cause reaches the unknown-error branch and is reported; code 403 whose
     * cause wraps a plain IOException gets the second connection message.
     */
    public void onNetworkError(ANError anError, String requestName) {
        String finalErrorMessage;
        Activity activity = GrandMobileApp.instance.currentActivity;
        int errorCode = anError.getErrorCode();
        if (errorCode == 404) {
            // The 404, 5xx and unknown-error branches store the message as a Crashlytics custom
            // key and report a non-fatal exception once; only 404 and 5xx append the request URL.
            finalErrorMessage = new StringBuilder("Ошибка сети: запрошенная страница не найдена. Сообщите техподдержке\n").append(anError.getResponse().request().url()).toString();
            FirebaseCrashlytics.getInstance().setCustomKey("errorMessage", finalErrorMessage);
            CrashReporter.reportOnce(new RuntimeException("404 Not found"));
        } else if (errorCode == 429) {
            finalErrorMessage = "Слишком много запросов, повторите попытку";
        } else if (errorCode >= 500) {
            finalErrorMessage = new StringBuilder("Ошибка сети: внутренняя ошибка сервера\n").append(anError.getResponse().request().url()).toString();
            FirebaseCrashlytics.getInstance().setCustomKey("errorMessage", finalErrorMessage);
            CrashReporter.reportOnce(new RuntimeException("5xx Internal Server Error"));
        } else if (anError.getCause() != null && (anError.getCause().getCause() instanceof ConnectException)) {
            finalErrorMessage = "Ошибка сети #1: проверьте интернет соединение";
        } else if (anError.getCause() == null || !(anError.getCause().getCause() instanceof IOException)) {
            StringBuilder messageBuilder = new StringBuilder("Неизвестная ошибка сети:\n").append(anError.getResponse());
            finalErrorMessage = messageBuilder.toString();
            FirebaseCrashlytics.getInstance().setCustomKey("errorMessage", finalErrorMessage);
            CrashReporter.reportOnce(new RuntimeException("Unknown ANError in processing network request"));
        } else {
            finalErrorMessage = "Ошибка сети #2: проверьте интернет соединение";
        }
        Toasty.error(activity, finalErrorMessage, Toast.LENGTH_LONG).show();
        LauncherManager.getInstance().showScreen(activity, LauncherManager.Screen.INIT);
    }

    /**
     * Unknown code: a fallback message is shown with true as the dialog flag, and the code and
     * request name go to Crashlytics. Known code with a reporter: only the reporter runs and
     * nothing is shown here. Otherwise the entry's message is shown, with isRetryable as the flag.
     */
    public void handleError(String errorCode, String requestName) {
        String finalErrorMessage;
        ErrorHandler.ErrorInfo error = this.errorHandlers.get(errorCode);
        if (error == null) {
            finalErrorMessage = formatError(errorCode, this.fallbackHandler, requestName);
            Objects.requireNonNull(this.fallbackHandler);
            UiUtils.showError(GrandMobileApp.instance.currentActivity, finalErrorMessage, true);
            FirebaseCrashlytics.getInstance().setCustomKey("errorCode", errorCode);
            FirebaseCrashlytics.getInstance().setCustomKey("requestName", requestName);
            CrashReporter.reportOnce(new RuntimeException("Unknown network error"));
        } else if (error.getReporter() != null) {
            error.getReporter().report(error, errorCode);
        } else {
            finalErrorMessage = formatError(errorCode, error, requestName);
            UiUtils.showError(GrandMobileApp.instance.currentActivity, finalErrorMessage, error.isRetryable());
        }
    }

    /**
     * Example: message "Bad data", code "body" and tag "login" give "Bad data\n(body , login)".
     */
    public final String formatError(String errorCode, ErrorHandler.ErrorInfo errorInfo, String tag) {
        StringBuilder messageBuilder = new StringBuilder().append(errorInfo.getMessage()).append("\n(").append(errorCode).append(" , ");
        String finalErrorMessage = messageBuilder.append(tag).append(")").toString();
        return finalErrorMessage;
    }
}
