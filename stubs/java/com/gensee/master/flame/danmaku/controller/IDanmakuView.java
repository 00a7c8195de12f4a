package com.gensee.master.flame.danmaku.controller;

public interface IDanmakuView {
}
