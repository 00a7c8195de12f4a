package com.gensee.texture.filter;

/**
 * Stand-in for the Gensee SDK pass-through render filter.
 */
public class NormalFilter extends BaseFilter {
}
