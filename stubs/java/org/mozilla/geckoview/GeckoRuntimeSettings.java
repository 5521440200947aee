/* Stand-in for GeckoView's GeckoRuntimeSettings (browser engine, not rebuilt). */
package org.mozilla.geckoview;

public class GeckoRuntimeSettings {

    public final String[] arguments;
    public final boolean javaScriptEnabled;
    public final boolean consoleOutput;

    GeckoRuntimeSettings(Builder builder) {
        arguments = builder.arguments;
        javaScriptEnabled = builder.javaScriptEnabled;
        consoleOutput = builder.consoleOutput;
    }

    public static class Builder {
        private String[] arguments = new String[0];
        private boolean javaScriptEnabled = true;
        private boolean consoleOutput;

        public Builder arguments(String[] value) {
            arguments = value;
            return this;
        }

        public Builder javaScriptEnabled(boolean value) {
            javaScriptEnabled = value;
            return this;
        }

        public Builder consoleOutput(boolean value) {
            consoleOutput = value;
            return this;
        }

        public GeckoRuntimeSettings build() {
            return new GeckoRuntimeSettings(this);
        }
    }
}
