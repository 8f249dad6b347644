/*
 * Value holder pairing an int Collect with an int Position. Collect is public, so callers can set
 * it directly or through its setter.
 */
package com.selronex.dxd.events;

public class Collect {
    public int Collect;
    private int Position;

    public int getCollect() {
        return Collect;
    }

    public void setCollect(int collect) {
        Collect = collect;
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        Position = position;
    }
}
