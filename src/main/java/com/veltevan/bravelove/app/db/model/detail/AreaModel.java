/*
 * Holds one area entry, a province or a city; the name starts empty and the checked flag starts
 * false.
 */
package com.veltevan.bravelove.app.db.model.detail;

import java.util.List;

/**
 * 地区：省份及其城市
 */
public class AreaModel {

    /**
     * parentId 0 marks a province; children holds its cities and stays null until linked.
     */
    public int id;
    public String name = "";
    public int parentId;
    public List<TextItem> children;
    public boolean checked = false;
}
