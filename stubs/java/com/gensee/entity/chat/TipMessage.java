package com.gensee.entity.chat;

/**
 * Stand-in for the Gensee SDK reward tip row.
 */
public class TipMessage extends AbsChatMessage {
}
