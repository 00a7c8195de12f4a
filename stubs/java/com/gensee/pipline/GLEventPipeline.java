package com.gensee.pipline;

/**
 * Stand-in for the Gensee SDK GL thread: one shared EventPipeline, started again after quit.
 */
public class GLEventPipeline {
    private static EventPipeline pipeline;

    public static synchronized GLEventPipeline getInstance() {
        if (pipeline == null || !pipeline.started()) {
            pipeline = EventPipeline.create("GLEventPipeline");
        }
        return new GLEventPipeline();
    }

    public void queueEvent(Runnable runnable) {
        getPipeline().queueEvent(runnable);
    }

    public void quit() {
        getPipeline().quit();
    }

    private static synchronized EventPipeline getPipeline() {
        return pipeline;
    }
}
