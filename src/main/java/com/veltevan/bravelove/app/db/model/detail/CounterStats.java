package com.veltevan.bravelove.app.db.model.detail;

public class CounterStats {

    /**
     * The privacy and notice switches from the settings object, 1 on and 0 off; all default to zero.
     */
    public int smsNotice;
    public int listedInTop;
    public int nearbyVisible;
    public int photosVisible;
    public int aboutMeVisible;

    public int phoneVisible;
    public int eventNotice;
}
