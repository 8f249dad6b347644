/*
 * Holds one recipe's detail reply: descriptive texts, two images, the steps and comments, the
 * maker, cart and collection state, the linked commodity id and a cart count. The class is
 * Java-Serializable, so steps, comments and maker are serialized together with it. Every value is
 * a plain field reached through accessors, and nothing is derived from other fields.
 */
package com.selronex.dxd.util.http.resultobj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * fields or methods therefore makes previously serialized instances fail to deserialize with
 * InvalidClassException.
 */
public class GetRecipesInfoResultInfo implements Serializable {
    private int returnValue;
    /**
     * For serialization to succeed, the StepEntity, CommentEntity and Maker objects held here must
     * also be Serializable; otherwise writeObject throws NotSerializableException on the first one
     * that isn't.
     */
    private ArrayList<StepEntity> steps;
    private String name;
    private String introduction;
    private String difficultyLevel;
    private String timeIntroduction;
    private String introductionImage; //菜谱主图
    private String sIntroductionImage; //品质提升图
    private String nutritionIntroduction;
    /**
     * The accessors are getsIntroduction and setsIntroduction with a lowercase s, so JavaBeans
     * introspection derives the property name sIntroduction, matching this field. A capital S
     * would give SIntroduction instead.
     */
    private ArrayList<String> sIntroduction; //品质提升
    private String dosageIntroduction;
    private String advice;
    private int isCollect;
    private ArrayList<CommentEntity> comment;
    /**
     * Kept as a String, while isCollect is an int, so the two flags are compared as different
     * types.
     */
    private String isCart; //是否加入购物车
    private int commodityId; // 商品ID
    private String recpeExplan; //配送说明
    private String h5Name;
    private Maker maker;
    /**
     * Read and written only through its accessors; toString leaves it out, as it does h5Name.
     */
    private int cartCount;

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public Maker getMaker() {
        return maker;
    }

    public void setMaker(Maker maker) {
        this.maker = maker;
    }

    /**
     * Assigns nothing, so every reference field starts as null and every int as 0.
     */
    public GetRecipesInfoResultInfo() {
    }

    public int getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(int returnValue) {
        this.returnValue = returnValue;
    }


    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public String getTimeIntroduction() {
        return timeIntroduction;
    }

    public void setTimeIntroduction(String timeIntroduction) {
        this.timeIntroduction = timeIntroduction;
    }


    public String getDosageIntroduction() {
        return dosageIntroduction;
    }

    public void setDosageIntroduction(String dosageIntroduction) {
        this.dosageIntroduction = dosageIntroduction;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public ArrayList<CommentEntity> getComment() {
        return comment;
    }

    public void setComment(ArrayList<CommentEntity> comment) {
        this.comment = comment;
    }


    public String getNutritionIntroduction() {
        return nutritionIntroduction;
    }

    public void setNutritionIntroduction(String nutritionIntroduction) {
        this.nutritionIntroduction = nutritionIntroduction;
    }


    public String getH5Name() {
        return h5Name;
    }

    public void setH5Name(String h5Name) {
        this.h5Name = h5Name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<StepEntity> getSteps() {
        return steps;
    }

    public void setSteps(ArrayList<StepEntity> steps) {
        this.steps = steps;
    }

    public ArrayList<String> getsIntroduction() {
        return sIntroduction;
    }

    public void setsIntroduction(ArrayList<String> sIntroduction) {
        this.sIntroduction = sIntroduction;
    }

    public String getIsCart() {
        return isCart;
    }

    public void setIsCart(String isCart) {
        this.isCart = isCart;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public String getRecpeExplan() {
        return recpeExplan;
    }

    public void setRecpeExplan(String recpeExplan) {
        this.recpeExplan = recpeExplan;
    }


    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getIntroductionImage() {
        return introductionImage;
    }

    public void setIntroductionImage(String introductionImage) {
        this.introductionImage = introductionImage;
    }

    /**
     * Follows the same lowercase-s pattern as getsIntroduction, giving the bean property
     * sIntroductionImage.
     */
    public String getsIntroductionImage() {
        return sIntroductionImage;
    }

    public void setsIntroductionImage(String sIntroductionImage) {
        this.sIntroductionImage = sIntroductionImage;
    }

    @Override
    public String toString() {
        // Prints the result code and recipe fields in declaration order but skips h5Name and
        // cartCount. steps, comment and maker are printed through their own toString.
        return "GetRecipesInfoResultInfo{" +
                "returnValue=" + returnValue +
                ", steps=" + steps +
                ", name='" + name + '\'' +
                ", introduction='" + introduction + '\'' +
                ", difficultyLevel='" + difficultyLevel + '\'' +
                ", timeIntroduction='" + timeIntroduction + '\'' +
                ", introductionImage='" + introductionImage + '\'' +
                ", sIntroductionImage='" + sIntroductionImage + '\'' +
                ", nutritionIntroduction='" + nutritionIntroduction + '\'' +
                ", sIntroduction=" + sIntroduction +
                ", dosageIntroduction='" + dosageIntroduction + '\'' +
                ", advice='" + advice + '\'' +
                ", isCollect=" + isCollect +
                ", comment=" + comment +
                ", isCart='" + isCart + '\'' +
                ", commodityId=" + commodityId +
                ", recpeExplan='" + recpeExplan + '\'' +
                ", maker=" + maker +
                '}';
    }
}
