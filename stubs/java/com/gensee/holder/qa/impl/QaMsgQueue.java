package com.gensee.holder.qa.impl;

public class QaMsgQueue {
}
