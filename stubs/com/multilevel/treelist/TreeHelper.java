/** Stand-in for multilevel treelist's TreeHelper: links nodes into a tree and lists the visible ones. */
package com.multilevel.treelist;

import java.util.ArrayList;
import java.util.List;

public class TreeHelper {

    /**
     * Links the nodes by id and returns them depth-first, parents before children. Nodes above
     * defaultExpandLevel start expanded.
     */
    public static List<Node> getSortedNodes(List<Node> nodes, int defaultExpandLevel) {
        List<Node> roots = new ArrayList<>();
        for (Node node : nodes) {
            node.getChildren().clear();
            node.setParent(null);
        }
        for (Node node : nodes) {
            for (Node other : nodes) {
                if (other != node && other.getId() != null && other.getId().equals(node.getpId())) {
                    node.setParent(other);
                    other.getChildren().add(node);
                    break;
                }
            }
        }
        for (Node node : nodes) {
            if (node.getParent() == null) {
                roots.add(node);
            }
        }
        List<Node> sorted = new ArrayList<>();
        for (Node root : roots) {
            addDepthFirst(sorted, root, defaultExpandLevel);
        }
        return sorted;
    }

    private static void addDepthFirst(List<Node> out, Node node, int defaultExpandLevel) {
        out.add(node);
        if (node.getLevel() < defaultExpandLevel) {
            node.setExpand(true);
        }
        for (Node child : node.getChildren()) {
            addDepthFirst(out, child, defaultExpandLevel);
        }
    }

    /** The nodes whose ancestors are all expanded, in the given order. */
    public static List<Node> filterVisibleNode(List<Node> nodes) {
        List<Node> visible = new ArrayList<>();
        for (Node node : nodes) {
            if (isVisible(node)) {
                visible.add(node);
            }
        }
        return visible;
    }

    private static boolean isVisible(Node node) {
        for (Node p = node.getParent(); p != null; p = p.getParent()) {
            if (!p.isExpand()) {
                return false;
            }
        }
        return true;
    }
}
