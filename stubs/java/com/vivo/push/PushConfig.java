package com.vivo.push;

/**
 * Stand-in for the vivo push settings.
 */
public class PushConfig {

    private PushConfig() {
    }

    public static class Builder {

        /**
         * Ignores agree, unlike vivo's Builder, which keeps it.
         */
        public Builder agreePrivacyStatement(boolean agree) {
            return this;
        }

        public PushConfig build() {
            return new PushConfig();
        }
    }
}
