/*
 * Renders each recorded-playback chat message in the public chat list. The adapter swaps in a view
 * holder that reads a VodChatMessage by position and fills in the sender, the rich content and a
 * clock-style timestamp. It then colors the title by whether the sender's role makes them a host.
 * Items must be VodChatMessage instances, or the cast in initValue fails.
 */
package com.gensee.glivesdk.holder.chat.impl.vod;

import android.view.View;
import android.widget.TextView;

import com.gensee.adapter.AbstractViewHolder;
import com.gensee.entity.chat.VodChatMessage;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.chat.impl.PublicChatAdapter;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.routine.UserInfo;

public class VodChatAdapter extends PublicChatAdapter {

	@Override
	protected AbstractViewHolder createViewHolder(View convertView) {

		return new VodChatViewHolder(convertView);
	}

	class VodChatViewHolder extends PublicChatViewHolder {

		public VodChatViewHolder(View convertView) {
			super(convertView);
		}

		@Override
		public void initValue(int position) {
			VodChatMessage chatObj = (VodChatMessage) getItem(position);
			tvTitle.setText(chatObj.getSendUserName());
			tvContent.setChatContent(chatObj.getText(), chatObj.getRich());
			// The divider is hidden only under the final row.
			ivBottomLine.setVisibility(position == getCount()-1 ? View.GONE : View.VISIBLE);
			// Relative time is in milliseconds, and integer division drops the sub-second part.
			// For example, 3723500 ms gives 3723 s, shown as 01:02:03. Hours wrap at 24, so 90000
			// s shows 01:00:00.
			long time = chatObj.getRelativeTime() / 1000;
			tvTime.setText(String.format("%02d", time / 3600 % 24 % 24) + ":" + String.format("%02d", time % 3600 / 60) + ":" + String.format("%02d", time % 60));


			normalItemLy.setVisibility(View.VISIBLE);
			hongbaoItemLy.setVisibility(View.GONE);
			// The filtered nickname set here replaces the raw name set above, so it is what the
			// row shows.
			tvTitle.setText(GenseeUtils.filterNickName(chatObj.getSendUserName()));
			// A throwaway UserInfo carries only the name and role, so its IsHost check can
			// classify the sender.
			UserInfo member = new UserInfo();
			member.setName(chatObj.getSendUserName());
			member.setRole(chatObj.getSendRole());

			tvContent.setTextColor(GenseeUtils.getActivityFromView(tvContent).getResources().getColor(R.color.gl_public_chat_item_default_content));
			if (member.IsHost()) {
				ivTitle.setBackgroundResource(R.drawable.chat_host_iv);
				tvTitle.setTextColor(GenseeUtils.getActivityFromView(tvTitle).getResources().getColor(R.color.gl_public_chat_item_host_tip));
			} else {
				ivTitle.setBackgroundResource(R.drawable.chat_default_iv);
				tvTitle.setTextColor(GenseeUtils.getActivityFromView(tvTitle).getResources().getColor(R.color.gl_public_chat_item_default_tip));
			}
		}
	}

}
