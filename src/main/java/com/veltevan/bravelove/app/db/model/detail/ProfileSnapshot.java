package com.veltevan.bravelove.app.db.model.detail;

/**
 * 用户档案快照
 *
 * @see UserProfile
 */
public class ProfileSnapshot extends UserProfile {
}
