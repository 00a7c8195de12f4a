package com.gensee.entity.chat;

/**
 * Stand-in for the Gensee SDK system notice row.
 */
public class SysMessage extends AbsChatMessage {
}
