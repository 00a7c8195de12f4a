/*
 * Backs the folder popup's list. Row 0 stands for all pictures and rows 1..n map to
 * folders[position-1], so every position is shifted by one against the list. setData takes the
 * folders and the total picture count, setSelectIndex moves the highlight, and each call redraws
 * the list. Covers are loaded from their file paths through Glide.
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
import me.nereo.multi_image_selector.bean.Folder;
import me.nereo.multi_image_selector.databinding.MisListItemFolderBinding;

/**
 * Rows of the folder list: "all pictures" first, then each folder with its cover and count.
 */
public class FolderAdapter extends BaseAdapter {
    public final Context context;
    public final LayoutInflater inflater;
    public List<Folder> folders = new ArrayList<>();
    /**
     * The row that shows the indicator; it is 0, the "all" row, until setSelectIndex is called.
     */
    public int selectIndex;
    /**
     * The picture count shown on the "all" row, passed in alongside the folders because that row
     * has no Folder of its own.
     */
    public int totalCount;

    public FolderAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<Folder> folders, int totalCount) {
        this.folders = folders;
        this.totalCount = totalCount;
        notifyDataSetChanged();
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra for the "all" row; with no folders the list still has that single row.
        return folders.size() + 1;
    }

    /**
     * Null for the "all pictures" row.
     */
    @Override
    public Folder getItem(int position) {
        return position == 0 ? null : folders.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MisListItemFolderBinding binding;
        // Row binding is stored in the view's tag on first inflate and read back when the view is
        // recycled.
        if (convertView == null) {
            binding = MisListItemFolderBinding.inflate(inflater, parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (MisListItemFolderBinding) convertView.getTag();
        }
        Folder folder = getItem(position);
        String cover;
        if (folder == null) {
            binding.name.setText(R.string.mis_folder_all);
            binding.path.setText("/sdcard");
            binding.size.setText(context.getString(R.string.mis_photo_unit, totalCount));
            // The "all" row borrows the first folder's cover, which is the newest picture when
            // folders come from groupByFolder; with no folders the cover is null and
            // mis_default_error is shown.
            cover = folders.isEmpty() ? null : folders.get(0).cover.path;
        } else {
            binding.name.setText(folder.name);
            binding.path.setText(folder.path);
            binding.size.setText(context.getString(R.string.mis_photo_unit, folder.images.size()));
            cover = folder.cover.path;
        }
        // selectIndex is compared with the adapter position, not an index into folders.
        binding.indicator.setVisibility(selectIndex == position ? View.VISIBLE : View.INVISIBLE);
        Glide.with(context)
                .load(cover == null ? null : new File(cover))
                .placeholder(R.drawable.mis_default_error)
                .error(R.drawable.mis_default_error)
                .centerCrop()
                .into(binding.cover);
        return binding.getRoot();
    }
}
