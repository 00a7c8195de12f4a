package com.hihonor.push.sdk;

/**
 * Stand-in for an Honor push data message.
 */
public class HonorPushDataMsg {
}
