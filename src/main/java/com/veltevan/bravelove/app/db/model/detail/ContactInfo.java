/*
 * Holds two location strings, an address and a name, all starting empty.
 */
package com.veltevan.bravelove.app.db.model.detail;

public class ContactInfo {

    public String location0 = "";
    public String location1 = "";
    public String address = "";
    public String name = "";
}
