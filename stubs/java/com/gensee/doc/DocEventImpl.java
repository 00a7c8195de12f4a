package com.gensee.doc;

public class DocEventImpl  {
}
