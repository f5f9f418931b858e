/* Stand-in for DBFlow 4.x (not served): finds the database of a model from its @Table / @Database annotations and
   its adapter by the generated-class name (X_Table, or XAdapter as in user.base), since no annotation processor
   runs. */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.HashMap;
import java.util.Map;

public class FlowManager {
    private static final String[] ADAPTER_SUFFIXES = {"_Table", "Adapter"};

    private static Context context;
    private static final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();
    private static final Map<Class<?>, ModelAdapter<?>> modelAdapters = new HashMap<>();

    /**
     * A new context (a new process under the host) starts with no open databases.
     */
    public static synchronized void init(Context context) {
        if (FlowManager.context != context.getApplicationContext()) {
            databases.clear();
            modelAdapters.clear();
        }
        FlowManager.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(context) was not called");
        }
        return context;
    }

    public static synchronized DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = databases.get(databaseClass);
        if (definition == null) {
            Database database = databaseClass.getAnnotation(Database.class);
            if (database == null) {
                throw new IllegalArgumentException(databaseClass + " is not annotated with @Database");
            }
            String name = database.name().isEmpty() ? databaseClass.getSimpleName() : database.name();
            definition = new DatabaseDefinition(getContext(), name + ".db", database.version());
            databases.put(databaseClass, definition);
        }
        return definition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        Table annotation = table.getAnnotation(Table.class);
        if (annotation == null) {
            throw new IllegalArgumentException(table + " is not annotated with @Table");
        }
        return getDatabase(annotation.database());
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    /**
     * The adapter is made once per model, and its table is created on the way if it is missing.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <TModel> ModelAdapter<TModel> getModelAdapter(Class<TModel> modelClass) {
        ModelAdapter<TModel> adapter = (ModelAdapter<TModel>) modelAdapters.get(modelClass);
        if (adapter == null) {
            DatabaseDefinition definition = getDatabaseForTable(modelClass);
            // Adapters are found here by reflection on the model's class name, unlike DBFlow,
            // which takes them from the database holder its annotation processor generates.
            for (String suffix : ADAPTER_SUFFIXES) {
                try {
                    Class<?> adapterClass = Class.forName(modelClass.getName() + suffix, true,
                            modelClass.getClassLoader());
                    if (ModelAdapter.class.isAssignableFrom(adapterClass)) {
                        adapter = (ModelAdapter<TModel>) adapterClass
                                .getConstructor(DatabaseDefinition.class).newInstance(definition);
                        break;
                    }
                } catch (ClassNotFoundException e) {
                    // try the next name
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create the adapter of " + modelClass, e);
                }
            }
            if (adapter == null) {
                throw new IllegalArgumentException("No model adapter found for " + modelClass);
            }
            // The table is created the first time its adapter is looked up, while DBFlow runs the
            // creation queries of all of a database's tables when SQLite first creates the
            // database file.
            definition.getWritableDatabase().execSQL(adapter.getCreationQuery());
            modelAdapters.put(modelClass, adapter);
        }
        return adapter;
    }
}
