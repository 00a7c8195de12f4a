package com.gensee.pipline;

public interface Pipeline {
}
