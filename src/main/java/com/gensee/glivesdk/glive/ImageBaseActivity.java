/*
 * Lets a subclass get a photo from the camera or the gallery, shrink it and save it under a chosen
 * name in the app cache directory. takePhoto or fromAlbums records the target name and starts the
 * picker, and onActivityResult routes request code 2 or 3 to copyPhoto. A worker thread then
 * decodes, downsamples and saves the image. It hands onPhotoCopy the saved path, or an empty
 * string on failure. The target name is kept across activity recreation through the saved-instance
 * bundle.
 */
package com.gensee.glivesdk.glive;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.gensee.glivesdk.imgse.AvatarUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public abstract class ImageBaseActivity extends NetStatusActivity {

    /**
     * A file name, not a path, for the cache file the next result is written to. It is set before
     * the picker is launched.
     */
    private String tmpPhotoName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the name so that a result delivered to a recreated activity still knows
            // where to save.
            tmpPhotoName = savedInstanceState.getString("tmpPhotoName");
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick produces no onPhotoCopy call at all.
        if (Activity.RESULT_OK != resultCode){
            return ;
        }

        switch (requestCode) {
            // picked from albums
            case 3:
                // For a gallery pick, the content URI is passed on as a string and reopened
                // through the content resolver on the worker thread.
                Uri uri = data.getData();
                copyPhoto(uri.toString(), tmpPhotoName, requestCode);
                try {
                    InputStream is = getContentResolver()
                            .openInputStream(uri);
                    if (is != null) {
                        is.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // taken with the camera
            case 2:
                copyPhoto(AvatarUtil.filePath, tmpPhotoName, requestCode);
                break;
            default:
                break;
        }
    }

    private void copyPhoto(final String filePath, final String tmpName, final int type) {
        // Decoding runs off the main thread, so onPhotoCopy is called on this worker thread, not
        // on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String savePhotoFile = getCacheDir() + File.separator
                        + tmpName;
                int width = 0;
                int height = 0;

                // The first pass reads only the image dimensions, without allocating pixels.
                // Camera images are read from a file path, gallery images from a content URI.
                if (2 == type) {
                    BitmapFactory.Options option = new BitmapFactory.Options();
                    option.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(filePath, option);
                    width = option.outWidth;
                    height = option.outHeight;
                } else {
                    try {
                        BitmapFactory.Options option = new BitmapFactory.Options();
                        option.inJustDecodeBounds = true;
                        InputStream fis = getContentResolver().openInputStream(
                                Uri.parse(filePath));
                        BitmapFactory.decodeStream(fis, null, option);
                        fis.close();
                        width = option.outWidth;
                        height = option.outHeight;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Zero or negative dimensions mean the bounds could not be read, and the result is
                // reported as an empty path.
                if (width > 0 && height > 0) {
                    Bitmap copiedPhoto = null;
                    float scale = 1;
                    final float maxSize = 800 * 640;

                    if (width * height > maxSize) {
                        // scale is the linear factor that would bring the pixel count down to
                        // 512000. For 4000x3000 it is sqrt(12000000 / 512000), about 4.84.
                        scale = (float) Math.sqrt((width * height) / maxSize);
                    }

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    // The sample size is scale plus one, truncated, so 4.84 gives 5. The decoder
                    // rounds that down to the power of two 4, which yields 1000x750. Images at or
                    // below the limit keep scale 1 and still get a sample size of 2, so 640x480
                    // decodes to 320x240.
                    options.inSampleSize = (int) (scale + 1);

                    if (2 == type) {
                        copiedPhoto = BitmapFactory.decodeFile(filePath,
                                options);
                    } else {
                        try {
                            InputStream fis = getContentResolver()
                                    .openInputStream(Uri.parse(filePath));
                            copiedPhoto = BitmapFactory.decodeStream(fis, null, options);
                            fis.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (copiedPhoto == null) {
                        onPhotoCopy("");
                    } else {
                        AvatarUtil.saveBitmap(copiedPhoto, savePhotoFile);
                        // The bitmap is recycled once it is written and must not be used after
                        // saveBitmap.
                        copiedPhoto.recycle();
                        onPhotoCopy(savePhotoFile);
                    }

                } else {
                    onPhotoCopy("");
                }
            }
        }).start();

    }

    protected String getFileName(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // Takes the path from the MediaStore DATA column of the first row and returns the file
        // name up to its first dot: IMG_01.jpg gives IMG_01, a.b.jpg gives a.
        Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
        int actual_image_column_index = actualimagecursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        actualimagecursor.moveToFirst();
        String img_path = actualimagecursor.getString(actual_image_column_index);
        File file = new File(img_path);
        String nName = file.getName();
        if (nName != null) {
            String[] ns = nName.split("\\.");
            if (ns != null && ns.length > 0) {
                nName = ns[0];
            }
        }
        return nName;
    }

    public void takePhoto(final String tmpName) {
        // The name must be recorded before the picker starts, because onActivityResult reads it
        // when the result comes back.
        tmpPhotoName = tmpName;
        AvatarUtil.takePhoto(this);
    }

    public void fromAlbums(final String tmpName) {
        tmpPhotoName = tmpName;
        AvatarUtil.fromAlbums(this);
    }

    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("tmpPhotoName", tmpPhotoName);
        super.onSaveInstanceState(outState);
    }

    protected void onPhotoCopy(String tmpFilePath) {
    }

    protected boolean onTakaPhoto(String tmpName) {
        return true;
    }

    protected boolean onAlbums(String tmpName) {
        return true;
    }
}
