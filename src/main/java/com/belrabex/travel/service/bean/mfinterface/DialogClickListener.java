/*
 * Callback pair for a two-button dialog; each method receives the clicked view together with the
 * dialog itself.
 */
package com.belrabex.travel.service.bean.mfinterface;

import android.app.Dialog;
import android.view.View;

public interface DialogClickListener {
    void onLeftClick(View view, Dialog dialog);
    void onRightClick(View view, Dialog dialog);
}
