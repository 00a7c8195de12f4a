package com.weldemex.zhixiang.core.ui.widget.treelist;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for a tree given as a flat list of nodes linked by id and parent id. Only
 * the nodes whose ancestors are all expanded are shown (mNodes); tapping a row expands or
 * collapses it. Nodes up to defaultExpandLevel start expanded.
 *
 * @param <T> type of the node ids
 * @param <B> type of the node data
 */
public abstract class TreeRecyclerAdapter<T, B> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected RecyclerView mRecyclerView;
    /** All nodes, parents before their children. */
    protected List<Node> mAllNodes = new ArrayList<>();
    /** The nodes shown now. */
    protected List<Node> mNodes = new ArrayList<>();
    protected int mIconExpand = -1;
    protected int mIconNoExpand = -1;
    protected OnTreeNodeClickListener onTreeNodeClickListener;

    public TreeRecyclerAdapter(RecyclerView recyclerView, Context context, List<Node> datas,
                               int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        mIconExpand = iconExpand;
        mIconNoExpand = iconNoExpand;
        mRecyclerView = recyclerView;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        setNodes(datas, defaultExpandLevel);
    }

    public TreeRecyclerAdapter(RecyclerView recyclerView, Context context, List<Node> datas, int defaultExpandLevel) {
        this(recyclerView, context, datas, defaultExpandLevel, -1, -1);
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    /**
     * Adds nodes to the tree and shows it again; nodes up to defaultExpandLevel start expanded.
     */
    public void addDataAll(List<Node> datas, int defaultExpandLevel) {
        List<Node> all = new ArrayList<>(mAllNodes);
        all.addAll(datas);
        setNodes(all, defaultExpandLevel);
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    private void setNodes(List<Node> datas, int defaultExpandLevel) {
        List<Node> nodes = datas == null ? new ArrayList<>() : new ArrayList<>(datas);
        for (Node node : nodes) {
            node.getChildren().clear();
            node.setParent(null);
        }
        for (Node node : nodes) {
            for (Node other : nodes) {
                if (other != node && other.getpId() != null && other.getpId().equals(node.getId())) {
                    node.getChildren().add(other);
                    other.setParent(node);
                }
            }
        }
        mAllNodes = new ArrayList<>();
        for (Node node : nodes) {
            if (node.isRoot()) {
                addWithChildren(node, defaultExpandLevel);
            }
        }
        filterVisible();
    }

    @SuppressWarnings("unchecked")
    private void addWithChildren(Node node, int defaultExpandLevel) {
        mAllNodes.add(node);
        if (defaultExpandLevel > node.getLevel()) {
            node.setExpand(true);
        }
        setNodeIcon(node);
        for (Object child : node.getChildren()) {
            addWithChildren((Node) child, defaultExpandLevel);
        }
    }

    private void setNodeIcon(Node node) {
        if (node.isLeaf()) {
            node.setIcon(-1);
        } else {
            node.setIcon(node.isExpand() ? mIconExpand : mIconNoExpand);
        }
    }

    private void filterVisible() {
        mNodes = new ArrayList<>();
        for (Node node : mAllNodes) {
            if (node.isParentExpand()) {
                setNodeIcon(node);
                mNodes.add(node);
            }
        }
    }

    /**
     * Expands or collapses the shown node at position (a leaf stays as it is).
     */
    public void expandOrCollapse(int position) {
        if (position < 0 || position >= mNodes.size()) {
            return;
        }
        Node node = mNodes.get(position);
        if (node != null && !node.isLeaf()) {
            node.setExpand(!node.isExpand());
            filterVisible();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Node node = mNodes.get(position);
        holder.itemView.setOnClickListener(v -> {
            expandOrCollapse(position);
            if (onTreeNodeClickListener != null) {
                onTreeNodeClickListener.onClick(mNodes.get(position), position);
            }
        });
        onBindViewHolder(node, holder, position);
    }

    @Override
    public int getItemCount() {
        return mNodes.size();
    }

    public abstract void onBindViewHolder(Node<T, B> node, RecyclerView.ViewHolder holder, int position);

    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);
    }
}
