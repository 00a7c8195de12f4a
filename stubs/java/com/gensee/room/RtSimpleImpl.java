package com.gensee.room;

public abstract class RtSimpleImpl {
}
