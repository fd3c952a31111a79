/*
 * Exposes a request's parameters as plain values, files, and JSON text.
 */
package com.pelvelio.common.model.auth;

import java.io.File;
import java.util.Map;

public interface RequestParams {
  Map<String, Object> getStringParams();

  Map<String, File> getFileParams();

  String getJsonParams();
}
