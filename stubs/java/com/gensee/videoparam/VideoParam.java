package com.gensee.videoparam;

public class VideoParam {
}
