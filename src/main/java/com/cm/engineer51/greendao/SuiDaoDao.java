/*
 * Maps SuiDao to the SUI_DAO table for greenDAO. The Properties ordinals, the 1-based bind indexes
 * in bindValues and the 0-based cursor offsets in readEntity all follow the same column order, so
 * one column moved means all three must change. A null field is left unbound and stored as SQL
 * NULL, and reading maps NULL back to null. After an insert the row id is written into the entity
 * as its key.
 */
package com.cm.engineer51.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

/** 
 * DAO for table "SUI_DAO".
 * Written in the form greenDAO 3 generates for the SuiDao entity.
*/
public class SuiDaoDao extends AbstractDao<SuiDao, Long> {

    /**
     * Properties of entity SuiDao.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 to 6 is the cursor offset in readEntity and the bind index minus one in
         * bindValues; the flag true marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Display_name = new Property(2, String.class, "display_name", false, "DISPLAY_NAME");
        public final static Property Display_type = new Property(3, String.class, "display_type", false, "DISPLAY_TYPE");
        public final static Property Local_ip = new Property(4, String.class, "local_ip", false, "LOCAL_IP");
        public final static Property Local_port = new Property(5, String.class, "local_port", false, "LOCAL_PORT");
        public final static Property Remote_port = new Property(6, String.class, "remote_port", false, "REMOTE_PORT");
    }


    public SuiDaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SuiDao entity) {
        // Statements are reused across entities, and null fields are skipped below; without
        // clearing, a null field would keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, which lets SQLite pick the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String display_name = entity.getDisplay_name();
        if (display_name != null) {
            stmt.bindString(3, display_name);
        }
 
        String display_type = entity.getDisplay_type();
        if (display_type != null) {
            stmt.bindString(4, display_type);
        }
 
        String local_ip = entity.getLocal_ip();
        if (local_ip != null) {
            stmt.bindString(5, local_ip);
        }
 
        String local_port = entity.getLocal_port();
        if (local_port != null) {
            stmt.bindString(6, local_port);
        }
 
        String remote_port = entity.getRemote_port();
        if (remote_port != null) {
            stmt.bindString(7, remote_port);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SuiDao entity) {
        // Wraps the platform statement and delegates, so both overloads share the same binding
        // code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block; offset lets that block start later
        // in a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SuiDao readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor order id, name, display_name, display_type,
        // local_ip, local_port, remote_port, which is also the column order.
        SuiDao entity = new SuiDao( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // display_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // display_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // local_ip
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // local_port
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // remote_port
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SuiDao entity, int offset) {
        // Refills an existing instance in place, with the same offsets as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDisplay_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDisplay_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocal_ip(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLocal_port(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemote_port(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SuiDao entity, long rowId) {
        // For example, inserting an entity with a null id that SQLite stores as row 5 leaves
        // getId() returning 5.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SuiDao entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SuiDao entity) {
        // True once id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to run updates on rows of this entity.
        return true;
    }
    
}
