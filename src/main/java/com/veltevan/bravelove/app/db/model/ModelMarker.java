package com.veltevan.bravelove.app.db.model;

/**
 * 模型标记接口
 */
interface ModelMarker {
}
