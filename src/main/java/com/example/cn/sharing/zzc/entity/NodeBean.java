package com.example.cn.sharing.zzc.entity;

/**
 * A tier of a group buy: the people it needs.
 */
public class NodeBean {
    private int people;

    public NodeBean(int people) { this.people = people; }

    public int getPeople() { return people; }
}
