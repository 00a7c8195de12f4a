package com.gensee.media;

public class GSOLPlayer {
}
