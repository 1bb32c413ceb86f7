/*
 * Holds one user's profile and stores it in the "userinfo" SharedPreferences file. save writes
 * nine fields under fixed keys, and the static load reads the same keys back into a new instance.
 * The keys must match in both methods, including "avatarurl" for the photo URL, or a saved value
 * reads back as its default. The id is neither written by save nor read by load, so a loaded
 * instance always has a null id. Location and source default to the HUST id and the register
 * source, both in the field initialisers and in load's fallbacks.
 */
package com.weltelix.gxtapp.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltelix.gxtapp.common.enums.LoginSource;
import com.weltelix.gxtapp.common.enums.University;

import java.io.Serializable;

public class UserInfo implements Serializable
{

    private Integer id;

    private String  username;

    private String  nickname;

    private String  password;

    private String  email;

    private String  phone;

    /**
     * Default applies only through the no-argument constructor; the other constructors overwrite
     * it with whatever they are given, null included.
     */
    private Integer locationId = University.HUST.getId();

    private String  openId;

    private Integer source     = LoginSource.FROM_REGISTER.getId();

    private String  photoUrl;

    public UserInfo()
    {
        super();
    }

    public UserInfo(Integer id, String username, String nickname, String password, String email,
            String phone, Integer locationId, String openId, Integer source, String photoUrl)
    {
        this.id = id;
        this.username = username;
        this.nickname = nickname;
        this.password = password;
        this.email = email;
        this.phone = phone;
        this.locationId = locationId;
        this.openId = openId;
        this.source = source;
        this.photoUrl = photoUrl;
    }

    /**
     * Sets only these four fields and leaves username, password, email, phone, photo and id null;
     * a null locationId or source here replaces the defaults.
     */
    public UserInfo(String nickname, Integer locationId, String openId, Integer source)
    {
        super();
        this.nickname = nickname;
        this.locationId = locationId;
        this.openId = openId;
        this.source = source;
    }

    /**
     * Fixes source to LoginSource.FROM_REGISTER's id and leaves id, phone, openId and photo null.
     */
    public UserInfo(String username, String nickname, String password, String email,
            Integer locationId)
    {
        this(null, username, nickname, password, email, null, locationId, null, LoginSource.FROM_REGISTER.getId(), null);
    }

    public static UserInfo load(Context context)
    {
        // Mode 0 is Context.MODE_PRIVATE, the same file and mode both fragments read locationId
        // from.
        SharedPreferences pref = context.getSharedPreferences("userinfo", 0);
        // Missing keys give null for the strings and the initialiser defaults for the two ints, so
        // an empty file yields a profile with only locationId and source set.
        return new UserInfo(null, pref.getString("username", null),
                pref.getString("nickname", null), pref.getString("password", null),
                pref.getString("email", null), pref.getString("phone", null),
                pref.getInt("locationId", University.HUST.getId()), pref.getString("openId", null),
                pref.getInt("source", LoginSource.FROM_REGISTER.getId()), pref.getString("avatarurl", null));
    }

    public String getEmail()
    {
        return email;
    }

    public Integer getId()
    {
        return id;
    }

    public Integer getLocationId()
    {
        return locationId;
    }

    public String getNickname()
    {
        return nickname;
    }

    public String getOpenId()
    {
        return openId;
    }

    public String getPassword()
    {
        return password;
    }

    public String getPhone()
    {
        return phone;
    }

    public String getPhotoUrl()
    {
        return photoUrl;
    }

    public Integer getSource()
    {
        return source;
    }

    public String getUsername()
    {
        return username;
    }

    public void save(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences("userinfo", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("username", getUsername());
        editor.putString("password", getPassword());
        editor.putString("openId", getOpenId());
        editor.putString("email", getEmail());
        editor.putString("nickname", getNickname());
        editor.putString("phone", getPhone());
        // putInt takes a primitive int, so a null locationId or source throws NullPointerException
        // here, before anything is committed.
        editor.putInt("locationId", getLocationId());
        editor.putInt("source", getSource());
        editor.putString("avatarurl", getPhotoUrl());
        // commit writes synchronously, so the caller's thread waits until the file is stored.
        editor.commit();
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public void setLocationId(Integer locationId)
    {
        this.locationId = locationId;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public void setOpenId(String openId)
    {
        this.openId = openId;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public void setPhotoUrl(String photoUrl)
    {
        this.photoUrl = photoUrl;
    }

    public void setSource(Integer source)
    {
        this.source = source;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

}
