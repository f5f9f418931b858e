/*
 * Maps LoginUserInfo objects to the LoginUserInfo table in DBFlow. The table has nine columns: an
 * id key plus user id, nickname, avatar, slogan, sex, birthday, location and kennel flag. DBFlow
 * creates the table from its SQL and binds model getters into the insert, update and delete
 * statements or ContentValues. It reads cursor rows back through the setters. Positions in the SQL
 * strings, ALL_COLUMN_PROPERTIES and the bind methods must stay aligned, so adding a column means
 * editing each of them together.
 */
package com.talnolin.pet.user.base;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Maps {@link LoginUserInfo} to the `LoginUserInfo` table.
 */
public final class LoginUserInfoAdapter extends ModelAdapter<LoginUserInfo> {
  /**
   * id is the table's primary key; userId is an ordinary column and is never used to find rows
   * here.
   */
  public static final Property<Integer> idColumn = new Property<>(LoginUserInfo.class, "id");

  public static final Property<Integer> userIdColumn = new Property<>(LoginUserInfo.class, "userId");

  public static final Property<String> nicknameColumn = new Property<>(LoginUserInfo.class, "nickname");

  public static final Property<String> avatarColumn = new Property<>(LoginUserInfo.class, "avatar");

  public static final Property<String> sloganColumn = new Property<>(LoginUserInfo.class, "slogan");

  public static final Property<Integer> sexColumn = new Property<>(LoginUserInfo.class, "sex");

  public static final Property<String> birthdayColumn = new Property<>(LoginUserInfo.class, "birthday");

  public static final Property<String> locationColumn = new Property<>(LoginUserInfo.class, "location");

  public static final Property<Integer> isKennelColumn = new Property<>(LoginUserInfo.class, "isKennel");

  /**
   * Order follows the column order in the insert and update SQL, nine entries in all.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{idColumn, userIdColumn, nicknameColumn, avatarColumn, sloganColumn, sexColumn, birthdayColumn, locationColumn, isKennelColumn};

  public LoginUserInfoAdapter(DatabaseDefinition databaseHolder) {
    super(databaseHolder);
  }

  @Override
  public final Class<LoginUserInfo> getModelClass() {
    return LoginUserInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`LoginUserInfo`";
  }

  @Override
  public final LoginUserInfo newInstance() {
    return createModel();
  }

  public final LoginUserInfo createModel() {
    return new LoginUserInfo();
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property getProperty(String columnName) {
    // Backtick-quotes the name before matching, so plain and quoted forms both resolve.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return idColumn;
      }
      case "`userId`": {
        return userIdColumn;
      }
      case "`nickname`": {
        return nicknameColumn;
      }
      case "`avatar`": {
        return avatarColumn;
      }
      case "`slogan`": {
        return sloganColumn;
      }
      case "`sex`": {
        return sexColumn;
      }
      case "`birthday`": {
        return birthdayColumn;
      }
      case "`location`": {
        return locationColumn;
      }
      case "`isKennel`": {
        return isKennelColumn;
      }
      default: {
        // Any name outside the nine columns ends here and throws.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCreationQuery() {
    // sex and isKennel are stored as INTEGER; birthday is kept as TEXT exactly as the model gives
    // it.
    return "CREATE TABLE IF NOT EXISTS `LoginUserInfo`(`id` INTEGER, `userId` INTEGER, `nickname` TEXT, `avatar` TEXT, `slogan` TEXT, `sex` INTEGER, `birthday` TEXT, `location` TEXT, `isKennel` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Nine placeholders in column order, filled at slots 1+start through 9+start.
    return "INSERT INTO `LoginUserInfo`(`id`,`userId`,`nickname`,`avatar`,`slogan`,`sex`,`birthday`,`location`,`isKennel`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Ten placeholders: nine SET values, then the id for the WHERE clause.
    return "UPDATE `LoginUserInfo` SET `id`=?,`userId`=?,`nickname`=?,`avatar`=?,`slogan`=?,`sex`=?,`birthday`=?,`location`=?,`isKennel`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LoginUserInfo` WHERE `id`=?";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      LoginUserInfo model, int start) {
    // With start 0, id goes to slot 1, nickname to 3 and isKennel to 9; a nonzero start shifts all
    // nine by the same amount.
    sqLiteStatement.bindLong(1 + start, model.getId());
    sqLiteStatement.bindLong(2 + start, model.getUserId());
    sqLiteStatement.bindStringOrNull(3 + start, model.getNickname());
    sqLiteStatement.bindStringOrNull(4 + start, model.getAvatar());
    sqLiteStatement.bindStringOrNull(5 + start, model.getSlogan());
    // Int values widen to long without loss.
    sqLiteStatement.bindLong(6 + start, model.getSex());
    sqLiteStatement.bindStringOrNull(7 + start, model.getBirthday());
    sqLiteStatement.bindStringOrNull(8 + start, model.getLocation());
    sqLiteStatement.bindLong(9 + start, model.getIsKennel());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement,
      LoginUserInfo model) {
    sqLiteStatement.bindLong(1, model.getId());
    sqLiteStatement.bindLong(2, model.getUserId());
    sqLiteStatement.bindStringOrNull(3, model.getNickname());
    sqLiteStatement.bindStringOrNull(4, model.getAvatar());
    sqLiteStatement.bindStringOrNull(5, model.getSlogan());
    sqLiteStatement.bindLong(6, model.getSex());
    sqLiteStatement.bindStringOrNull(7, model.getBirthday());
    sqLiteStatement.bindStringOrNull(8, model.getLocation());
    sqLiteStatement.bindLong(9, model.getIsKennel());
    // The tenth placeholder selects the row by the model's current id.
    sqLiteStatement.bindLong(10, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement,
      LoginUserInfo model) {
    // Only the key is bound; the delete matches by id alone.
    sqLiteStatement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      LoginUserInfo model) {
    // Keys are backtick-quoted to match the column names in the SQL.
    contentValues.put("`id`", model.getId());
    contentValues.put("`userId`", model.getUserId());
    contentValues.put("`nickname`", model.getNickname());
    contentValues.put("`avatar`", model.getAvatar());
    contentValues.put("`slogan`", model.getSlogan());
    contentValues.put("`sex`", model.getSex());
    contentValues.put("`birthday`", model.getBirthday());
    contentValues.put("`location`", model.getLocation());
    contentValues.put("`isKennel`", model.getIsKennel());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LoginUserInfo model) {
    // A missing or NULL column gives 0 for ints and null for strings, so rows with gaps still
    // load.
    model.setId(cursor.getIntOrDefault("id"));
    model.setUserId(cursor.getIntOrDefault("userId"));
    model.setNickname(cursor.getStringOrDefault("nickname"));
    model.setAvatar(cursor.getStringOrDefault("avatar"));
    model.setSlogan(cursor.getStringOrDefault("slogan"));
    model.setSex(cursor.getIntOrDefault("sex"));
    model.setBirthday(cursor.getStringOrDefault("birthday"));
    model.setLocation(cursor.getStringOrDefault("location"));
    model.setIsKennel(cursor.getIntOrDefault("isKennel"));
  }

  @Override
  public final boolean exists(LoginUserInfo model, DatabaseWrapper wrapper) {
    // True when a stored row has this model's id.
    return SQLite.selectCountOf().from(LoginUserInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LoginUserInfo model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key clause is only id equals the model's id, shared by exists and DBFlow's key-based
    // lookups.
    clause.and(idColumn.eq(model.getId()));
    return clause;
  }
}
