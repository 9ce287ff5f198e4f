/*
 * Single-method callback that hands an AMap location result to the listener that registered for
 * it.
 */
package com.belrabex.travel.service.bean.mfinterface;

import com.amap.api.location.AMapLocation;

public interface LocationListener {
    void onLocation(AMapLocation aMapLocation);
}
