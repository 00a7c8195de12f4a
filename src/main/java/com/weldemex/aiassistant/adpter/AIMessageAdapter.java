/*
 * Shows a chat transcript in a RecyclerView using five row layouts: loading placeholder, received
 * text, answer card, push card and sent message. Streamed server events are merged into existing
 * rows rather than appended. A loading row is promoted to chat.started, and later delta, completed
 * or failed events find their row by scanning from the newest item backward. A delta or completed
 * event with no matching row is added as a new row. In-place updates pass the message as a
 * payload, so only the markdown text and rating panel of received text rows are redrawn. Rows
 * appended through addData pin the list to its newest item.
 */
package com.weldemex.aiassistant.adpter;

import android.os.Build;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.LineHeightSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.BaseUpFetchModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.aiassistant.R;
import com.weldemex.aiassistant.entity.AIMessage;
import com.weldemex.aiassistant.util.MarkwonUtil;
import com.weldemex.aiassistant.widget.AIRatePanel;
import com.weldemex.aiassistant.widget.BottomMarginSpan;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.core.CoreProps;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.commonmark.node.Heading;

public class AIMessageAdapter extends BaseMultiItemQuickAdapter<AIMessage, BaseViewHolder>
        implements LoadMoreModule, UpFetchModule {

    private static final String TAG = "AIMessageAdapter";

    public AIMessageAdapter() {
        super();
        // These type keys must match the item type each AIMessage reports, and both convert
        // methods branch on the same numbers.
        addItemType(0, R.layout.item_loading_message);
        addItemType(1, R.layout.item_received_text_message);
        addItemType(2, R.layout.item_received_answer_card_message);
        addItemType(3, R.layout.item_received_push_card_message);
        addItemType(4, R.layout.item_send_message);
    }

    /**
     * 用于添加发送消息到list里面，此时是确定可以发送消息，并要重新指定滑动位置
     *
     * @param message
     */
    public void addSendMessage(AIMessage message) {
        // Goes through the overridden addData, so the list also scrolls to the new row.
        addData(message);
    }

    @Override
    public void addData(@NonNull AIMessage data) {
        super.addData(data);
        //move to bottom
        LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        if (layoutManager != null) {
            // Stacking from the end keeps a short transcript anchored to the bottom, and the
            // scroll below brings the newest row into view.
            layoutManager.setStackFromEnd(true);
            layoutManager.scrollToPositionWithOffset(getData().size() - 1, 0);
        }
    }

    public void addReceivedMessage(AIMessage message) {
        // A loading event is appended as a placeholder row that a later chat.started event takes
        // over.
        if (StringUtils.equals(message.getEvent(), "message.loading")) {
            addData(message);
        } else if (StringUtils.equals(message.getEvent(), "chat.started")) {
            // Only the newest loading row is promoted. If no loading row exists, the chat.started
            // event is dropped and nothing is added.
            for (int i = getData().size() - 1; i >= 0; i--) {
                AIMessage existEvent = getData().get(i);
                if (StringUtils.equals(existEvent.getEvent(), "message.loading")) {
                    //chat.started chat.id在message.id中
                    //修改该消息时需要给聊天回话和消息的ID字段填入接收到的ID
                    existEvent.setId(message.getId());
                    existEvent.setChatId(message.getChatId());
                    existEvent.setEvent("chat.started");
                    notifyItemChanged(i);
                    return;
                }
            }
        } else if (StringUtils.equals(message.getEvent(), "message.delta")) {
            // Each row is tested against both conditions, so the newest row that matches either
            // one wins. For example, with rows [sent, chat.started id=C1], a delta carrying
            // chatId=C1 is merged into the second row.
            for (int i = getData().size() - 1; i >= 0; i--) {
                AIMessage existEvent = getData().get(i);

                if (StringUtils.equals(existEvent.getEvent(), "chat.started")
                        && StringUtils.equals(existEvent.getId(), message.getChatId())) {
                    existEvent.copyFromDeltaMessage(message);
                    Log.i(TAG, "MESSAGE_DELTA - CHAT_CREATED:");
                    // Passing the row as a payload sends the bind through the payload overload of
                    // convert instead of a full rebind.
                    notifyItemChanged(i, existEvent);
                    return;
                } else if (StringUtils.equals(existEvent.getId(), message.getId())) {
                    existEvent.copyFromDeltaMessage(message);
                    Log.i(TAG, "MESSAGE_DELTA : getId == getId");
                    notifyItemChanged(i, existEvent);
                    return;
                }
            }
            // A delta with no matching row becomes a new row.
            addData(message);
        } else if (StringUtils.equals(message.getEvent(), "message.completed")) {
            // Completed events use the same two matching rules as deltas. With no match, the event
            // is appended as its own row.
            for (int i = getData().size() - 1; i >= 0; i--) {
                AIMessage existEvent = getData().get(i);
                if (StringUtils.equals(existEvent.getEvent(), "chat.started")
                        && StringUtils.equals(existEvent.getId(), message.getChatId())) {
                    existEvent.copyFromCompletedMessage(message);
                    notifyItemChanged(i, existEvent);
                    return;
                } else if (StringUtils.equals(existEvent.getId(), message.getId())) {
                    existEvent.copyFromCompletedMessage(message);
                    Log.i(TAG, "MESSAGE_DELTA : getId == getId");
                    notifyItemChanged(i, existEvent);
                    return;
                }
            }
            addData(message);
        } else if (StringUtils.equals(message.getEvent(), "chat.failed")) {
            //发送失败的消息,有可能是CHAT_STARTED，也有可能在DELTA阶段发生
            for (int i = getData().size() - 1; i >= 0; i--) {
                AIMessage existEvent = getData().get(i);
                if (StringUtils.equals(existEvent.getEvent(), "chat.started")
                        && StringUtils.equals(existEvent.getId(), message.getChatId())) {
                    // The incoming message's content is overwritten with the fixed failure text
                    // before it is merged, so the caller's object is changed too.
                    message.setContent("\n\n服务器生成消息失败");
                    existEvent.copyFromDeltaMessage(message);
                    notifyItemChanged(i, existEvent);
                    return;
                } else if (StringUtils.equals(existEvent.getEvent(), "message.delta")
                        && StringUtils.equals(existEvent.getId(), message.getId())
                        && StringUtils.equals(existEvent.getChatId(), message.getChatId())
                ) {
                    message.setContent("\n\n服务器生成消息失败");
                    existEvent.copyFromDeltaMessage(message);
                    notifyItemChanged(i, existEvent);
                    return;
                }
            }
        }
    }

    /**
     * Closes the newest assistant answer that is still loading, started or streaming: it is marked
     * completed and a bold stop notice is appended. The break stops after one row, so older
     * unfinished rows stay as they are.
     */
    public void stopAnswer() {
        for (int i = getData().size() - 1; i >= 0; i--) {
AIMessage existEvent = getData().get(i);
            if (StringUtils.equals(existEvent.getRole(), "assistant")
                    && (StringUtils.equals(existEvent.getEvent(), "message.loading")
                    || StringUtils.equals(existEvent.getEvent(), "chat.started")
                    || StringUtils.equals(existEvent.getEvent(), "message.delta")
            )) {
                // A missing content type is defaulted to text before the row is marked completed.
                if (StringUtils.isEmpty(existEvent.getContentType())) {
                    existEvent.setContentType("text");
                }
                existEvent.setEvent("message.completed");
                existEvent.setContent(existEvent.getTextContent() + "\n\n**已停止回答**");
                notifyItemChanged(i, existEvent);
                break;
            }
        }
    }

    /**
     * Works like stopAnswer but only touches rows whose client id equals userId, and appends the
     * caller's text instead of the stop notice. Any exception while scanning is caught and logged,
     * not rethrown.
     */
    public void updateChatException(String userId, String exceptionText) {
        try {
            for (int i = getData().size() - 1; i >= 0; i--) {
                AIMessage existEvent = getData().get(i);
                if (StringUtils.equals(existEvent.getClientId(), userId)
                        && StringUtils.equals(existEvent.getRole(), "assistant")
                        && (StringUtils.equals(existEvent.getEvent(), "message.loading")
                        || StringUtils.equals(existEvent.getEvent(), "chat.started")
                        || StringUtils.equals(existEvent.getEvent(), "message.delta")
                )) {
                    if (StringUtils.isEmpty(existEvent.getContentType())) {
                        existEvent.setContentType("text");
                    }
                    existEvent.setEvent("message.completed");
                    existEvent.setContent(existEvent.getTextContent() + exceptionText);
                    notifyItemChanged(i, existEvent);
                    break;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, AIMessage item, @NonNull List<?> payloads) {
        // An empty payload list means a full bind; otherwise only received text rows react, and
        // payloads on any other row type change nothing.
        if (payloads.isEmpty()) {
            convert(holder, item);
        } else {
            if (holder.getItemViewType() == 1) {
                for (Object payload : payloads) {
                    if (payload instanceof AIMessage) {
                        AIMessage thisItem = (AIMessage) payload;
                        // Each AIMessage payload re-renders the text, so when several payloads are
                        // merged into one bind the last one decides what is shown.
                        renderReceiveMarkdown(holder.getView(R.id.tv_content),
                                thisItem.getTextContent(),
                                StringUtils.equals("message.completed", item.getEvent()));
                        if (StringUtils.equals(thisItem.getEvent(), "message.completed") || thisItem.isFromList()) {
                            holder.setVisible(R.id.ll_function_panel, true);
                            AIRatePanel panel = holder.getView(R.id.ai_rate_penal);
                            renderFunctionPanel(panel, thisItem);
                        } else {
                            holder.setGone(R.id.ll_function_panel, true);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, AIMessage item) {
        if (holder.getItemViewType() == 1) {
            renderReceiveMarkdown(holder.getView(R.id.tv_content),
                    item.getTextContent(),
                    StringUtils.equals("message.completed", item.getEvent()));
            // The rating panel is shown once the answer has completed, or for rows marked as
            // loaded from a list. Rows still streaming keep it hidden.
            if (StringUtils.equals(item.getEvent(), "message.completed") || item.isFromList()) {
                holder.setVisible(R.id.ll_function_panel, true);
                AIRatePanel panel = holder.getView(R.id.ai_rate_penal);
                renderFunctionPanel(panel, item);
            } else {
                holder.setGone(R.id.ll_function_panel, true);
            }
        } else if (holder.getItemViewType() == 2) {
            holder.setText(R.id.tv_card_title, item.getCardContent().getTitle());
            holder.setText(R.id.tv_card_content, item.getCardContent().getDescription());
        } else if (holder.getItemViewType() == 3) {
            holder.setText(R.id.tv_card_title, item.getCardContent().getTitle());
            holder.setText(R.id.tv_card_content, item.getCardContent().getDescription());
            AppCompatImageView imageView = holder.getView(R.id.iv_image);
            // Push cards without an image URL hide the image view instead of leaving an empty
            // slot. Otherwise Glide loads the URL into it.
            if (StringUtils.isEmpty(item.getCardContent().getImage())) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(item.getCardContent().getImage()).into(imageView);
            }
        } else if (holder.getItemViewType() == 4) {
            renderUserMarkdown(holder.getView(R.id.tv_content), item.getTextContent());
        } else if (holder.getItemViewType() == 0) {
            // View.setPadding takes pixels, so these offsets are not scaled by screen density.
            holder.getView(R.id.iv_audio_animation).setPadding(-120, -120, -120, -120);
        }
    }

    private void renderFunctionPanel(AIRatePanel panel, AIMessage item) {
        // The null check keeps a switch on a null string from throwing. Example: "good" maps to 1,
        // "bad" to 2, and null, empty or any other value to 0.
        switch (StringUtils.isEmpty(item.getRating()) ? "" : item.getRating()) {
            case "good":
                panel.setRate(1);
                break;
            case "bad":
                panel.setRate(2);
                break;
            default:
                panel.setRate(0);
                break;
        }
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // The baseQuickAdapter argument is ignored; the module is always bound to this adapter.
        return new BaseLoadMoreModule(this);
    }

    @Override
    public BaseUpFetchModule addUpFetchModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // As with load-more, the module is bound to this adapter regardless of the argument.
        return new BaseUpFetchModule(this);
    }

    private void renderUserMarkdown(TextView textView, String content) {

        if (content == null) {
            textView.setText("");
            return;
        }

        // A new Markwon instance is built on every bind of a sent message, with one extra plugin
        // for headings.
        final Markwon markwon = Markwon.builder(getContext())
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder builder) {
                        // appendFactory adds these spans on top of the default heading spans. For
                        // level-3 headings on API 29 and above, they set the size to 16dp, a 10px
                        // line height and a negative bottom margin.
                        builder.appendFactory(Heading.class, new SpanFactory() {
                            @Override
                            public Object getSpans(@NonNull MarkwonConfiguration configuration, @NonNull RenderProps props) {
                                if (CoreProps.HEADING_LEVEL.get(props) == 3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    return new Object[]{
                                            new AbsoluteSizeSpan(ConvertUtils.dp2px(16)),
                                            new LineHeightSpan.Standard(10),
                                            new BottomMarginSpan(-38)
                                    };
                                }
                                // Returning null adds no extra spans, so other heading levels and
                                // older API levels keep the default style.
                                return null;
                            }
                        });
                    }
                })
                .build();

        markwon.setMarkdown(textView, content);
    }

    private void renderReceiveMarkdown(TextView textView, String content, boolean isComplete) {
        if (content == null) {
            textView.setText("");
            return;
        }
        Markwon markwon;
        // The study-plan style is used once the answer has completed, or earlier when the streamed
        // text already contains the fixed task phrase or a course/task path. Otherwise the normal
        // style is used.
        if (isComplete || content.contains("链接直达任务") || isCourseLessonLink(content)) {
            markwon = MarkwonUtil.createStudyPlanStyle(getContext());
        } else {
            markwon = MarkwonUtil.createNormalStyle(getContext());
        }
        markwon.setMarkdown(textView, content);
    }

    private boolean isCourseLessonLink(String content) {
        // The pattern is compiled on every call. For example, "see course/12/task/5" matches, but
        // "course/12" alone does not.
        Pattern pattern = Pattern.compile("course/\\d+/task/\\d+");
        Matcher matcher = pattern.matcher(content);
        return matcher.find();
    }
}
