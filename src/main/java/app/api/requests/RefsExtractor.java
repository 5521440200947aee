/*
 * Stateless function, shared through INSTANCE, that returns the refs field of a
 * SessionManager.PromoPrizeInfo; any other argument type fails with ClassCastException.
 */
package app.api.requests;

import com.telvinia.launcher.utils.SessionManager;

import java.util.function.Function;

public final class RefsExtractor implements Function {
    public static final RefsExtractor INSTANCE = new RefsExtractor();

    @Override
    public final Object apply(Object obj) {
        return ((SessionManager.PromoPrizeInfo) obj).refs;
    }
}
