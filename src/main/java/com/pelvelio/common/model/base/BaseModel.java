package com.pelvelio.common.model.base;

import java.io.Serializable;

/**
 * Base of the serializable models.
 */
public class BaseModel implements Serializable {
}
