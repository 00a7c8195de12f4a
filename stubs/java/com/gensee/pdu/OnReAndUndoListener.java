package com.gensee.pdu;

public interface OnReAndUndoListener {
}
