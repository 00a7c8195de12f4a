/*
 * Backs the picture grid. When showCamera is set, position 0 is the camera cell and getItem
 * returns null for it, shifting every picture by one. setData swaps the list, select toggles one
 * picture's mark and setDefaultSelected rebuilds all marks from paths, and each redraws the grid.
 * Marks are held as Image objects and matched by path through Image.equals.
 */
package me.nereo.multi_image_selector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.R;
import me.nereo.multi_image_selector.bean.Image;
import me.nereo.multi_image_selector.databinding.MisListItemCameraBinding;
import me.nereo.multi_image_selector.databinding.MisListItemImageBinding;

/**
 * Cells of the picture grid: an optional camera cell first, then the pictures, each with a check
 * mark in multi-select mode.
 */
public class ImageGridAdapter extends BaseAdapter {
    public static final int TYPE_CAMERA = 0;
    public static final int TYPE_IMAGE = 1;

    public final Context context;
    public final LayoutInflater inflater;
    /**
     * The fragment changes this at runtime; getCount, getItem and getItemViewType read it on each
     * call, so they stay in step.
     */
    public boolean showCamera;
    public boolean showSelectIndicator = true;
    public List<Image> images = new ArrayList<>();
    /**
     * Marked pictures; after setDefaultSelected this holds only pictures from images.
     */
    public List<Image> selected = new ArrayList<>();

    public ImageGridAdapter(Context context, boolean showCamera) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.showCamera = showCamera;
    }

    public void setData(List<Image> images) {
        // Null becomes an empty list, so getCount and getItem never see null.
        this.images = images != null ? images : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void select(Image image) {
        // contains and remove compare by path, so any Image with the same path toggles the mark.
        if (selected.contains(image)) {
            selected.remove(image);
        } else {
            selected.add(image);
        }
        notifyDataSetChanged();
    }

    /**
     * Marks the pictures at these paths as selected.
     */
    public void setDefaultSelected(List<String> paths) {
        selected.clear();
        // Each path is looked up in the current list and the first match is taken; with paths [p1,
        // p9] and a list p1..p5, only p1 is marked.
        for (String path : paths) {
            for (Image image : images) {
                if (image.path.equals(path)) {
                    selected.add(image);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the grid hand a recycled camera view only to the camera cell, and a
        // picture view only to a picture cell.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_IMAGE;
    }

    @Override
    public int getCount() {
        // For example, 10 pictures with the camera cell give 11 cells.
        return showCamera ? images.size() + 1 : images.size();
    }

    @Override
    public Image getItem(int position) {
        if (showCamera) {
            return position == 0 ? null : images.get(position - 1);
        }
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // The camera cell carries no per-item data, so a recycled view is returned unchanged.
            return convertView != null ? convertView : MisListItemCameraBinding.inflate(inflater, parent, false).getRoot();
        }
        MisListItemImageBinding binding;
        if (convertView == null) {
            binding = MisListItemImageBinding.inflate(inflater, parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (MisListItemImageBinding) convertView.getTag();
        }
        Image image = getItem(position);
        boolean checked = selected.contains(image);
        // The check mark is hidden in single mode, where a tap returns at once.
        binding.checkmark.setVisibility(showSelectIndicator ? View.VISIBLE : View.GONE);
        binding.checkmark.setSelected(checked);
        binding.checkmark.setImageResource(checked ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        // The mask overlays marked cells.
        binding.mask.setVisibility(checked ? View.VISIBLE : View.GONE);
        Glide.with(context)
                .load(new File(image.path))
                .placeholder(R.drawable.mis_default_error)
                .error(R.drawable.mis_default_error)
                .centerCrop()
                .into(binding.image);
        return binding.getRoot();
    }
}
