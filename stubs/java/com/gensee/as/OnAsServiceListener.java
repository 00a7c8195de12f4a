package com.gensee.as;

public interface OnAsServiceListener {
}
