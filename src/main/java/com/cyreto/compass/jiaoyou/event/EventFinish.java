/*
 * Plain event holder with public type and name; the two-argument constructor stores value into
 * type.
 */
package com.cyreto.compass.jiaoyou.event;

public class EventFinish {
    public String type;
    public String name;

    public EventFinish() {

    }

    public EventFinish(String value, String name) {
        this.type = value;
        this.name = name;
    }

    public EventFinish(String type) {
        this.type = type;
    }
}
