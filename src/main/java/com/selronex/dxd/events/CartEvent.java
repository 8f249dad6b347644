/*
 * Event holding one int position, posted over EventBus by MainPage.
 */
package com.selronex.dxd.events;

public class CartEvent {
    private int Position;

    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        Position = position;
    }
}
