/*
 * Expands or collapses a NodeBean in place inside the flat list that backs a tree view. Expanding
 * inserts the node's direct children right after it. Collapsing removes every visible descendant
 * and clears their expand flags on the way down, so a later expand shows only one new level.
 */
package com.calnovik.hall.module_testing.utils;

import com.calnovik.hall.module_testing.bean.NodeBean;

import java.util.List;

/**
 * 分类树在列表里的展开与收起
 */
public class TreeUtils {

    /**
     * 就地展开或收起 node:收起时从列表里去掉它所有可见的下级(下级一并收起),
     * 展开时把它的直接下级插在它后面。
     */
    public static void filterNodeList(List<NodeBean> list, NodeBean node) {
        int index = list.indexOf(node);
        // A node that is not in the list leaves both the list and the node's flag unchanged.
        if (index < 0) {
            return;
        }
        if (node.isExpand()) {
            collapse(list, node);
        } else {
            // Inserted at index + 1 so the children sit directly under their parent. For list [A,
            // C] with A's children [B1, B2], expanding A gives [A, B1, B2, C].
            list.addAll(index + 1, node.getChildren());
            node.setExpand(true);
        }
    }

    /**
     * Depth-first: an expanded child's own descendants are removed before the child itself. For
     * [A, B, D, C] with B expanded over D, collapsing A removes D, then B, then C, leaving [A],
     * and B's flag is cleared too.
     */
    private static void collapse(List<NodeBean> list, NodeBean node) {
        for (NodeBean child : node.getChildren()) {
            if (child.isExpand()) {
                collapse(list, child);
            }
            // remove(Object) matches by equals, which NodeBean does not override, so the same
            // instance must be in the list.
            list.remove(child);
        }
        node.setExpand(false);
    }
}
