package com.pelvelio.push.model;

/**
 * 推送别名绑定参数, sent to XPush.bindAlias/unBindAlias as Gson JSON, e.g.
 * {"type":1,"alias":"12"}. The push client reads it back to know what to bind.
 */
public class AliasModel {

    /**
     * 绑定账号 (the user id)
     */
    public static final int BIND_TYPE_ACCOUNT = 1;

    private int type;
    private String alias;

    public AliasModel(int type, String alias) {
        this.type = type;
        this.alias = alias;
    }

    public int getType() {
        return type;
    }

    public String getAlias() {
        return alias;
    }
}
