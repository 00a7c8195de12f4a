package com.gensee.as;

public class AsEventImpl {
}
