/*
 * Holds one tunnel record. Gson fills the fields straight from the list answer by their names, and
 * SuiDaoDao copies the same fields to and from the seven SUI_DAO columns. id is null until the row
 * is stored.
 */
package com.cm.engineer51.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One tunnel of this device: the tunnel service lists them (api/s_fact/get_list, parsed with Gson
 * into these fields) and greenDAO can keep them in the SUI_DAO table.
 */
@Entity
public class SuiDao {
    /**
     * A boxed Long, so null can mean not stored yet; SuiDaoDao sets it from the SQLite row id
     * after insert.
     */
    @Id
    private Long id;
    /**
     * The underscored names must equal the JSON keys, because Gson matches fields by name.
     */
    private String name;
    private String display_name;
    private String display_type;
    private String local_ip;
    private String local_port;
    private String remote_port;

    /**
     * The argument order matches the column offsets 0 to 6 that SuiDaoDao.readEntity passes in.
     */
    public SuiDao(Long id, String name, String display_name, String display_type, String local_ip,
            String local_port, String remote_port) {
        this.id = id;
        this.name = name;
        this.display_name = display_name;
        this.display_type = display_type;
        this.local_ip = local_ip;
        this.local_port = local_port;
        this.remote_port = remote_port;
    }

    /**
     * An empty instance, to be filled through the setters.
     */
    public SuiDao() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplay_name() {
        return this.display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getDisplay_type() {
        return this.display_type;
    }

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }

    public String getLocal_ip() {
        return this.local_ip;
    }

    public void setLocal_ip(String local_ip) {
        this.local_ip = local_ip;
    }

    public String getLocal_port() {
        return this.local_port;
    }

    public void setLocal_port(String local_port) {
        this.local_port = local_port;
    }

    public String getRemote_port() {
        return this.remote_port;
    }

    public void setRemote_port(String remote_port) {
        this.remote_port = remote_port;
    }
}
