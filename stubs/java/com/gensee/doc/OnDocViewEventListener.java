package com.gensee.doc;

public interface OnDocViewEventListener {
}
