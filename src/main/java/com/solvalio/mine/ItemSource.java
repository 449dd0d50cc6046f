package com.solvalio.mine;

import java.util.List;

/**
 * 提供数据源
 *
 */
public interface ItemSource {
    /**
     * 获取一个数据列表
     */
    public List<LocalVideoDetail> getItems();
}
