/*
 * Static helpers that start another activity from a given one, optionally attaching extras or
 * asking for a result, then apply the right-slide enter and left-slide exit animations. Every
 * overload does nothing when the source activity is null. Single values go under the key "flag",
 * so the target must read "flag" with the matching type. overridePendingTransition is called right
 * after starting, which is when it applies to that launch.
 */
package com.cm.engineer51.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.cm.engineer51.R;

public class ActivityUtils {
    /**
     * Plain launch with no extras.
     */
    public static void startActivity(Activity _activity, Class<?> cls) {
        if (_activity != null) {
            Intent intent = new Intent(_activity, cls);
            _activity.startActivity(intent);
            _activity.overridePendingTransition(R.anim.right_slide_enter_anim,
                    R.anim.left_slide_exit_anim);
        }
    }

    /**
     * The int is stored under "flag" and read back with getIntExtra.
     */
    public static void startActivity(Activity _activity, Class<?> cls,int flag) {
        if (_activity != null) {
            Intent intent = new Intent(_activity, cls);
            intent.putExtra("flag", flag);
            _activity.startActivity(intent);
            _activity.overridePendingTransition(R.anim.right_slide_enter_anim,
                    R.anim.left_slide_exit_anim);
        }
    }

    /**
     * The first string goes under "flag" and each later one under "flag" plus its index:
     * ("a","b","c") gives flag=a, flag1=b, flag2=c. Calling with no strings makes flag[0] throw
     * ArrayIndexOutOfBoundsException.
     */
    public static void startActivity(Activity _activity, Class<?> cls,String... flag) {
        if (_activity != null) {
            Intent intent = new Intent(_activity, cls);
            intent.putExtra("flag", flag[0]);
            for (int i = 1; i < flag.length; i++) {
                intent.putExtra("flag"+i,flag[i]);
            }
            _activity.startActivity(intent);
            _activity.overridePendingTransition(R.anim.right_slide_enter_anim,
                    R.anim.left_slide_exit_anim);
        }
    }
    /**
     * Copies every entry of the bundle into the intent as a separate extra, not as one bundle
     * under a key.
     */
    public static void startActivity(Activity _activity, Class<?> cls,Bundle bundle) {
        if (_activity != null) {
            Intent intent = new Intent(_activity, cls);
            intent.putExtras(bundle);
            _activity.startActivity(intent);
            _activity.overridePendingTransition(R.anim.right_slide_enter_anim,
                    R.anim.left_slide_exit_anim);
        }
    }

    /**
     * The Parcelable is stored under "flag" and read back with getParcelableExtra.
     */
    public static void startActivity(Activity _activity, Class<?> cls, Parcelable parceable) {
        if (_activity != null) {
            Intent intent = new Intent(_activity, cls);
            intent.putExtra("flag", parceable);
            _activity.startActivity(intent);
            _activity.overridePendingTransition(R.anim.right_slide_enter_anim,
                    R.anim.left_slide_exit_anim);
        }
    }

    /**
     * requestcode is handed back to the source activity's onActivityResult when the started
     * activity finishes.
     */
    public static void startActivityForResult(Activity _activity, Class<?> cls,int requestcode) {
        if (_activity != null) {
            Intent intent = new Intent(_activity, cls);
            _activity.startActivityForResult(intent,requestcode);
            _activity.overridePendingTransition(R.anim.right_slide_enter_anim,
                    R.anim.left_slide_exit_anim);
        }
    }
    /**
     * Same as the int-flag launch, but the result comes back tagged with requestcode.
     */
    public static void startActivityForResult(Activity _activity, Class<?> cls,int flag,int requestcode) {
        if (_activity != null) {
            Intent intent = new Intent(_activity, cls);
            intent.putExtra("flag", flag);
            _activity.startActivityForResult(intent,requestcode);
            _activity.overridePendingTransition(R.anim.right_slide_enter_anim,
                    R.anim.left_slide_exit_anim);
        }
    }


    /**
     * The String goes under "flag" and is read with getStringExtra; requestcode is returned in
     * onActivityResult.
     */
    public static void startActivityForResult(Activity _activity, Class<?> cls,String flag,int requestcode) {
        if (_activity != null) {
            Intent intent = new Intent(_activity, cls);
            intent.putExtra("flag", flag);
            _activity.startActivityForResult(intent,requestcode);
            _activity.overridePendingTransition(R.anim.right_slide_enter_anim,
                    R.anim.left_slide_exit_anim);
        }
    }
    /**
     * The bundle's entries are merged into the intent extras before starting for a result.
     */
    public static void startActivityForResult(Activity _activity, Class<?> cls,Bundle bundle,int requestcode) {
        if (_activity != null) {
            Intent intent = new Intent(_activity, cls);
            intent.putExtras(bundle);
            _activity.startActivityForResult(intent,requestcode);
            _activity.overridePendingTransition(R.anim.right_slide_enter_anim,
                    R.anim.left_slide_exit_anim);
        }
    }

    /**
     * The Parcelable goes under "flag"; the result comes back with requestcode.
     */
    public static void startActivityForResult(Activity _activity, Class<?> cls, Parcelable parceable,int requestcode) {
        if (_activity != null) {
            Intent intent = new Intent(_activity, cls);
            intent.putExtra("flag", parceable);
            _activity.startActivityForResult(intent,requestcode);
            _activity.overridePendingTransition(R.anim.right_slide_enter_anim,
                    R.anim.left_slide_exit_anim);
        }
    }

    /**
     * "flag" is put first and the bundle merged after it, so a bundle entry also named "flag"
     * overwrites the int.
     */
    public static void startActivityForResult(Activity _activity, Class<?> cls,int flag,Bundle bundle,int requestcode) {
        if (_activity != null) {
            Intent intent = new Intent(_activity, cls);
            intent.putExtra("flag", flag);
            intent.putExtras(bundle);
            _activity.startActivityForResult(intent,requestcode);
            _activity.overridePendingTransition(R.anim.right_slide_enter_anim,
                    R.anim.left_slide_exit_anim);
        }
    }
}
