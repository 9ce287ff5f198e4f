/*
 * Factory interface that supplies ViewHolder instances of type VH.
 */
package com.belrabex.travel.service.widget.bannerview;

/**
 * 创建泛型Holder
 */
public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
