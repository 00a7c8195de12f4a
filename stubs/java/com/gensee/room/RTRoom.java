package com.gensee.room;

public class RTRoom {
}
