package com.gensee.pdu;

public class PduDoc {
}
