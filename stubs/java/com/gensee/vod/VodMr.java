package com.gensee.vod;

public class VodMr {
}
