/*
 * Hosts the picker fragment and keeps the activity's own list of picked paths, which the fragment
 * updates through the Callback methods. onCreate reads the limit, mode and camera flag from the
 * intent, seeds the list from saved state or the intent, and adds the fragment once. In multi mode
 * the commit button returns the list. Single picks and camera shots return at once through
 * deliver. The list is saved on recreation under the same key onCreate reads it from.
 */
package me.nereo.multi_image_selector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.databinding.MisActivityDefaultBinding;

/**
 * Picks pictures from the device. Extras: "show_camera", "max_select_count", "select_count_mode"
 * (0 single, 1 multi) and "default_list"; the picked paths come back under "select_result".
 */
public class MultiImageSelectorActivity extends AppCompatActivity implements MultiImageSelectorFragment.Callback {
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    public MisActivityDefaultBinding binding;
    /**
     * Paths picked so far, in pick order; this list is exactly what deliver returns.
     */
    public ArrayList<String> resultList = new ArrayList<>();
    /**
     * The limit only appears in the button text here; the fragment is what refuses picks past it.
     */
    public int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MisActivityDefaultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        binding.toolbar.setNavigationOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });

        Intent intent = getIntent();
        maxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        int mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        boolean showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        // Saved state wins over the intent so picks made before a rotation are not replaced by the
        // caller's defaults; either source may be null, which leaves the list empty.
        ArrayList<String> defaults = savedInstanceState != null
                ? savedInstanceState.getStringArrayList(EXTRA_DEFAULT_SELECTED_LIST)
                : intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        // Defaults count only in multi mode; in single mode the first tap returns at once, so
        // there is nothing to preselect.
        if (mode == MODE_MULTI && defaults != null) {
            resultList.addAll(defaults);
        }
        // Single mode has no commit button, because onSingleImageSelected delivers the pick
        // itself.
        if (mode == MODE_MULTI) {
            updateDoneText();
            binding.commit.setVisibility(View.VISIBLE);
            binding.commit.setOnClickListener(v -> deliver());
        } else {
            binding.commit.setVisibility(View.GONE);
        }

        // On recreation the fragment manager restores the fragment it already holds, so adding
        // another would stack a second grid.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putInt(MultiImageSelectorFragment.EXTRA_SELECT_COUNT, maxCount);
            args.putInt(MultiImageSelectorFragment.EXTRA_SELECT_MODE, mode);
            args.putBoolean(MultiImageSelectorFragment.EXTRA_SHOW_CAMERA, showCamera);
            // The fragment gets the seeded list so its check marks agree with the count on the
            // button.
            args.putStringArrayList(MultiImageSelectorFragment.EXTRA_DEFAULT_SELECTED_LIST, resultList);
            MultiImageSelectorFragment fragment = new MultiImageSelectorFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.image_grid, fragment)
                    .commit();
        }
    }

    private void updateDoneText() {
        // The button is disabled while nothing is picked, so an empty result can't be committed;
        // with 3 picked and a limit of 9, the format string receives the done label, 3 and 9.
        binding.commit.setEnabled(!resultList.isEmpty());
        binding.commit.setText(resultList.isEmpty()
                ? getString(R.string.mis_action_done)
                : getString(R.string.mis_action_button_string, getString(R.string.mis_action_done), resultList.size(), maxCount));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key that onCreate reads back on recreation.
        outState.putStringArrayList(EXTRA_DEFAULT_SELECTED_LIST, resultList);
    }

    private void deliver() {
        Intent data = new Intent();
        // Callers read the paths under "select_result"; the toolbar's cancel path sets
        // RESULT_CANCELED with no data.
        data.putStringArrayListExtra(EXTRA_RESULT, resultList);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onSingleImageSelected(String path) {
        // Clearing first makes the result exactly one path, even if defaults were seeded.
        resultList.clear();
        resultList.add(path);
        deliver();
    }

    @Override
    public void onImageSelected(String path) {
        // The contains check keeps a path from being counted twice if it is reported again.
        if (!resultList.contains(path)) {
            resultList.add(path);
        }
        updateDoneText();
    }

    @Override
    public void onImageUnselected(String path) {
        resultList.remove(path);
        updateDoneText();
    }

    @Override
    public void onCameraShot(File imageFile) {
        if (imageFile != null) {
            // The scan broadcast asks the media store to index the new file so it appears in later
            // queries; the shot is added and returned at once in either mode.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, android.net.Uri.fromFile(imageFile)));
            resultList.add(imageFile.getAbsolutePath());
            deliver();
        }
    }
}
