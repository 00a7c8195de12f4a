package com.gensee.render;

public class GLRender {
}
