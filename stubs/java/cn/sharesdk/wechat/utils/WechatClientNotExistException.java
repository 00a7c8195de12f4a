package cn.sharesdk.wechat.utils;

/**
 * Stand-in for ShareSDK's error when the WeChat client is not installed.
 */
public class WechatClientNotExistException extends Exception {
}
