package com.gensee.view;

public class GSDocViewGx extends android.view.View {
}
