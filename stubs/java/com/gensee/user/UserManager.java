package com.gensee.user;

public class UserManager {
}
