package com.gensee.pdu;

public class PduPage {
}
