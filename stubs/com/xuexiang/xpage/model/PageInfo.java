/** Stand-in for XPage's PageInfo: a bean describing a page (name, class, parameters as JSON, extra int). */
package com.xuexiang.xpage.model;

import org.json.JSONObject;

import java.util.Map;

public class PageInfo {

    private String name;
    private String classPath;
    private String params;
    private int extra;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Full name of the page's class. */
    public String getClassPath() {
        return classPath;
    }

    public void setClassPath(Class<?> clazz) {
        this.classPath = clazz.getName();
    }

    /** The parameters as a JSON object string, or null when none were set. */
    public String getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params == null ? null : new JSONObject(params).toString();
    }

    public int getExtra() {
        return extra;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }
}
