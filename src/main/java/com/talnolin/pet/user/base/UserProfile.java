/*
 * Contract for a user profile's editable fields: id, nickname, sex, slogan, avatar, birthday,
 * location and kennel flag as getters and setters, plus saveUserInfo, whose behavior implementers
 * supply.
 */
package com.talnolin.pet.user.base;

public interface UserProfile  {

    int getUserId();

    void setUserId(int userId);

     String getNickname();

     void setNickname(String nickname);

     int getSex() ;

     void setSex(int sex);

     String getSlogan();

     void setSlogan(String slogan);

     String getAvatar();

     void setAvatar(String avatar);

     String getBirthday();

     void setBirthday(String birthday);

     String getLocation() ;

     void setLocation(String location);

     int getIsKennel() ;

     void setIsKennel(int isKennel);

     void saveUserInfo();
}
