package com.gensee.common;

/**
 * Stand-in for the Gensee SDK service type: a webcast or a training room.
 */
public enum ServiceType {
    WEBCAST, TRAINING
}
