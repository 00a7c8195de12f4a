package com.gensee.holder.chat.impl;

public abstract class AbstractChatImpl {
}
