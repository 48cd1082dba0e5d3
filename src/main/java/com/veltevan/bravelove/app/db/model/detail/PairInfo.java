/*
 * Holds one key and one value string, both starting empty, not null.
 */
package com.veltevan.bravelove.app.db.model.detail;

/**
 * 键值对信息
 */
public class PairInfo {

    public String key = "";
    public String value = "";
    
}
