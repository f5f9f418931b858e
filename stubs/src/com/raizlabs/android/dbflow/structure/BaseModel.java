/* Stand-in for DBFlow 4.x (not served): a model that saves, updates, deletes and checks itself through its adapter. */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    public boolean save() {
        return modelAdapter().save(this);
    }

    public boolean update() {
        return modelAdapter().update(this);
    }

    public boolean delete() {
        return modelAdapter().delete(this);
    }

    public boolean exists() {
        return modelAdapter().exists(this);
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> modelAdapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }
}
