/*
 * Holds no fields; Lombok @Data supplies equals, hashCode, toString and a constructor.
 */
package com.pelvelio.common.model.base;

import lombok.Data;

@Data
public class Dict {
}
