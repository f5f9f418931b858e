/*
 * Declares the DBFlow database named pet at schema version 1; the HistoryBean table joins it.
 */
package com.talnolin.pet.database;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * 应用数据库: 登录用户, 用户资料, 搜索历史
 */
@Database(name = AppDatabase.NAME, version = AppDatabase.VERSION)
public class AppDatabase {
    public static final String NAME = "pet";
    public static final int VERSION = 1;
}
