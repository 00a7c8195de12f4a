package com.gensee.camera;

public interface ICamera {
}
