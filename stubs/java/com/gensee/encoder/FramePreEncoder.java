package com.gensee.encoder;

public class FramePreEncoder {
}
