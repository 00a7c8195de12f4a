package com.gensee.view;

public class VideoHardEncoded {
}
