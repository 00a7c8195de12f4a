/*
 * Displays lottery events from the live room in an overlay panel for users who are not the host.
 * The constructor registers with RTLive as the lottery listener, and onLottery posts each event to
 * the view's thread. There, lottery shows the panel and picks one of three sections by type code:
 * begin shows an in-progress section, finish shows a winners list fed to an adapter, and abort
 * shows a pause message. The close icon hides the panel.
 */
package com.gensee.glivesdk.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.adapter.AbstractAdapter;
import com.gensee.adapter.AbstractViewHolder;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.routine.UserInfo;
import com.gensee.user.UserManager;

import java.util.Arrays;

public class LotteryHolder extends BaseHolder implements RTLive.OnLotteryListener {

   private TextView tvLotteryTitle;
   private ImageView ivLotteryClose;

   private RelativeLayout rlLotteryGoing;
   private RelativeLayout rlLotteryFinish;
   private RelativeLayout rlLotteryAbort;

   private TextView tvLotteryAbort;

   private ListView lvLotteryFinish;
   private LotteryFinishAdapter mFinishAdapter;

   /**
    * Event type codes matched in lottery; any other value shows the panel but switches no section.
    */
   private static final int LOTTERY_BEGIN = 0x01;
   private static final int LOTTERY_FINISH = 0x02;
   private static final int LOTTERY_ABORT = 0x03;

   public LotteryHolder(View rootView, Object params) {
      super(rootView, params);
      // Lottery events reach this holder from construction onward.
      RTLive.getIns().setOnLotteryListener(this);
   }

   @Override
   protected void initData(Object params) {

   }

   @Override
   protected void initComp(Object params) {

      tvLotteryTitle = (TextView) findViewById(R.id.lottery_title_tv);
      ivLotteryClose = (ImageView) findViewById(R.id.lottery_close_iv);
      ivLotteryClose.setOnClickListener(this);

      rlLotteryGoing = (RelativeLayout) findViewById(R.id.lottery_going_ly);

      rlLotteryFinish = (RelativeLayout) findViewById(R.id.lottery_finish_ly);
      lvLotteryFinish = (ListView) findViewById(R.id.lottery_finish_lv);
      mFinishAdapter = new LotteryFinishAdapter();
      lvLotteryFinish.setAdapter(mFinishAdapter);

      rlLotteryAbort = (RelativeLayout) findViewById(R.id.lottery_abort_ly);
      tvLotteryAbort = (TextView) findViewById(R.id.lottery_abort_tv);
   }

   @Override
   public void onClick(View v) {
      if (v.getId() == R.id.lottery_close_iv) {
         close();
      }
   }

   private void close() {
      if (rootView.getVisibility() != View.GONE) {
         rootView.setVisibility(View.GONE);
      }
   }

   private void lottery(byte type, String sUserlist) {

      UserInfo myUserInfo = UserManager.getIns().getMyUserInfo();
      // A null own user info counts as not the host, so the panel still appears.
      if (myUserInfo != null && myUserInfo.IsHost()) { //主持人不弹出抽奖界面
         return;
      } else {
         if (rootView.getVisibility() != View.VISIBLE) {
            rootView.setVisibility(View.VISIBLE);
         }
      }

      // The panel is already visible here, so an unknown type leaves whichever section was shown
      // last.
      if (type == LOTTERY_BEGIN) {
         lotteryBegin(sUserlist);
      } else if (type == LOTTERY_FINISH) {
         lotteryFinish(sUserlist);
      } else if (type == LOTTERY_ABORT) {
         lotteryAbort();
      }
   }

   /**
    * Only the in-progress section and its title are shown; the other two are hidden so an earlier
    * result or pause message does not stay on screen.
    */
   private void lotteryBegin(String sUserlist) {

      tvLotteryTitle.setText(getString(R.string.gl_lottery_going));
      rlLotteryGoing.setVisibility(View.VISIBLE);
      rlLotteryFinish.setVisibility(View.GONE);
      rlLotteryAbort.setVisibility(View.GONE);
   }

   private void lotteryFinish(String sUserlist) {

      tvLotteryTitle.setText(getString(R.string.gl_lottery_name_list));
      rlLotteryGoing.setVisibility(View.GONE);
      rlLotteryFinish.setVisibility(View.VISIBLE);
      rlLotteryAbort.setVisibility(View.GONE);

      // Winners arrive as one string separated by "\r\n", e.g. "a\r\nb" gives two rows "a" and
      // "b"; a trailing separator adds no empty row, because split drops trailing empty strings.
      String[] names = sUserlist.split("\r\n");
      if (mFinishAdapter != null) {
         // Hands the split names to the adapter, which shows one name per row.
         mFinishAdapter.notifyData(Arrays.asList(names));
      }
   }

   private void lotteryAbort() {

      tvLotteryTitle.setText(getString(R.string.gl_lottery_pause));
      rlLotteryGoing.setVisibility(View.GONE);
      rlLotteryFinish.setVisibility(View.GONE);
      rlLotteryAbort.setVisibility(View.VISIBLE);

      tvLotteryAbort.setText(getString(R.string.gl_lottery_pause_tip));
   }

   @Override
   public void onLottery(final byte type, final String sUserlist) {
      // All panel changes go through post, so they run on the view's thread whichever thread
      // delivers the callback.
      post(new Runnable() {
         @Override
         public void run() {
            lottery(type, sUserlist);
         }
      });
   }

   /**
    * Adapter for the winners list; each row is the inflated item layout, whose root is expected to
    * be a TextView.
    */
   private class LotteryFinishAdapter extends AbstractAdapter {

      @Override
      protected AbstractViewHolder createViewHolder(View view) {
         return new LotteryViewHolder(view);
      }

      @Override
      protected View createView(Context context) {
         return LayoutInflater.from(LotteryHolder.this.getContext()).inflate(R.layout.gl_lottery_finish_item_layout, null);
      }

      private class LotteryViewHolder extends AbstractViewHolder {
         private TextView tvName;

         public LotteryViewHolder(View convertView) {
            super(convertView);
            // If the item layout's root is not a TextView, tvName stays null and initValue leaves
            // the row blank.
            if (convertView instanceof TextView) {
               tvName = (TextView) convertView;
            }
         }

         @Override
         public void initValue(int position) {

            if (tvName != null) {
               // Each item is a String name, passed through filterNickName before it is shown.
               tvName.setText(GenseeUtils.filterNickName((String) LotteryFinishAdapter.this.getItem(position)));
            }
         }

         @Override
         public void initView(View convertView) {

         }
      }
   }
}
