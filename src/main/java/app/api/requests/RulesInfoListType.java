/*
 * Jackson type token whose subclass keeps the generic type List<SessionManager.RulesInfo> at
 * runtime, so readValue can build a typed list.
 */
package app.api.requests;

import app.network.request.ArrayCallback;

import com.fasterxml.jackson.core.type.TypeReference;
import com.telvinia.launcher.utils.SessionManager;

import java.util.List;

public class RulesInfoListType extends TypeReference<List<SessionManager.RulesInfo>> {
    public RulesInfoListType(ArrayCallback arrayCallback) {
    }
}
