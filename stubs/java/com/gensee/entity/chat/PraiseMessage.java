package com.gensee.entity.chat;

/**
 * Stand-in for the Gensee SDK praise notice row.
 */
public class PraiseMessage extends AbsChatMessage {
}
