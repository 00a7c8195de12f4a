/*
 * The page's slice of emotions is chosen once, in the constructor, by walking the chat resource's
 * map and keeping entries whose position lies in [start, start + count). getView shows each as a
 * 32 dp image that reports its key and picture on tap.
 */
package com.gensee.glivesdk.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gensee.chat.gif.SpanResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One page of the emotion panel: count emotions of the chat resource, from index start on. A tap
 * hands the emotion's key and picture to the input.
 */
public class GridViewAvatarAdapter extends BaseAdapter {

    public interface SelectAvatarInterface {
        void selectAvatar(String key, Drawable drawable);
    }

    private final Context context;
    private final SelectAvatarInterface selectAvatarInterface;
    private final List<String> keys = new ArrayList<>();
    private final List<Drawable> drawables = new ArrayList<>();

    public GridViewAvatarAdapter(Context context, SelectAvatarInterface selectAvatarInterface, int count, int start) {
        this.context = context;
        this.selectAvatarInterface = selectAvatarInterface;
        // The slice follows the map's iteration order, so consecutive pages cover consecutive
        // entries only while that order stays the same.
        Map<String, Drawable> browMap = SpanResource.getBrowMap(context);
        // A null map leaves the page empty.
        if (browMap != null) {
            int index = 0;
            for (Map.Entry<String, Drawable> entry : browMap.entrySet()) {
                // Example: start 20 and count 20 keep entries 20 to 39; the last page may hold
                // fewer.
                if (index >= start && index < start + count) {
                    keys.add(entry.getKey());
                    drawables.add(entry.getValue());
                }
                index++;
            }
        }
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public Object getItem(int position) {
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled ImageView is reused; anything else gets a new one.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // 32 dp in pixels, truncated; at density 3 this is 96 px.
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setImageDrawable(drawables.get(position));
        // The listener is set again on every bind, so a recycled view reports its current
        // position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectAvatarInterface != null) {
                    selectAvatarInterface.selectAvatar(keys.get(position), drawables.get(position));
                }
            }
        });
        return imageView;
    }
}
