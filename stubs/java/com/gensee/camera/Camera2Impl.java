package com.gensee.camera;

public class Camera2Impl extends BaseCamera {
}
