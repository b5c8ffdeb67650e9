// Stand-in for BaseRecyclerViewAdapterHelper (BRVAH) 2.x MultiItemEntity, which no registry here serves: an item
// of a BaseMultiItemQuickAdapter, naming its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
