package com.selronex.dxd.bean;

import java.util.ArrayList;

/**
 * What the big-photo page shows: the image paths or URLs, the index to open at and an optional
 * text under them; stored in PreferenceManager as JSON.
 */
public class ShowImageBean {

    private int index;
    private ArrayList<String> list;
    private String text;

    public ShowImageBean(int index, ArrayList<String> list, String text) {
        this.index = index;
        this.list = list;
        this.text = text;
    }

    public int getIndex() {
        return index;
    }

    public ArrayList<String> getList() {
        return list;
    }

    public String getText() {
        return text;
    }
}
