/*
 * Holds one selectable label with its id, display name and checked state, all set by the
 * constructor.
 */
package com.veltevan.bravelove.app.db.model.detail;

/**
 * 可选标签
 */
public class LabelModel {

    public int id;
    public String name = "";
    public boolean checked;

    public LabelModel(int id, String name, boolean checked) {
	this.id = id;
	this.name = name;
	this.checked = checked;
    }
}
