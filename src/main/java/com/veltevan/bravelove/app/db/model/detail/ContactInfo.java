package com.veltevan.bravelove.app.db.model.detail;

public class ContactInfo {

    /**
     * All fields start as empty strings, never null, until assigned.
     */
    public String phone = "";
    public String email = "";
    public String address = "";
    public String name = "";
}
