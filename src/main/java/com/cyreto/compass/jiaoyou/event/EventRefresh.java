package com.cyreto.compass.jiaoyou.event;

import android.view.View;

import com.cyreto.compass.znzlibray.eventbus.BaseEvent;

/**
 * The app's refresh event: the flag (see EventTags) says what changed or what to do, value and type
 * carry text such as an id or a path, and data an object, for example the member to link up with
 * (274). A moment's comment request (260) also carries the row position and the view it came from.
 */
public class EventRefresh<T> extends BaseEvent {

    private String value;
    private String type;
    private T data;
    private int position;
    private View view;

    public EventRefresh(int flag) {
        super(flag);
    }

    public EventRefresh(int flag, String value) {
        super(flag);
        this.value = value;
    }

    public EventRefresh(int flag, T data) {
        super(flag);
        this.data = data;
    }

    public EventRefresh(int flag, String value, String type) {
        super(flag);
        this.value = value;
        this.type = type;
    }

    public EventRefresh(int flag, String value, int position, View view) {
        super(flag);
        this.value = value;
        this.position = position;
        this.view = view;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    public View getView() {
        return view;
    }
}
