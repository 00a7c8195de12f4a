package com.gensee.net;

public class RtComp {
}
