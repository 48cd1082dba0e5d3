/*
 * Map click listener for the chat screen that takes no action on map taps or on point-of-interest
 * taps, returning false for the latter.
 */
package com.veltevan.bravelove.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

/**
 * The map event handler
 */
class ChatMapClickListener implements BaiduMap.OnMapClickListener {
    final ChatActivity activity;

    ChatMapClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }

    @Override
    public void onMapClick(LatLng arg0) {
    }
}
