/*
 * Holds id, name, sort and parentId; name starts null, the numbers at zero.
 */
package com.veltevan.bravelove.app.db.model.detail;

public class NamedItem {

    public int id;
    public String name;

    public int sort;
    public int parentId;

}
