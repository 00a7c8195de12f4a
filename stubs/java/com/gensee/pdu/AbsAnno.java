package com.gensee.pdu;

public abstract class AbsAnno {
}
