package com.gensee.callback;

public interface IMedalPraiseCallback {
}
