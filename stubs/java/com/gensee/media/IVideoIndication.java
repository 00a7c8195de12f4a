package com.gensee.media;

public interface IVideoIndication {
}
