package com.veltevan.bravelove.app.db.model;

/**
 * 数据模块基本类
 *
 */
public class BaseModel {

    /**
     * 数据解析状态
     */
    public int status = -1;

    /**
     * 错误提示
     */
    public String errorMessage = "加载失败";

    /**
     * 登录令牌
     */
    public String token = "";

}
