/*
 * Plain detail holder; name starts empty while id, type and parentId default to zero.
 */
package com.veltevan.bravelove.app.db.model.detail;

/**
 * 基本详情
 */
public class BaseDetail {
    public int id ;
    public String name = "";
    public int type;
    public int parentId;
}
