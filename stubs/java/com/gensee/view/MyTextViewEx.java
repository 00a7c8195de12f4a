package com.gensee.view;

public class MyTextViewEx extends android.widget.TextView {
}
