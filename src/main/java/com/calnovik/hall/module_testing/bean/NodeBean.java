/*
 * Builds a tree of classification nodes. Constructing a node with a parent links it into that
 * parent's children right away. Depth is computed on demand by walking up the parent chain, and
 * the expand flag records whether a node's children are currently shown in the list.
 */
package com.calnovik.hall.module_testing.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类树的一个节点(错题本、收藏夹、章节练习):建节点时传入父节点,节点即挂到父节点下。
 * 列表里只放展开可见的节点,展开与收起由 TreeUtils 完成。
 */
public class NodeBean {
    private NodeBean parent;
    private ClassIfBean classIfBean;
    private List<NodeBean> children = new ArrayList<>();
    private boolean expand;

    public NodeBean(NodeBean parent, ClassIfBean classIfBean) {
        this.parent = parent;
        this.classIfBean = classIfBean;
        if (parent != null) {
            // Constructing a node has a side effect on the parent: creating nodes in order A, then
            // B under the same parent gives children [A, B]. Constructing the same pair twice adds
            // the child twice.
            parent.children.add(this);
        }
    }

    public ClassIfBean getClassIfBean() {
        return classIfBean;
    }

    /**
     * 层级:顶层为 0,其下每级加 1
     */
    public int getDeepLevel() {
        // Recomputed on every call by recursion through parent; for a grandchild of a root it
        // returns 0 + 1 + 1 = 2.
        return parent == null ? 0 : parent.getDeepLevel() + 1;
    }

    public int getChildCount() {
        return children.size();
    }

    public List<NodeBean> getChildren() {
        // Returns the live list, so adding to or removing from it changes the tree itself.
        return children;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
