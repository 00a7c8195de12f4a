/*
 * Shows a live-room status bar with the elapsed broadcast time, the audience count and a network
 * signal icon, and slides it in and out as the parent bar holder's right-hand floating bar.
 * initComp seeds the count from UserManager, registers for count changes and points rightBar at
 * the count layout. showCountRel toggles the bar and starts or stops a one-second loop that asks
 * the room for its publish time. Every view update from a callback is wrapped in post so it runs
 * on the view's thread.
 */
package com.gensee.glivesdk.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.vdbar.VDBarHolder;
import com.gensee.glivesdk.util.AnimationUtils;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.taskret.OnTaskRet;
import com.gensee.user.UserManager;

public class CountBarHolder extends VDBarHolder implements RTLive.OnUserCountChangeListener,
      RTLive.OnNetworkReportListener {
   private RelativeLayout relCount;
   private TextView tvCountLivTime;
   private TextView tvCountUsers;
   private ImageView ivCountSingal;
   

   public CountBarHolder(View rootView, Object params) {
      super(rootView, params);
   }

   @Override
   protected void initComp(Object params) {
      super.initComp(params);
      relCount = (RelativeLayout) findViewById(R.id.count_rl);
      tvCountLivTime = (TextView) findViewById(R.id.count_live_time_tv);
      ivCountSingal = (ImageView) findViewById(R.id.count_single_iv);
      tvCountUsers = (TextView) findViewById(R.id.count_users_tv);
      tvCountUsers.setText(UserManager.getIns().getUserCount() + "");

      RTLive.getIns().addOnUserCountChangeListener(this);
      // rightBar is inherited; pointing it at the count layout is what makes the overridden
      // showFloat and dismisssFloatBtns animate this bar.
      rightBar = relCount;
   }

   @Override
   protected void initData(Object params) {

   }

   @Override
   public void onClick(View v) {

   }

   /**
    * Self-rescheduling loop: each run requests the publish time asynchronously and queues itself
    * again one second later, so it keeps going until showTime removes it.
    */
   private Runnable timeRunnable = new Runnable() {
      @Override
      public void run() {

         // 通过rt控制器，获取当前直播的时间
         RTLive.getIns().getRtSdk().roomPublishTime(new OnTaskRet() {
            @Override
            public void onTaskRet(boolean isSuc, final int ret, String desc) {
               post(new Runnable() {
                  @Override
                  public void run() {
                     // ret is treated as seconds and scaled to milliseconds for formatting, e.g.
                     // ret 75 becomes 75000 ms; the text is also recorded on RTLive as the latest
                     // started time.
                     String timeText = GenseeUtils.getTime(ret * 1000);

                     RTLive.getIns().setLiveStartedTime(timeText);

                     tvCountLivTime.setText(timeText);
                  }
               });
            }
         });

         // 1 秒钟更新一次时间
         postDelayed(this, 1000);
      }
   };

   protected void showTime(boolean isShowTime) {

      if (timeRunnable != null) {
         // Removing first means a repeated showTime(true) never starts a second parallel loop, and
         // showTime(false) simply stops it.
         removeCallbacks(timeRunnable);
         if (isShowTime) {
            post(timeRunnable);
         }
      }

   }

   @Override
   public void onUserCountChange(final String userCount) {
      post(new Runnable() {
         @Override
         public void run() {
            tvCountUsers.setText(userCount + "");
         }
      });
   }

   public void showCountRel(boolean show) {
      if (relCount != null) {
         relCount.setVisibility(show ? View.VISIBLE : View.GONE);
      }
      showTime(show);
   }

   @Override
   public void onNetworkReport(final byte level) {
      post(new Runnable() {
         @Override
         public void run() {
            System.err.println("qq onNetWork level:" + level);
            int signalResId = R.drawable.ic_signal_bad;

            // Buckets: above 66 is good, 33 through 66 is normal, anything lower stays bad; e.g.
            // 70 shows good, 50 normal, 20 bad.
            if (level > 66) {
               signalResId = R.drawable.ic_signal_good;
            } else if (level >= 33 && level <= 66) {
               signalResId = R.drawable.ic_signal_normal;
            }

            if (ivCountSingal != null) {
               ivCountSingal.setImageResource(signalResId);
            }
         }
      });
   }


   @Override
   protected void showFloat() {

      if (rightBar != null) {
         if (rightBar.getVisibility() != View.VISIBLE) {
            rightBar.setVisibility(View.VISIBLE);

            // 动画显示
            if (rightBar.getHeight() > 0) {
               AnimationUtils.fromBottomToUp(rightBar);
            }
         }

         onShowFloatTitle(View.VISIBLE);

      }
   }

   @Override
   public void dismisssFloatBtns() {
      if (rightBar != null) {
         if (rightBar.getVisibility() != View.GONE) {
            // A laid-out bar is hidden by the slide-down animation; one with zero height has
            // nothing to animate, so GONE is set directly.
            if (rightBar.getHeight() > 0) {
               AnimationUtils.fromUpToBottom(rightBar);
            } else {
               rightBar.setVisibility(View.GONE);
            }

            onShowFloatTitle(View.GONE);
         }

      }
   }

   @Override
   protected void onShowFloatTitle(int state) {
   }

   /**
    * Stops the one-second publish-time loop; call it when the holder is no longer shown.
    */
   public void release() {
      showTime(false);
   }
}
