package com.gensee.callback;

public interface IVoteCallBack {
}
