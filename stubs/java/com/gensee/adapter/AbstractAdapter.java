package com.gensee.adapter;

public abstract class AbstractAdapter extends android.widget.BaseAdapter {
}
