/*
 * Shows the device's pictures in a grid and reports picks to the hosting activity, which must
 * implement Callback or onAttach throws. onViewCreated seeds the fragment's own resultList, wires
 * the grid clicks and starts loadImages. That call queries the media store on a worker thread,
 * then on the main thread fills the grid, groups the pictures into folders and feeds the folder
 * popup. resultList runs alongside the activity's list and drives the limit check and the check
 * marks. Tapping the camera cell starts a camera app, and onActivityResult hands the file back
 * through the callback.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.adapter.FolderAdapter;
import me.nereo.multi_image_selector.adapter.ImageGridAdapter;
import me.nereo.multi_image_selector.bean.Folder;
import me.nereo.multi_image_selector.bean.Image;
import me.nereo.multi_image_selector.databinding.MisFragmentMultiImageBinding;
import me.nereo.multi_image_selector.utils.FileUtils;

/**
 * The picture grid of the media store, newest first, with a folder filter and an optional camera
 * cell. Picks go to the hosting activity's {@link Callback}.
 */
public class MultiImageSelectorFragment extends Fragment {
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    public static final int REQUEST_CAMERA = 100;

    public MisFragmentMultiImageBinding binding;
    public ImageGridAdapter imageAdapter;
    public FolderAdapter folderAdapter;
    public ListPopupWindow folderPopup;
    public Callback callback;
    /**
     * Set by showCamera before the camera app starts and cleared in onActivityResult; it lives
     * only in this field.
     */
    public File cameraFile;
    /**
     * Paths picked in this fragment; it is checked against maxCount and reapplied to the adapter
     * after every data change.
     */
    public ArrayList<String> resultList = new ArrayList<>();
    public List<Folder> folders = new ArrayList<>();
    /**
     * Every picture from the last load; it is shown again when the "all" row is chosen.
     */
    public List<Image> allImages = new ArrayList<>();

    /** What the selector reports to its activity. */
    public interface Callback {
        void onSingleImageSelected(String path);

        void onImageSelected(String path);

        void onImageUnselected(String path);

        void onCameraShot(File imageFile);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof Callback)) {
            throw new IllegalStateException("The Activity must implement MultiImageSelectorFragment.Callback");
        }
        callback = (Callback) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MisFragmentMultiImageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments fall back to an empty bundle, so the defaults apply: multi mode, a
        // limit of 9 and the camera cell shown.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int mode = args.getInt(EXTRA_SELECT_MODE, MODE_MULTI);
        int maxCount = args.getInt(EXTRA_SELECT_COUNT, 9);
        ArrayList<String> defaults = args.getStringArrayList(EXTRA_DEFAULT_SELECTED_LIST);
        // imageAdapter is null only on the first view of this fragment instance; on a later view
        // resultList already holds the picks, and adding the defaults again would duplicate them.
        if (mode == MODE_MULTI && defaults != null && imageAdapter == null) {
            resultList.addAll(defaults);
        }
        imageAdapter = new ImageGridAdapter(getActivity(), args.getBoolean(EXTRA_SHOW_CAMERA, true));
        imageAdapter.showSelectIndicator = mode == MODE_MULTI;
        binding.grid.setAdapter(imageAdapter);
        binding.grid.setOnItemClickListener((parent, v, position, id) -> {
            Image image = imageAdapter.getItem(position);
            // getItem returns null only for the camera cell.
            if (image == null) {
                showCamera();
            } else if (mode == MODE_SINGLE) {
                callback.onSingleImageSelected(image.path);
            } else if (resultList.contains(image.path)) {
                resultList.remove(image.path);
                // select toggles the adapter's own mark, so it must run exactly once per change to
                // resultList, or the two lists disagree.
                imageAdapter.select(image);
                callback.onImageUnselected(image.path);
            } else if (resultList.size() >= maxCount) {
                Toast.makeText(getActivity(), R.string.mis_msg_amount_limit, Toast.LENGTH_SHORT).show();
            } else {
                resultList.add(image.path);
                imageAdapter.select(image);
                callback.onImageSelected(image.path);
            }
        });
        folderAdapter = new FolderAdapter(getActivity());
        binding.categoryBtn.setText(R.string.mis_folder_all);
        binding.categoryBtn.setOnClickListener(v -> showFolders());
        loadImages();
    }

    private void showFolders() {
        // The popup is built once and reused; onDestroyView clears it so that a new view gets a
        // popup anchored to its own footer.
        if (folderPopup == null) {
            folderPopup = new ListPopupWindow(getActivity());
            folderPopup.setAdapter(folderAdapter);
            folderPopup.setAnchorView(binding.footer);
            folderPopup.setModal(true);
            folderPopup.setOnItemClickListener((parent, view, position, id) -> {
                // Row 0 is "all pictures", for which getItem returns null.
                folderAdapter.setSelectIndex(position);
                Folder folder = folderAdapter.getItem(position);
                // The camera cell shows only in the "all" view, and only if the arguments allow
                // it.
                imageAdapter.showCamera = folder == null && getArguments() != null
                        && getArguments().getBoolean(EXTRA_SHOW_CAMERA, true);
                imageAdapter.setData(folder == null ? allImages : folder.images);
                // Marks are rebuilt against the new list, because setDefaultSelected keeps only
                // pictures that are in the list being shown.
                imageAdapter.setDefaultSelected(resultList);
                if (folder == null) {
                    binding.categoryBtn.setText(R.string.mis_folder_all);
                } else {
                    binding.categoryBtn.setText(folder.name);
                }
                folderPopup.dismiss();
                binding.grid.smoothScrollToPosition(0);
            });
        }
        folderPopup.show();
    }

    /**
     * Reads the media store on a worker thread and fills the grid on the main thread.
     */
    private void loadImages() {
        // The application context is taken here on the main thread; calling requireContext on the
        // worker could throw if the fragment had detached meanwhile.
        Context context = requireContext().getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<Image> images = queryImages(context);
            main.post(() -> {
                // onDestroyView nulls binding, so a result that arrives after the view is gone is
                // dropped instead of touching dead views.
                if (binding == null) {
                    return;
                }
                allImages = images;
                folders = groupByFolder(images);
                imageAdapter.setData(images);
                // Selection is applied after setData because setDefaultSelected matches paths
                // against the current images.
                imageAdapter.setDefaultSelected(resultList);
                folderAdapter.setData(folders, images.size());
            });
        }).start();
    }

    public static List<Image> queryImages(Context context) {
        List<Image> images = new ArrayList<>();
        // This column order fixes the indexes 0, 1 and 2 that the loop reads below.
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED};
        // SIZE>0 skips empty entries; DATE_ADDED DESC puts the newest first, which groupByFolder
        // relies on for covers; try-with-resources closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Images.Media.SIZE + ">0", null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor yields an empty list rather than an error.
            if (cursor == null) {
                return images;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a file path are skipped, since cells and folders are built from the
                // path.
                if (path == null) {
                    continue;
                }
                images.add(new Image(path, cursor.getString(1), cursor.getLong(2)));
            }
        }
        return images;
    }

    private static List<Folder> groupByFolder(List<Image> images) {
        // The linked map keeps folders in first-seen order: newest-first input /a/x, /b/y, /a/z
        // gives folder a holding x and z with cover x, then folder b holding y with cover y.
        Map<String, Folder> folders = new LinkedHashMap<>();
        for (Image image : images) {
            File parent = new File(image.path).getParentFile();
            // A path with no parent folder stays in allImages but appears in no folder.
            if (parent == null) {
                continue;
            }
            Folder folder = folders.get(parent.getAbsolutePath());
            if (folder == null) {
                folder = new Folder(parent.getName(), parent.getAbsolutePath());
                folder.cover = image;
                folders.put(parent.getAbsolutePath(), folder);
            }
            folder.images.add(image);
        }
        return new ArrayList<>(folders.values());
    }

    private void showCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no activity able to take a picture, the user is told and no file is created.
        if (intent.resolveActivity(requireActivity().getPackageManager()) == null) {
            Toast.makeText(getActivity(), R.string.mis_msg_no_camera, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            cameraFile = FileUtils.createTmpFile(requireActivity());
        } catch (IOException e) {
            cameraFile = null;
        }
        // On success createTempFile has already created the empty file, so the exists check fails
        // only on an unexpected result.
        if (cameraFile == null || !cameraFile.exists()) {
            Toast.makeText(getActivity(), R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName() + ".fileprovider", cameraFile)
                : Uri.fromFile(cameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The write grant lets the camera app write into the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a result with no pending file, are ignored.
        if (requestCode != REQUEST_CAMERA || cameraFile == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            callback.onCameraShot(cameraFile);
        } else {
            // A cancelled shot leaves the empty temp file behind, so it is removed.
            cameraFile.delete();
        }
        // Cleared so that a stray later result cannot report the same file again.
        cameraFile = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (folderPopup != null) {
            // The popup is anchored to the old footer view, so it is dismissed and dropped.
            folderPopup.dismiss();
            folderPopup = null;
        }
        // A null binding tells the pending loadImages callback that the view is gone.
        binding = null;
    }
}
