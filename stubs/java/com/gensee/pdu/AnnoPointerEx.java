package com.gensee.pdu;

public class AnnoPointerEx {
}
