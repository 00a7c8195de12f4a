package com.gensee.media;

public class VODPlayer {
}
