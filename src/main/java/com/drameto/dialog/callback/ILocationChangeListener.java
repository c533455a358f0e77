/*
 * Callback that reports the selected province, city and county together as three location
 * entities.
 */
package com.drameto.dialog.callback;

import com.drameto.dialog.entity.EaseLocationEntity;

public interface ILocationChangeListener {
    void onLocationChange(EaseLocationEntity province, EaseLocationEntity city, EaseLocationEntity county);
}
