package com.gensee.texture;

public class CameraTextureManager {
}
