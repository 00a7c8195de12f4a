package com.gensee.texture.filter;

/**
 * Stand-in for the Gensee SDK render filter base.
 */
public abstract class BaseFilter {
}
