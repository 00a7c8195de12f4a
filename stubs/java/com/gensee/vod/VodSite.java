package com.gensee.vod;

public class VodSite {
}
