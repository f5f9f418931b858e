/*
 * Static helpers over the local DBFlow tables for the logged-in user. They read all rows of
 * LoginUser or LoginUserInfo, delete all rows of either, and save a user after first emptying the
 * LoginUser table.
 */
package com.talnolin.pet.user;

import com.talnolin.pet.user.base.LoginUser;
import com.talnolin.pet.user.base.LoginUserInfo;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class UserDbUtils {
    public static void saveUser(LoginUser user) {
        // Clearing first leaves a single stored user, so readers can treat the first row as the
        // current one.
        deleteAllUsers();
        FlowManager.getModelAdapter(LoginUser.class).save(user);
    }

    public static List<LoginUser> loadAllUsers() {
        return SQLite.select().from(LoginUser.class)
                .queryList();
    }
    public static List<LoginUserInfo> loadAllUserInfos() {
        return SQLite.select().from(LoginUserInfo.class)
                .queryList();
    }

    public static void deleteAllUsers() {
        SQLite.delete(LoginUser.class)
                .execute();
    }

    public static void deleteAllUserInfos() {
        SQLite.delete(LoginUserInfo.class)
                .execute();
    }
}
