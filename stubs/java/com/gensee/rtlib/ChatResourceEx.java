package com.gensee.rtlib;

public class ChatResourceEx {
}
