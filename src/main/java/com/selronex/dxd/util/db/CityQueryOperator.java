/*
 * Reads the region tree from the single SQLite table city through the database passed in by the
 * caller, and maps rows into ProvinceBean, CityBean, AreaBean and StreetBean lists. Top-level rows
 * have parentId '0'. Levels 2, 3 and 4 are fetched one step at a time by binding the parent bean's
 * code (provinceNumber, cityNumber, areaNumber) as parentId. Every list query returns null, not an
 * empty list, when nothing matches, and each mapped row is logged under TAG. The class never opens
 * or closes db.
 */
package com.selronex.dxd.util.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selronex.dxd.bean.AreaBean;
import com.selronex.dxd.bean.CityBean;
import com.selronex.dxd.bean.ProvinceBean;
import com.selronex.dxd.bean.StreetBean;
import com.selronex.dxd.util.LogUtils;

import java.util.ArrayList;

public class CityQueryOperator {
	public static final String TAG = "CITY";
	/**
	 * Shared by every query; its lifetime belongs to the caller.
	 */
	SQLiteDatabase db;
	Context context;

	public CityQueryOperator(Context context, SQLiteDatabase db) {
		super();
		this.db = db;
		this.context = context;
	}

	/**
	 * UNION ALL appends two disjoint selects: first the top-level row whose name equals the
	 * literal, then every other top-level row, so no row is returned twice.
	 */
	private static final String SQL_QUERY_ALL_PROVINCE = "SELECT * FROM city where parentId='0' and name = '浙江省' union all select * from city where parentId ='0' and name <> '浙江省'";

	public ArrayList<ProvinceBean> queryAllProvince() {
		Cursor cursor = db.rawQuery(SQL_QUERY_ALL_PROVINCE, null);
		// The finally block closes the cursor even if conversion throws; a null result means there
		// are no top-level rows.
		try {
			return ConvertToProvinceList(cursor);
		} finally {
			cursor.close();
		}
	}
	
	/**
	 * Level 2 rows under every province, with no parent filter.
	 */
	private static final String SQL_QUERY_ALL_CITY = "SELECT * FROM city where level = 2";

	public ArrayList<CityBean> queryAllCitt() {
		Cursor cursor = db.rawQuery(SQL_QUERY_ALL_CITY, null);
		try {
			return ConvertToCityList(cursor);
		} finally {
			cursor.close();
		}
	}
	

	/**
	 * 转化数据库查询结果到provinceBean类型 如果没有查询到内容 则返回NULL
	 */
	private ArrayList<ProvinceBean> ConvertToProvinceList(Cursor cursor) {
		int resultCounts = cursor.getCount();
		// A count of 0 or a failed moveToFirst both return null, so callers must test for null
		// before iterating.
		if (resultCounts == 0 || !cursor.moveToFirst()) {
			return null;
		}
		ArrayList<ProvinceBean> temps = new ArrayList<ProvinceBean>();
		// Runs exactly getCount times, reading the current row and then advancing. The code column
		// becomes provinceNumber, which queryCitiesByProvinceInfo later binds as parentId.
		for (int i = 0; i < resultCounts; i++) {
			ProvinceBean model = new ProvinceBean();
			model.setProvinceNumber(cursor.getString(cursor
					.getColumnIndex("code")));
			model.setProvinceName(cursor.getString(cursor
					.getColumnIndex("name")));
			model.setLevel(cursor.getString(cursor
					.getColumnIndex("level")));
			temps.add(model);
			cursor.moveToNext();
			LogUtils.d(TAG, model.toString());
		}
		return temps;
	}

	private static final String SQL_QUERY_CITIES_BY_PROVINCE_NUMBER = "SELECT * FROM city where level = 2 and parentId=?";

	public ArrayList<CityBean> queryCitiesByProvinceInfo(ProvinceBean tempinfo) {
		// The ? is bound to tempinfo's provinceNumber, so only level 2 rows whose parentId equals
		// that code come back; tempinfo must not be null.
		Cursor cursor = db
				.rawQuery(SQL_QUERY_CITIES_BY_PROVINCE_NUMBER,
						new String[] { tempinfo.getProvinceNumber() });
		try {
			return ConvertToCityList(cursor);
		} finally {
			cursor.close();
		}
	}

	/**
	 * 转化数据库查询结果到cityBean类型 如果没有查询到内容 则返回NULL
	 */
	private ArrayList<CityBean> ConvertToCityList(Cursor cursor) {
		int resultCounts = cursor.getCount();
		if (resultCounts == 0 || !cursor.moveToFirst())
			return null;
		ArrayList<CityBean> temps = new ArrayList<CityBean>();
		for (int i = 0; i < resultCounts; i++) {
			CityBean model = new CityBean();
			// Same mapping as the province converter, with code stored as cityNumber for the
			// next-level area query.
			model.setCityNumber(cursor.getString(cursor.getColumnIndex("code")));
			model.setCityName(cursor.getString(cursor.getColumnIndex("name")));
			model.setLevel(cursor.getString(cursor
					.getColumnIndex("level")));
			temps.add(model);
			cursor.moveToNext();
			LogUtils.d(TAG, model.toString());
		}
		return temps;
	}

	private static final String SQL_QUERY_AREA_BY_CITY_NUMBER = "SELECT * FROM city where level = 3 and parentId=?";

	public ArrayList<AreaBean> queryCountriesByCityInfo(CityBean tempinfo) {
		// Binds the city's code as parentId to get its level 3 children; the result is null when
		// the city has none.
		Cursor cursor = db.rawQuery(
				SQL_QUERY_AREA_BY_CITY_NUMBER,
				new String[] { tempinfo.getCityNumber() });
		try {
			return ConvertToCountryList(cursor);
		} finally {
			cursor.close();
		}
	}

	/**
	 * 转化数据库查询结果到area类型 如果没有查询到内容 则返回NULL
	 */
	private ArrayList<AreaBean> ConvertToCountryList(Cursor cursor) {
		int resultCounts = cursor.getCount();
		if (resultCounts == 0 || !cursor.moveToFirst()) {
			return null;
		}
		ArrayList<AreaBean> temps = new ArrayList<AreaBean>();
		for (int i = 0; i < resultCounts; i++) {
			AreaBean model = new AreaBean();
			model.setAreaNumber(cursor.getString(cursor
					.getColumnIndex("code")));
			model.setAreaName(cursor.getString(cursor.getColumnIndex("name")));
			model.setLevel(cursor.getString(cursor
					.getColumnIndex("level")));
			temps.add(model);
			cursor.moveToNext();
			LogUtils.d(TAG, model.toString());
		}
		return temps;
	}
	

	private static final String SQL_QUERY_STREET_BY_AREA_NUMBER = "SELECT * FROM city where level =4 and parentId = ?";
	
	public ArrayList<StreetBean> queryStreetsByAreaInfo(AreaBean areaBean) {
		Cursor cursor = db.rawQuery(
				SQL_QUERY_STREET_BY_AREA_NUMBER,
				new String[] { areaBean.getAreaNumber() });
		// Unlike the other queries, this method maps rows inline and closes the cursor itself
		// before each return.
		int resultCounts = cursor.getCount();
		if (resultCounts==0||!cursor.moveToFirst()) {
			cursor.close();
			return null;
		}
		ArrayList<StreetBean> temps = new ArrayList<StreetBean>();
		for (int i = 0; i < resultCounts; i++) {
			StreetBean streetModel = new StreetBean();
			streetModel.setStreetNumber(cursor.getString(cursor
					.getColumnIndex("code")));
			streetModel.setStreetName(cursor.getString(cursor
					.getColumnIndex("name")));
			streetModel.setLevel(cursor
					.getString(cursor.getColumnIndex("level")));
			temps.add(streetModel);
			cursor.moveToNext();
			LogUtils.d(TAG, streetModel.toString());
		}
		cursor.close();
		return temps;
	}
}
