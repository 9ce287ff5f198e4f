/*
 * Callback that passes a single page number to its listener when a page change is reported.
 */
package com.belrabex.travel.service.bean.mfinterface;

public interface ChangePageInterface {
    void onChangePage(int page);
}
