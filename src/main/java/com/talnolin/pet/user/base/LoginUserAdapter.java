/*
 * Maps LoginUser objects to rows of the LoginUser table in DBFlow. The table has four columns (id,
 * token, identifier and sig), with id as the primary key. DBFlow calls this adapter to create the
 * table and to bind a model's getters into the insert, update and delete statements or
 * ContentValues. It also fills a model from a cursor row through the setters. The column order in
 * the SQL strings, ALL_COLUMN_PROPERTIES and each bind method must match.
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
 * Maps {@link LoginUser} to the `LoginUser` table.
 */
public final class LoginUserAdapter extends ModelAdapter<LoginUser> {
  public static final Property<Integer> idColumn = new Property<>(LoginUser.class, "id");

  public static final Property<String> tokenColumn = new Property<>(LoginUser.class, "token");

  public static final Property<String> identifierColumn = new Property<>(LoginUser.class, "identifier");

  public static final Property<String> sigColumn = new Property<>(LoginUser.class, "sig");

  /**
   * Order follows the column order used in the insert and update SQL.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{idColumn, tokenColumn, identifierColumn, sigColumn};

  public LoginUserAdapter(DatabaseDefinition databaseHolder) {
    super(databaseHolder);
  }

  @Override
  public final Class<LoginUser> getModelClass() {
    return LoginUser.class;
  }

  @Override
  public final String getTableName() {
    return "`LoginUser`";
  }

  @Override
  public final LoginUser newInstance() {
    return createModel();
  }

  public final LoginUser createModel() {
    return new LoginUser();
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property getProperty(String columnName) {
    // The name is backtick-quoted before matching, so both id and `id` find idColumn, and any
    // other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return idColumn;
      }
      case "`token`": {
        return tokenColumn;
      }
      case "`identifier`": {
        return identifierColumn;
      }
      case "`sig`": {
        return sigColumn;
      }
      default: {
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
    // id is an INTEGER PRIMARY KEY, so SQLite uses it as the rowid; the text columns may hold
    // NULL.
    return "CREATE TABLE IF NOT EXISTS `LoginUser`(`id` INTEGER, `token` TEXT, `identifier` TEXT, `sig` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `LoginUser`(`id`,`token`,`identifier`,`sig`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Rewrites every column, id included, and picks the row by id, so the id is bound twice.
    return "UPDATE `LoginUser` SET `id`=?,`token`=?,`identifier`=?,`sig`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LoginUser` WHERE `id`=?";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      LoginUser model, int start) {
    // start shifts all four slots: with start 0, id goes to slot 1 and sig to slot 4, in VALUES
    // order.
    sqLiteStatement.bindLong(1 + start, model.getId());
    // A null string binds as SQL NULL rather than failing.
    sqLiteStatement.bindStringOrNull(2 + start, model.getToken());
    sqLiteStatement.bindStringOrNull(3 + start, model.getIdentifier());
    sqLiteStatement.bindStringOrNull(4 + start, model.getSig());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement,
      LoginUser model) {
    sqLiteStatement.bindLong(1, model.getId());
    sqLiteStatement.bindStringOrNull(2, model.getToken());
    sqLiteStatement.bindStringOrNull(3, model.getIdentifier());
    sqLiteStatement.bindStringOrNull(4, model.getSig());
    // The fifth placeholder is the WHERE id, taken from the model's current id.
    sqLiteStatement.bindLong(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement,
      LoginUser model) {
    sqLiteStatement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      LoginUser model) {
    // Keys are backtick-quoted like the column names in the SQL.
    contentValues.put("`id`", model.getId());
    contentValues.put("`token`", model.getToken());
    contentValues.put("`identifier`", model.getIdentifier());
    contentValues.put("`sig`", model.getSig());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LoginUser model) {
    // Reads by column name; a missing or NULL column gives 0 or null instead of an error.
    model.setId(cursor.getIntOrDefault("id"));
    model.setToken(cursor.getStringOrDefault("token"));
    model.setIdentifier(cursor.getStringOrDefault("identifier"));
    model.setSig(cursor.getStringOrDefault("sig"));
  }

  @Override
  public final boolean exists(LoginUser model, DatabaseWrapper wrapper) {
    // True when a stored row has this model's id.
    return SQLite.selectCountOf().from(LoginUser.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LoginUser model) {
    // The key clause is just id equals the model's id; exists and DBFlow's key-based lookups share
    // it.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(idColumn.eq(model.getId()));
    return clause;
  }
}
