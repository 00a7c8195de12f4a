package com.weldemex.zhixiang.core.ui.widget.treelist;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a tree list: its id and its parent's id (which link the entries into a tree), a
 * label, the data it stands for (bean), and whether it is expanded.
 *
 * @param <T> type of the ids
 * @param <B> type of the data
 */
public class Node<T, B> {

    private T id;
    private T pId;
    private String name;
    public B bean;
    private int level;
    private boolean isExpand;
    private int icon = -1;
    private Node<T, B> parent;
    private List<Node<T, B>> children = new ArrayList<>();

    public Node(T id, T pId, String name, B bean) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.bean = bean;
    }

    public T getId() {
        return id;
    }

    public T getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Collapsing a node also collapses everything under it.
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (!isExpand) {
            for (Node<T, B> child : children) {
                child.setExpand(false);
            }
        }
    }

    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Node<T, B> getParent() {
        return parent;
    }

    public void setParent(Node<T, B> parent) {
        this.parent = parent;
    }

    public List<Node<T, B>> getChildren() {
        return children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * A root is always shown; any other node only while its parent is expanded (and shown).
     */
    public boolean isParentExpand() {
        return parent == null || (parent.isExpand() && parent.isParentExpand());
    }
}
