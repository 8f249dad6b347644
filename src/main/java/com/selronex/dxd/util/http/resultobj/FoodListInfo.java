/*
 * Wraps a list of FoodList entries that starts empty, so getFoodlist returns a non-null list until
 * setFoodlist replaces it.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;

public class FoodListInfo {
    private ArrayList<FoodList> foodlist = new ArrayList<>();

    public ArrayList<FoodList> getFoodlist() {
        return foodlist;
    }

    public void setFoodlist(ArrayList<FoodList> foodlist) {
        this.foodlist = foodlist;
    }
}
