// Stand-in for LitePal (org.litepal.crud.LitePalSupport): base class of the persisted beans.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    // Row id; 0 while not persisted. Transient so Gson leaves it out of the JSON the app stores.
    transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    // Used by LitePal when it inserts or loads a row.
    public void assignBaseObjId(long id) {
        baseObjId = id;
    }

    // Inserts a new row, or updates this object's row (all fields) once it is persisted.
    public boolean save() {
        LitePal.saveModel(this);
        // This always returns true and lets an SQLite error propagate, whereas LitePal's save()
        // catches the exception and returns false.
        return true;
    }

    // Overwrites the rows matching the condition with all fields, or saves when none match.
    public boolean saveOrUpdate(String... conditions) {
        LitePal.saveOrUpdateModel(this, conditions);
        return true;
    }

    // Writes the fields that do not hold their default value into the matching rows; never inserts.
    public int updateAll(String... conditions) {
        return LitePal.updateAllModel(this, conditions);
    }
}
