/** Stand-in for vivo push's UPSNotificationMessage: a clicked notification's title, content and parameters. */
package com.vivo.push.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the SDK's class, this stub has no message id or skip content.
 */
public class UPSNotificationMessage implements Serializable {

    private String title;
    private String content;
    private HashMap<String, String> params = new HashMap<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params == null ? new HashMap<String, String>() : new HashMap<>(params);
    }
}
