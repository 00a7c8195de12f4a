package io.flutter.embedding.engine.dart;

/**
 * Stand-in for Flutter's Dart executor: there is no Dart code in this build, so starting an
 * entry point runs nothing.
 */
public class DartExecutor {

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
    }

    /** Which Dart function starts the app. */
    public static class DartEntrypoint {

        public final String dartEntrypointFunctionName;

        private DartEntrypoint(String functionName) {
            dartEntrypointFunctionName = functionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }
}
