package com.cyreto.compass.znzlibray.eventbus;

/**
 * An event that carries an int flag telling what happened.
 */
public class BaseEvent {

    private final int flag;

    public BaseEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
