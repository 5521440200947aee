/*
 * Defines per-code error info: a message, a retry flag, and an optional reporter that, when
 * present, takes over from the default message display.
 */
package app.network.request;

public abstract class ErrorHandler {

    public interface ErrorReporter {
        void report(ErrorInfo errorInfo, String str);
    }

    public static abstract class ErrorInfo {
        public abstract String getMessage();

        public ErrorReporter getReporter() {
            return null;
        }

        public abstract boolean isRetryable();
    }
}
