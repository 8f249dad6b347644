/*
 * Holds app-wide static settings. These include a version tag built from the device model and OS
 * release, the server address and debug-log switch chosen at startup, and external-storage paths.
 * It also holds the page size, mutable location fields, cart item type codes and image-count
 * limits. initEnvironmentInfo must run before CURRENT_MOBILE_REMOTE_SERVICE_URL is read, because
 * that field starts null.
 */
package com.selronex.dxd.config;

import android.os.Build;
import android.os.Environment;

import com.selronex.dxd.util.LogUtils;

import java.io.File;

/**
 * 系统配置
 * 
 */
public class Config {


	public static String VERSION = "/Android-" + android.os.Build.MODEL + "-"
			+ android.os.Build.VERSION.RELEASE + "-1.1.0";
	/**********************************************/
	/********** 服务端配置 SERVICE_URL *************/
	/**********************************************/
	// 测试地址
	public static final String TEST_SERVICE_URL = "http://api.shopco.example:9111";
	// 正式环境地址
	public static final String OFFICIAL_SERVICE_URL = "http://api.shopco.example";

	// ！！！注意： 选择环境地址 ！！！
	public static String CURRENT_MOBILE_REMOTE_SERVICE_URL;

	// 选择环境
	public static void initEnvironmentInfo(String environmentalInfo) {
		// Matching ignores case. Any other value, including null, changes neither the URL nor the
		// log flag.
		if ("test".equalsIgnoreCase(environmentalInfo)) {
			LogUtils.LOG_OPEN_DEBUG = true;
			CURRENT_MOBILE_REMOTE_SERVICE_URL = TEST_SERVICE_URL;
		} else if ("official".equalsIgnoreCase(environmentalInfo)) {
			LogUtils.LOG_OPEN_DEBUG = false;
			CURRENT_MOBILE_REMOTE_SERVICE_URL = OFFICIAL_SERVICE_URL;
		}
	}

	public static final String COMPANY_NAME = "shopco";
	public static final String KUAIDI_URL = "http://www.kuaidi100.com";

	public static final String CECHE = "ceche";

	/**********************************************/
	/*************** SD卡目录配置 ****************/
	/**********************************************/

	// SD卡根目录
	public static final String SDCARD_ROOT_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	// 图片存放位置
	public static final String IMAGE_AD = File.separator + COMPANY_NAME
			+ File.separator + "adImage";
	public static final String IMAGE_SHARE = File.separator + COMPANY_NAME
			+ File.separator + "shareImage";
	public static final String IMAGES = File.separator + COMPANY_NAME
			+ File.separator + "images";
	public static final String IMAGE_FIXED = File.separator + COMPANY_NAME
			+ File.separator + "fixedImage";

	/**
	 * Ends with a separator so a file name can be appended directly. STRART_AD_PATH names a file
	 * inside this same folder.
	 */
	public static final String DOWNLOAD_PATH = SDCARD_ROOT_PATH + IMAGE_FIXED
			+ File.separator;
	public static final String STRART_AD_PATH = SDCARD_ROOT_PATH + IMAGE_FIXED
			+ File.separator + "startadfile.jpg";

	/**********************************************/
	/*************** 信息配置 info ****************/
	/**********************************************/

	// 一页分页数量
	public static final int PAGESIZE = 20;
	/**
	 * These fields default to 0, null or false until they are assigned. Nothing in this class
	 * writes them.
	 */
	public static float Latitude;
	public static float Longitude;
	public static String location;
	public static String myProvince;
	public static String myCity;
	public static String myArea;
	public static boolean isLocation;
	// 定位城市
	public static String loCity;
	// 经度
	public static float locLongitude;
	// 纬度
	public static float locLatitude;
	/**
	 * Unlike the other boolean flags, this one starts true.
	 */
	public static boolean isOpenUp = true;

	// 购物车1---菜肴类型
	public static int RECIPE_TYPE = 1;
	// 购物车2---半成品类型
	public static int SEMI_RECIPE_TYPE = 2;


	/**
	 * 最多显示九张图片
	 */
	public final static int MAX_IMAGE_SIZE = 9;
	/**
	 * A smaller cap of three images, kept beside the general limit of nine.
	 */
	public final static int MAX_REFUND_IMAGE_SIZE = 3;
}
