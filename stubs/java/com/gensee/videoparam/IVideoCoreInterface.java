package com.gensee.videoparam;

public interface IVideoCoreInterface {
}
