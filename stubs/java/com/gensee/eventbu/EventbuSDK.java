package com.gensee.eventbu;

public class EventbuSDK {
}
