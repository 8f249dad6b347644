package com.selronex.dxd.util;

import android.view.View;

/**
 * 定义Activity和Fragment通用的初始化方法
 */
public interface IRule {
	/**
	 * 初始化界面基本信息
	 */
	public void initContent();

	/**
	 * 初始化界面上的布局
	 */
	public void initView();

	/**
	 * 初始化缓存数据集合
	 */
	public void initDataSet();

	/**
	 * 初始化Handler
	 */
	public void initHandler();
	
	/**
	 * 初始化事件
	 */
	public void initEvent();
	
	
	/**
	 * 初始化界面布局
	 */
	public void initView(View view);
	
	
}
