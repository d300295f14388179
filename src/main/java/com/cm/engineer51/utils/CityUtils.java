/*
 * Fills and searches a local "city" table through DBHelper. process turns CommData items into rows
 * holding the id, name, full pinyin spelling and its upper-cased first letter. It inserts them
 * only when the table exists and is still empty. search matches letter input against pinyin and
 * other input against the Chinese name, and returns the row's _id.
 */
package com.cm.engineer51.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.cm.engineer51.bean.CommData;
import com.cm.engineer51.db.DBHelper;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CityUtils {

    public static String TAG = "CityUtils";

    public static void process(List<CommData> list) {
        if (DBHelper.getInstance().tabIsExist("city")) {
            Cursor cursor = DBHelper.getInstance().queryAll("city", new String[]{"city_id"});
            // Any existing row counts as fully saved, so a partly filled table is never completed.
            boolean saved = cursor != null && cursor.getCount() > 0;
            if (cursor != null) {
                cursor.close();
            }
            if (saved) {
                Log.d(TAG, "process: 已经保存了所有的城市");
                return;
            }
            // Mapping and inserts run on an RxJava io thread, so process returns before the rows
            // are written; a search right afterwards may find nothing.
            Observable.from(list).map(new Func1<CommData, ContentValues>() {
                @Override
                public ContentValues call(CommData commData) {
                    ContentValues cv = new ContentValues();
                    cv.put("city_id",commData.id);
                    cv.put("city_name",commData.name);

                    String pinyin = CnToCharUtils.getInstance().getAllSpell(commData.name);
                    // An empty spelling makes charAt(0) throw here.
                    cv.put("first_letter",String.valueOf(pinyin.charAt(0)).toUpperCase());
                    cv.put("pinyin", pinyin);
                    Log.d(TAG, "call: " + commData.name + "--" + pinyin );
                    return cv;
                }
            }).subscribeOn(Schedulers.io()).subscribe(new Action1<ContentValues>() {
                @Override
                public void call(ContentValues contentValues) {
                    DBHelper.getInstance().insert("city",contentValues);
                }
            });
        }
    }

    /**
     * Returns -1 when nothing matches; when several rows match, only the first row of the cursor
     * is used.
     */
    public static int search(String input){
        Cursor cursor;
        int result = -1;
        if (Utils.isLetter(input)){
            cursor = DBHelper.getInstance().queryLike("city", null, "pinyin", input);
        }else {
            cursor = DBHelper.getInstance().queryLike("city", null, "city_name", input);
        }
        if (cursor!=null&&cursor.getCount()>0){
            cursor.moveToFirst();
            result = cursor.getInt(cursor.getColumnIndex("_id"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }
}
