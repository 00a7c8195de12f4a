package com.gensee.holder.chat.impl;

public class MsgQueue {
}
