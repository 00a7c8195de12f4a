package com.gensee.glivesdk.holder.doc;

import android.view.View;

import com.gensee.glivesdk.core.RTLive;

/**
 * The document area of a room joined as its host: the host picks a document or page to share and
 * may share a photo taken or picked on the device.
 */
public class PublishLiveDocHolder extends AbstractLiveDocHolder {

    private DocSelectHolder docSelectHolder;
    private PageSelectHolder pageSelectHolder;
    private VideoDocLabelHolder videoDocLabelHolder;

    public PublishLiveDocHolder(View rootView, Object value) {
        super(rootView, value);
    }

    public void setDocSelectHolder(DocSelectHolder docSelectHolder) {
        this.docSelectHolder = docSelectHolder;
    }

    public void setPageSelectHolder(PageSelectHolder pageSelectHolder) {
        this.pageSelectHolder = pageSelectHolder;
    }

    public void setVideoDocLabelHolder(VideoDocLabelHolder videoDocLabelHolder) {
        this.videoDocLabelHolder = videoDocLabelHolder;
    }

    /**
     * Shares the photo at the path as a document page.
     */
    public void onResult(String path) {
        if (path != null && RTLive.getIns().getRtSdk() != null) {
            RTLive.getIns().getRtSdk().getDocModule().openFile(path, null);
        }
    }

    /**
     * The floating buttons without the hand: a host raises none; nor the switch to the video,
     * whose bar has no way back to the document.
     */
    @Override
    public void showDocFloatBtn(int mode) {
        super.showDocFloatBtn(mode);
        if (vdBarHolder != null) {
            vdBarHolder.setImageHandVisible(false);
            vdBarHolder.showImgContentSwitchBtn(false);
        }
    }

    /**
     * An open picker closes first; back then goes on to the screen.
     */
    @Override
    public boolean onBackPressed() {
        if (pageSelectHolder != null && pageSelectHolder.isShow()) {
            pageSelectHolder.show(false);
            return false;
        }
        if (docSelectHolder != null && docSelectHolder.isShow()) {
            docSelectHolder.show(false);
            return false;
        }
        return true;
    }
}
