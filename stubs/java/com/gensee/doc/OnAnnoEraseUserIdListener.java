package com.gensee.doc;

public interface OnAnnoEraseUserIdListener {
}
