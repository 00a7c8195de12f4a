package cn.sharesdk.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Stand-in for the one-key share panel's extra custom button.
 */
public class CustomerLogo {

    public Bitmap logo;
    public String label;
    public View.OnClickListener listener;
}
