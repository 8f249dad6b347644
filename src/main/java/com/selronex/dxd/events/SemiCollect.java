/*
 * Same shape as Collect: an int Collect, which is public, and a private int Position, each with a
 * getter and setter.
 */
package com.selronex.dxd.events;

public class SemiCollect {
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
