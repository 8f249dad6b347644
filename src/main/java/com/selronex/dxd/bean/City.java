package com.selronex.dxd.bean;

import java.io.Serializable;

/**
 * A city of the letter-indexed city list: id, name and the index letter of its section. Passed
 * between screens as an Intent extra, hence Serializable.
 */
public class City implements Serializable {

    private int id;
    private String name;
    private String letter;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
