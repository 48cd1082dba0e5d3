package com.veltevan.bravelove.app.db.model.detail;

/**
 * 详情标记接口
 */
interface DetailMarker {
}
