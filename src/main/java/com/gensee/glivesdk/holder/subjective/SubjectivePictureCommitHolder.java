/*
 * Previews a chosen or captured photo and submits it as a subjective answer. subjectivePhotoPath
 * loads and shows the image. Commit uploads the file through ImageUploadHelper, caches the
 * returned thumbnail and original URLs, and passes them to
 * SubjectiveQuestionHolder.subjectiveCommit. Cached URLs let a retried commit skip the upload;
 * they are cleared on hide, on a new photo, before each upload and after a successful commit is
 * reported through subjectCommitResult.
 */
package com.gensee.glivesdk.holder.subjective;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gensee.glivesdk.glive.BaseActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.upload.ImageUploadHelper;
import com.gensee.glivesdk.upload.UploadResultBean;
import com.gensee.glivesdk.util.GenseeToast;
import com.gensee.utils.GenseeLog;
import com.gensee.utils.upload.FileUploader;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

public class SubjectivePictureCommitHolder extends BaseHolder {
    private ImageView gl_iv_back;
    private TextView gl_btn_commit;
    private PhotoView gl_subjective_iv;
    /**
     * The last non-empty path given to subjectivePhotoPath; an empty path later keeps this one.
     */
    private String mPhotoPath;
    private SubjectiveQuestionHolder subjectiveQuestionHolder;
    private SelectorPictureHolder selectorPictureHolder;


    /**
     * URLs from the last successful upload; empty or null means the next commit must upload first.
     */
    private String thumbnail;
    private String imgsrc;



    boolean isCommitResult= false;

    public SubjectivePictureCommitHolder(View rootView, Object extraData) {
        super(rootView, extraData);
    }

    @Override
    protected void initComp(Object extraData) {
        // extraData must be the SubjectiveQuestionHolder that performs the actual commit.
        subjectiveQuestionHolder = (SubjectiveQuestionHolder) extraData;
        gl_iv_back = (ImageView) findViewById(R.id.gl_iv_back);
        gl_btn_commit = (TextView) findViewById(R.id.gl_btn_commit);
        gl_iv_back.setOnClickListener(this);
        gl_btn_commit.setOnClickListener(this);

        gl_subjective_iv = (PhotoView) findViewById(R.id.gl_subjective_iv);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.gl_iv_back) {
            show(false);
        } else if (id == R.id.gl_btn_commit) {
            submitSubjective();
        }
    }


    /**
     * When both cached URLs are empty, mPhotoPath is uploaded first. Otherwise the cached URLs
     * from an earlier upload are committed again without re-uploading. Commit stays disabled until
     * subjectCommitResult or a failed upload.
     */
    private void submitSubjective() {
        ((BaseActivity) getActivity()).showProgressDialog("");

        gl_btn_commit.setEnabled(false);
        if (TextUtils.isEmpty(thumbnail)&&TextUtils.isEmpty(imgsrc)) {
            File file = new File(mPhotoPath);
            uploadImage(file);
        } else {
            subjectiveQuestionHolder.subjectiveCommit(thumbnail,imgsrc);
        }


    }
    /**
     * Storing the URLs before committing lets a failed commit be retried with the same URLs and no
     * new upload.
     */
    private void sendVoteCommit(String thumbnail,String imgsrc){
        this.thumbnail=thumbnail;
        this.imgsrc=imgsrc;
        subjectiveQuestionHolder.subjectiveCommit(thumbnail,imgsrc);
    }




    private void uploadImage(File file) {
        // Clears any stale URL pair, so until onUpload stores new ones a retry takes the upload
        // path again.
        restImagePath();
        new ImageUploadHelper().uploadImage(false, file, 0, 0,
                new FileUploader.OnUploadListener() {
                    @Override
                    public void onUpload(String result) {

                        post(() -> {

                            GenseeLog.i(TAG, "result =[" + result + "]");

                            // The progress dialog is not dismissed here; the button is re-enabled
                            // later through subjectCommitResult.
                            UploadResultBean uploadResultBean = ImageUploadHelper.parse(result);

                            sendVoteCommit(uploadResultBean.thumbUrl, uploadResultBean.originalUrl);
                        });
                    }

                    @Override
                    public void onFail() {
                        // On failure the cache stays empty, so the next commit uploads the file
                        // again.
                        post(() -> {
                            ((BaseActivity) getActivity()).dismissProgressDialog();
                            gl_btn_commit.setEnabled(true);
                            GenseeToast.showToast(getContext(), getString(R.string.gl_subjective_commit_error));

                        });
                    }

                    @Override
                    public void onProgress(long numBytes, long totalBytes) {

                    }
                });
    }

    @Override
    protected void initData(Object extraData) {
    }

    public void subjectivePhotoPath(String photoPath) {
        // The work is queued on the preview view, so the decode and show steps run after pending
        // view work.
        gl_subjective_iv.post(new Runnable() {
            @Override
            public void run() {
                GenseeLog.i(TAG, "subjectivePhotoPath photoPath=[" + photoPath + "]");
                // A new photo needs a new upload, so URLs cached for the previous photo are
                // dropped.
                restImagePath();
                // For example, a call with "a.jpg" and then a call with "" previews "a.jpg" again;
                // if no path was ever given, the holder hides.
                if (!TextUtils.isEmpty(photoPath))
                { mPhotoPath = photoPath;}

                if (TextUtils.isEmpty(mPhotoPath)) {
                    show(false);
                    return;
                }
                // decodeFile returns null for an unreadable file; the preview then keeps its old
                // image, but the holder is still shown.
                Bitmap bitmap = BitmapFactory.decodeFile(mPhotoPath);
                if (bitmap != null) {
                    gl_subjective_iv.setImageBitmap(bitmap);
                }
                show(true);
            }
        });
    }

    public void setSelectorPictureHolder(SelectorPictureHolder selectorPictureHolder) {
        this.selectorPictureHolder = selectorPictureHolder;
    }
    /**
     * Both outcomes re-enable commit, but only success clears the URLs, so a retry after a failed
     * commit reuses the uploaded images.
     */
    public void subjectCommitResult(boolean isCommit) {
        gl_btn_commit.setEnabled(true);
        isCommitResult = isCommit;
        if (isCommit){
            restImagePath();
        }
    }

    public void restImagePath(){
        thumbnail="";
        imgsrc="";
    }

    @Override
    public void show(boolean isShow) {
        super.show(isShow);
        // Hiding discards the cached URLs, so reopening and committing uploads again.
        if (!isShow)
        { restImagePath();}
    }
}
