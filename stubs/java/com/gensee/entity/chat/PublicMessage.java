package com.gensee.entity.chat;

/**
 * Stand-in for the Gensee SDK public chat row.
 */
public class PublicMessage extends AbsChatMessage {
}
