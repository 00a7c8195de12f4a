package com.gensee.texture.filter;

public abstract class BaseFilter {
}
