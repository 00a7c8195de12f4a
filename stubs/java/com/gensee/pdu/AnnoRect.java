package com.gensee.pdu;

public abstract class AnnoRect extends AbsAnno {
}
