/*
 * Pages through the image URLs from its intent with a ViewPager, loading each page's ImageView
 * through Glide, and keeps a label showing the current page number and the count in step with the
 * pager.
 */
package com.weldemex.itemcard.ui.photo;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.weldemex.itemcard.databinding.ItemCardPhotoLayoutBinding;

import java.util.Locale;

/**
 * Shows the pictures of a question full screen, one page each. Extras: "lottie_images" (the URLs)
 * and "index" (the page to open); a tap closes it.
 */
public class ItemCardViewPagerActivity extends AppCompatActivity {
    public ItemCardPhotoLayoutBinding binding;
    public String[] images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ItemCardPhotoLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        images = getIntent().getStringArrayExtra("lottie_images");
        // A missing extra becomes an empty array, so getCount returns 0 and the label reads 0/0.
        if (images == null) {
            images = new String[0];
        }
        binding.imagesPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is the ImageView that instantiateItem returned.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                Glide.with(ItemCardViewPagerActivity.this).load(images[position]).into(imageView);
                // ViewPager expects instantiateItem to add the page to the container itself.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        binding.imagesPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateLabel(position);
            }
        });
        // Clamps the requested page: index 5 with 3 images gives 2; with no images min gives -1
        // and max lifts it to 0.
        int index = Math.max(0, Math.min(getIntent().getIntExtra("index", 0), images.length - 1));
        binding.imagesPager.setCurrentItem(index);
        // onPageSelected does not fire when the page is already current, as for index 0, so the
        // first label is set here.
        updateLabel(index);
    }

    private void updateLabel(int position) {
        // Page numbers start at 1, so position 1 of 5 shows 2/5.
        binding.imagesLabel.setText(String.format(Locale.US, "%d/%d", images.length == 0 ? 0 : position + 1, images.length));
    }
}
