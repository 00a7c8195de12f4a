package com.gensee.pdu;

public class DocViewImpl {
}
