package com.gensee.adapter;

public abstract class AbstractViewHolder {
}
