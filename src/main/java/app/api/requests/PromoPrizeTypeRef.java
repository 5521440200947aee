/*
 * Jackson type token for a list of SessionManager.PromoPrizeInfo. The constructor takes an
 * ArrayCallback and does not keep it.
 */
package app.api.requests;

import app.network.request.ArrayCallback;
import com.fasterxml.jackson.core.type.TypeReference;
import com.telvinia.launcher.utils.SessionManager;

import java.util.List;

// List<PromoPrizeInfo>
public class PromoPrizeTypeRef extends TypeReference<List<SessionManager.PromoPrizeInfo>> {
    public PromoPrizeTypeRef(ArrayCallback callback) {
    }
}
