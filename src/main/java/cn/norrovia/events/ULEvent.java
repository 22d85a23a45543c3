/*
 * Event passed to listeners: carries the dispatched data and a flag that stops later listeners.
 */
package cn.norrovia.events;

public class ULEvent {

    public Object data;
    boolean stopped;

    ULEvent(Object data) {
        this.data = data;
    }

    public void stopImmediatePropagation() {
        stopped = true;
    }

    public interface EventCallBack {
        void callEvent(ULEvent event);
    }
}
