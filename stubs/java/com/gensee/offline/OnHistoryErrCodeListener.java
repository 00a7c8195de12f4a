package com.gensee.offline;

public interface OnHistoryErrCodeListener {
}
