package com.gensee.glivesdk.holder.qa.impl;

/**
 * The Q&A of the portrait and pure-video rooms, which show no Q&A list: questions and answers only go into the queue.
 */
public class QaSimpleImpl extends QaImpl {
}
