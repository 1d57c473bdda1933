/*
 * Event whose only data is the int tag handed to BaseEvent.
 */
package com.cyreto.compass.jiaoyou.event;

import com.cyreto.compass.znzlibray.eventbus.BaseEvent;

public class EventPay extends BaseEvent {

    public EventPay(int tag) {
        super(tag);
    }
}
