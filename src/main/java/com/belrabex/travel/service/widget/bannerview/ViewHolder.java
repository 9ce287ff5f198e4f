package com.belrabex.travel.service.widget.bannerview;

import android.content.Context;
import android.view.View;

/**
 * 创建数据和View的绑定规范
 */
public interface ViewHolder<T> {
    /**
     * 创建View
     *
     * @param context 上下文
     * @return view
     */
    View createView(Context context);

    /**
     * 绑定数据
     *
     * @param context  上下文
     * @param position 位置
     * @param data     数据
     */
    void onBind(Context context, int position, T data);
}
