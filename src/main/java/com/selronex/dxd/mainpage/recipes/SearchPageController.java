/*
 * Holds a Context passed at construction; no other behaviour is defined.
 */
package com.selronex.dxd.mainpage.recipes;

import android.content.Context;

public class SearchPageController {
    private final static String TAG = "SearchPageController";
    private Context context = null;

    public SearchPageController(Context context) {
        this.context = context;
    }
}
