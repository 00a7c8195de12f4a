package com.gensee.view;

public class ChatEditText extends android.widget.EditText {
}
