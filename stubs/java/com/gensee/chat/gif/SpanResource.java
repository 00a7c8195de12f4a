package com.gensee.chat.gif;

public class SpanResource {
}
