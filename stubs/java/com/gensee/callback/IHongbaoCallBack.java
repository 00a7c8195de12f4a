package com.gensee.callback;

public interface IHongbaoCallBack {
}
