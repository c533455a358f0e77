/*
 * Callback that receives the loaded list of province entities in one call.
 */
package com.drameto.dialog.callback;

import com.drameto.dialog.entity.EaseProvinceEntity;

import java.util.ArrayList;

public interface EaseILoadLocationCallback {
    void onLoadAddress(ArrayList<EaseProvinceEntity> eProvince);
}
