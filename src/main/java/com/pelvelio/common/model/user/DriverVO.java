/*
 * Lombok @Data model extending BaseModel that bundles a driver's UserVO with their DriverMyVO
 * summary.
 */
package com.pelvelio.common.model.user;

import com.pelvelio.common.model.base.BaseModel;

import lombok.Data;

@Data
public class DriverVO extends BaseModel {
    private UserVO userVO;
    private DriverMyVO driverMyVO;
}
