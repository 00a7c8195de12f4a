package com.weldemex.zhixiang.core.ui.widget;
public class ESImageGetter extends ESImageGetter1 { public ESImageGetter(android.content.Context c, android.widget.TextView t){super(c,t);} }
