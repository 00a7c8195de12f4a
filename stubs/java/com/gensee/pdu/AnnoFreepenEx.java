package com.gensee.pdu;

public class AnnoFreepenEx {
}
