/*
 * Minimal mutable bean pairing a Long _id with a name, created empty or from both values and
 * changed through plain accessors.
 */
package com.pelvelio.common.db.entity;

public class TestEntity {


    private Long _id;
    private String name;

    public TestEntity(Long _id, String name) {
        this._id = _id;
        this.name = name;
    }

    public TestEntity() {
        super();
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
