package com.pelvelio.common.model.order;

import lombok.Data;

/**热力图
 */
@Data
public class HeatmapVo {
    /**
     * 工作地点经度
     */
    private Double workLng;

    /**
     * 工作地点纬度
     */
    private Double workLat;
}
