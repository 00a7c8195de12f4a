package com.gensee.pdu;

public interface IGSDocView {
}
