package com.gensee.entity.chat;

/**
 * Stand-in for the Gensee SDK red packet notice row.
 */
public class HongbaoMessage extends AbsChatMessage {
}
