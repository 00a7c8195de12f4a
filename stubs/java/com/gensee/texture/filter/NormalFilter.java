package com.gensee.texture.filter;

public class NormalFilter extends BaseFilter {
}
