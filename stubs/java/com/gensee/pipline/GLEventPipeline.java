package com.gensee.pipline;

public class GLEventPipeline {
}
