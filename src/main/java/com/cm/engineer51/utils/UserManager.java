/*
 * Lazily created singleton that holds login state, the current area id and city (preset to "424"
 * and 广州), and the login data used to sign requests.
 */
package com.cm.engineer51.utils;

import com.cm.engineer51.bean.LoginData;

public class UserManager {

    private static UserManager instance;

    private UserManager(){}

    public static UserManager getInstance(){
        if (instance == null){
            instance = new UserManager();
        }
        return instance;
    }

    public boolean hasLogin;
    public String areaid = "424";
    public String currentCity = "广州";
    public LoginData loginData;

    /**
     * MD5 of uid, timestamp and loginData.hash, concatenated in that order. loginData must be set
     * first, or this throws NullPointerException.
     */
    public String generateToken(String uid, String timestamp){
        String result = Utils.MD5(uid+timestamp+loginData.hash);
        return result;
    }
}
