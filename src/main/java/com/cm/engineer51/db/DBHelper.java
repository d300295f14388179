/*
 * Keeps one app-wide SQLite helper that creates the province, city, district and account tables
 * when the database is first created. getInstance builds the helper lazily from the application
 * context and returns that same instance on later calls. addAccount and getAccount go through
 * CommDB's updateOrInsert and queryLike to write and read phone/password rows in the account
 * table.
 */
package com.cm.engineer51.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cm.engineer51.bean.Account;
import com.cm.engineer51.lib.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends CommDB {
	private static final String DATABASE_NAME = "engineerdatabase.db";
	private static int DATABASE_VERSION = 1;

	 public DBHelper(Context context) {
	        super(context, DATABASE_NAME, DATABASE_VERSION);
	    }
	 
	 public static DBHelper sDB;
	 
		// 省表创建语句
	 	String sql = "create table if not exists province " + "(_id integer primary key autoincrement,"
			+ "province_id varchar," + "province_name varchar," + "first_letter varchar)";
		// 市表创建语句
		String sql2 = "create table if not exists city " + "(_id integer primary key autoincrement,"
			+ "city_id varchar," + "city_name varchar," + "first_letter varchar,"
				+ "pinyin varchar," + "province_id varchar)";
		// 县表创建语句
		String sql3 = "create table if not exists district " + "(_id integer primary key autoincrement,"
			+ "district_id varchar," + "district_name varchar," + "first_letter varchar,"
				+ "city_id varchar)";
	    /**
	     * Synchronized so that two threads calling at the same moment cannot each build a helper.
	     * It uses MyApplication.mContext, which must already be set before the first call.
	     */
	    public static synchronized DBHelper getInstance() {
	        if (sDB == null) {
	            sDB = new DBHelper(MyApplication.mContext);
	        }
	        return sDB;
	    }
	    @Override
	    public void onCreate(SQLiteDatabase db) {
	        createTables(db);
	    }

	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    }

	    /**
	     * The three region statements use "create table if not exists", so running them against
	     * tables that already exist leaves those tables and their rows unchanged.
	     */
	    protected void createTables(SQLiteDatabase db) {
			db.execSQL(sql);
			db.execSQL(sql2);
			db.execSQL(sql3);
			db.execSQL(Account.CREATE_TABLE);
	    }

	    protected void deleteTables(SQLiteDatabase db) {
	    }
	    
	    public  void addAccount(String phone, String password){
		ContentValues cv = new ContentValues();
		cv.put("phone", phone);
		cv.put("password", password);
		// The phone column is what updateOrInsert is given to match an existing account row.
		updateOrInsert(Account.TABLE_NAME, cv, "phone");
	}

		public List<Account> getAccount(String phone) {
			List<Account> list = new ArrayList<Account>();
			// queryLike matches on the phone column, so the list may hold several accounts. A null
			// cursor or one with no rows gives an empty list, and any non-null cursor is closed
			// before returning.
			Cursor c = queryLike(Account.TABLE_NAME, null, "phone",phone);
			if(null != c && c.getCount() > 0){
				while (c.moveToNext()) {
					Account account = new Account();
					account.phone = c.getString(c.getColumnIndex("phone"));
					account.password = c.getString(c.getColumnIndex("password"));
					list.add(account);
				}
			}
			if (null != c) {
				c.close();
			}
			return list;
		}
	
}
