/* Stand-in for GeckoView's GeckoResult (browser engine, not rebuilt): a result that is complete at
 * once. */
package org.mozilla.geckoview;

public class GeckoResult<T> {

    private final T value;

    private GeckoResult(T value) {
        this.value = value;
    }

    public static <U> GeckoResult<U> fromValue(U value) {
        return new GeckoResult<>(value);
    }

    public GeckoResult<Void> accept(Consumer<T> valueConsumer, Consumer<Throwable> exceptionConsumer) {
        if (valueConsumer != null) valueConsumer.accept(value);
        return fromValue(null);
    }

    public interface Consumer<T> {
        void accept(T value);
    }
}
