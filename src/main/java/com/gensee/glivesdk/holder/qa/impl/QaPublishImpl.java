package com.gensee.glivesdk.holder.qa.impl;

/**
 * The Q&A of a room joined as its host (publish mode).
 */
public class QaPublishImpl extends QaImpl {
}
