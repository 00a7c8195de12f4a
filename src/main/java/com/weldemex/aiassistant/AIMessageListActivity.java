/*
 * Runs the assistant chat screen: it loads message history, sends typed text, quick-button
 * prompts, plan requests and a preset first message, and streams each reply over server-sent
 * events into a recycler list. Every send adds a user bubble and an empty assistant placeholder,
 * then opens a new SSE client whose listener decodes events and posts them to the main-thread
 * handler, which updates the list through the adapter. Older history is paged in by pull-up fetch
 * keyed on the oldest message id. A view model feeds unread counters, and delayed chat feedback,
 * message ratings, speech input and the study-schedule result complete the screen; onCreate must
 * run its init steps in order.
 */
package com.weldemex.aiassistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.listener.OnUpFetchListener;
import com.weldemex.aiassistant.adpter.AIMessageAdapter;
import com.weldemex.aiassistant.databinding.ActivityAiMessageListBinding;
import com.weldemex.aiassistant.entity.AIFeedback;
import com.weldemex.aiassistant.entity.AIMessage;
import com.weldemex.aiassistant.entity.AISendMessage;
import com.weldemex.aiassistant.entity.AISocketMessage;
import com.weldemex.aiassistant.entity.WorkflowRequest;
import com.weldemex.aiassistant.http.APIRequest;
import com.weldemex.aiassistant.http.SSEClient;
import com.weldemex.aiassistant.http.SingleObserver;
import com.weldemex.aiassistant.speech.AsrUtil;
import com.weldemex.aiassistant.speech.SpeechEngineSDK;
import com.weldemex.aiassistant.util.AIMessageCache;
import com.weldemex.aiassistant.util.AIUnreadMessageCache;
import com.weldemex.aiassistant.util.AIUtil;
import com.weldemex.aiassistant.util.MessageDeserializer;
import com.weldemex.aiassistant.viewmodel.AIViewModel;
import com.weldemex.aiassistant.widget.AIRatePanel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import okhttp3.Response;
import okhttp3.sse.EventSource;

public class AIMessageListActivity extends AppCompatActivity {

    private static final String TAG = "AIMessageListActivity";
    /**
     * Delay in milliseconds before the chat feedback panel appears after a feedback-type completed
     * message: 10 * 1000 = 10000 ms, ten seconds.
     */
    private static final int AI_FEEDBACK_DELAY = 10 * 1000;

    private ActivityAiMessageListBinding binding;
    /**
     * Bound to the main looper so work posted from stream callbacks runs on the UI thread;
     * onDestroy clears its queue, which also drops a feedback panel still waiting to show.
     */
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());
    AIMessageAdapter mMessageAdapter;
    private LinearLayoutManager mLayoutManager;
    private final APIRequest mAPIRequest = new APIRequest();
    private AIViewModel mAIViewModel;
    private Observer<AISocketMessage> mObserver;
    private ActivityResultLauncher<Intent> launcher;
    private AIAssistantConfig mConfig;

    /**
     * Starts the screen from whatever activity is on top; the config rides as the extra
     * "ai_config", the same key initIntentData reads back with getSerializableExtra.
     */
    public static void launch(AIAssistantConfig config) {
        Activity topActivity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(topActivity, AIMessageListActivity.class);
        intent.putExtra("ai_config", config);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Gives the status bar a solid light color: system bar backgrounds must be drawn and
     * translucent status cleared for setStatusBarColor to apply, and on API 23 and up the
     * light-status-bar flag switches its icons to dark.
     */
    private void changeStatusBar() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ColorUtils.getColor(R.color.color_F5F5F7));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAiMessageListBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        changeStatusBar();

        // Registered in onCreate because AndroidX requires result launchers to be registered
        // before the activity starts; the study-schedule screen opened from a type 2 card returns
        // its choices here, and they go on as a generated-plan message.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                // A screen closed without result data sends nothing.
                if (data == null) {
                    return;
                }

                String startDate = data.getStringExtra("startDate");
                String endDate = data.getStringExtra("endDate");
                TreeSet<String> weekDays = (TreeSet<String>) data.getSerializableExtra("weekDays");
                String dailyLearnDuration = data.getStringExtra("dailyLearnDuration");

                List<String> studyWeekTime = new ArrayList<>();
                // Missing week days become an empty list rather than null; the TreeSet keeps them
                // sorted, so they are copied in that order.
                if (weekDays != null) {
                    studyWeekTime.addAll(weekDays);
                }

                AISendMessage message = AIUtil.createGeneratedPlanMessage(startDate, endDate, dailyLearnDuration, studyWeekTime, AIUtil.formatStudyTime1(startDate, endDate, studyWeekTime, dailyLearnDuration),
                        mConfig.getDomainId(), mConfig.getMetaData());
                sendMessage(message);
            }
        });

        // Order matters: the config must be read before initViews, whose button setup reads it;
        // the adapter and layout manager must exist before initData fills them; and the speech
        // engine is handed the message box from the binding.
        initIntentData();
        initViews();
        initData();
        initSpeechEngine();
        initViewModel();
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine set up in initSpeechEngine; clearing the handler queue
        // afterwards keeps delayed feedback and pending list updates from touching the views after
        // destroy.
        AsrUtil.releaseEngine();
        super.onDestroy();
        mUIHandler.removeCallbacksAndMessages(null);
        clearViewModel();
    }

    /**
     * Builds the listener for one stream; clientId names the placeholder bubble that failure notes
     * are written to. Events are parsed with Gson and reach the adapter only through the UI
     * handler, whatever thread delivered them.
     */
    private AIEventSourceListener createEventSourceListener(String clientId) {
        return new AIEventSourceListener(clientId) {
            @Override
            public void onOpen(@NonNull EventSource eventSource, @NonNull Response response) {
                Log.i(TAG, "Connection opened");
            }

            @Override
            public void onEvent(@NonNull EventSource eventSource, String id, @NonNull String type, @NonNull String data) {
                Log.i(TAG, "Received event: ID=" + id + ", Type=" + type + ", Data=" + data);
                // Event types other than the five handled below fall to default and are ignored.
                switch (type) {
                    case "chat.started": {
                        AIMessage aiMessage = GsonUtils.fromJson(data, AIMessage.class);
                        // Only the start event has its role forced to assistant before it reaches
                        // the adapter.
                        aiMessage.setRole("assistant");
                        aiMessage.setEvent(type);
                        mUIHandler.post(() -> mMessageAdapter.addReceivedMessage(aiMessage));
                        Log.i(TAG, "onEvent chat.created: " + aiMessage);
                        break;
                    }
                    case "chat.failed": {
                        AIMessage aiMessage = GsonUtils.fromJson(data, AIMessage.class);
                        aiMessage.setEvent(type);
                        mUIHandler.post(() -> mMessageAdapter.addReceivedMessage(aiMessage));
                        Log.i(TAG, "onEvent message. failed: " + aiMessage);
                        break;
                    }
                    case "message.delta": {
                        AIMessage aiMessage = GsonUtils.fromJson(data, AIMessage.class);
                        aiMessage.setEvent(type);
                        mUIHandler.post(() -> mMessageAdapter.addReceivedMessage(aiMessage));
                        Log.i(TAG, "onEvent message. delta: " + aiMessage);
                        break;
                    }
                    case "message.completed": {
                        // The completed payload needs the custom MessageDeserializer, so a Gson
                        // with it registered is built for each such event, unlike the default
                        // parser used for the other events.
                        Gson gson = new GsonBuilder()
                                .registerTypeAdapter(AIMessage.class, new MessageDeserializer())
                                .create();
                        AIMessage aiMessage = GsonUtils.fromJson(gson, data, AIMessage.class);

                        // A feedback-type message is not shown; it schedules the feedback panel
                        // ten seconds later with its chat id. Only an answer-type message is
                        // cached under the domain and shown; any other type is only logged.
                        if (StringUtils.equals("feedback", aiMessage.getType())) {
                            mUIHandler.postDelayed(() -> showFeedback(aiMessage.getChatId()), AI_FEEDBACK_DELAY);
                        } else if (StringUtils.equals("answer", aiMessage.getType())) {
                            aiMessage.setEvent(type);
                            AIMessageCache.add(mConfig.getDomainId(), aiMessage);
                            mUIHandler.post(() -> mMessageAdapter.addReceivedMessage(aiMessage));
                        }
                        Log.i(TAG, "onEvent message. completed: " + aiMessage);
                        break;
                    }
                    case "chat.completed":
                        Log.i(TAG, "onEvent message. done. ");
                        // Chat end puts the input box back into text mode so the user can type
                        // again.
                        mUIHandler.post(() -> binding.aiMessageBox.setTextInputMode());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onClosed(@NonNull EventSource eventSource) {
                Log.i(TAG, "Connection closed");
            }

            @Override
            public void onFailure(@NonNull EventSource eventSource, Throwable throwable, Response response) {
                // Picks the note by cause: no network at all first, then a dropped socket; any
                // other failure adds no note. In every branch the input box returns to text mode,
                // and exceptions raised in this handling are only logged.
                try {
                    if (!NetworkUtils.isConnected()) {
                        mUIHandler.post(() -> mMessageAdapter.updateChatException(mClientId, "\n\n**无法连接到网络**"));
                        Log.i(TAG, "-网络无法连接");
                    } else if (throwable instanceof SocketException) {
                        Log.i(TAG, "-断开连接");
                        mUIHandler.post(() -> mMessageAdapter.updateChatException(mClientId, "\n\n**网络连接已断开**"));
                    }
                    mUIHandler.post(() -> binding.aiMessageBox.setTextInputMode());
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        };
    }

    private void initIntentData() {
        mConfig = (AIAssistantConfig) getIntent().getSerializableExtra("ai_config");
    }

    private void initViews() {
        mMessageAdapter = new AIMessageAdapter();
        // Registering these ids is what makes the child-click listener below fire for the like,
        // dislike and copy icons.
        mMessageAdapter.addChildClickViewIds(R.id.iv_like, R.id.iv_dislike, R.id.iv_clipboard);
        mMessageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A failed cast, lookup or missing card field is caught here and only logged, so one
            // bad item cannot crash the click.
            try {
                AIMessageAdapter messageAdapter = (AIMessageAdapter) adapter;
                AIMessage item = messageAdapter.getItem(position);
                // 2: study schedule card, 3: news card
                if (item.getItemType() == 2) {
                    // Opened through the launcher so the chosen schedule comes back to the result
                    // callback set up in onCreate.
                    StudyScheduleActivity.launch(launcher, mConfig.getMetaData().getCourseId());
                } else if (item.getItemType() == 3) {
                    AIUtil.openNews(item.getCardContent().getData().getUrl());
                }
            } catch (Exception e) {
                Log.d(TAG, "click card :" + e.getMessage());
            }
        });
        mMessageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AIMessageAdapter messageAdapter = (AIMessageAdapter) adapter;
            AIMessage item = messageAdapter.getItem(position);
            if (view.getId() == R.id.iv_like) {
                // The icons must sit directly inside an AIRatePanel, since their parent is cast to
                // it; like maps to "good" and dislike to "bad".
                pressRating((AIRatePanel) view.getParent(), item, "good");
            } else if (view.getId() == R.id.iv_dislike) {
                pressRating((AIRatePanel) view.getParent(), item, "bad");
            } else if (view.getId() == R.id.iv_clipboard) {
                ClipboardUtils.copyText(item.getTextContent());
                ToastUtils.showShort("复制成功");
            }
        });
        mMessageAdapter.getUpFetchModule().setUpFetchEnable(true);
        mMessageAdapter.getUpFetchModule().setOnUpFetchListener(new OnUpFetchListener() {
            @Override
            public void onUpFetch() {
                // Marking a fetch in progress stops repeat triggers until getNetMessageList clears
                // it, which it does on success and on error. The id of the oldest loaded message,
                // at index 0, is the paging cursor, so an empty list throws here. A message sent
                // from here has no id: nothing is older than it.
                String lastId = mMessageAdapter.getData().get(0).getId();
                if (lastId == null) {
                    return;
                }
                mMessageAdapter.getUpFetchModule().setUpFetching(true);
                getNetMessageList(mConfig.getDomainId(), lastId);
            }
        });
        // Kept in a field because initData turns on stack-from-end once the history arrives.
        mLayoutManager = new LinearLayoutManager(this);
        binding.rvMessageList.setLayoutManager(mLayoutManager);
        binding.rvMessageList.setAdapter(mMessageAdapter);
        binding.ivClose.setOnClickListener(view -> this.finish());
        binding.aiMessageBox.setListener(text -> {
            // Stops the box's current answer and the adapter's loading text before sending, the
            // same steps each quick button takes.
            binding.aiMessageBox.stopAnswer();
            // 停止loading文字动画
            mMessageAdapter.stopAnswer();
            AISendMessage message = AIUtil.createTextMessage(text, mConfig.getDomainId(), mConfig.getMetaData());
            sendMessage(message);
        });
        initAccessibleLayout();
    }

    private void initAccessibleLayout() {
        // Each quick button sends its own label text as a plain text message, through the same
        // path as typed input.
        binding.btnGeneratePlan.setOnClickListener(view -> {
            binding.aiMessageBox.stopAnswer();
            // 停止loading文字动画
            mMessageAdapter.stopAnswer();
            AISendMessage message = AIUtil.createTextMessage(binding.btnGeneratePlan.getText(),
                    mConfig.getDomainId(), mConfig.getMetaData());
            sendMessage(message);
        });

        binding.btnCheckPlan.setOnClickListener(view -> {
            binding.aiMessageBox.stopAnswer();
            // 停止loading文字动画
            mMessageAdapter.stopAnswer();
            AISendMessage message = AIUtil.createTextMessage(binding.btnCheckPlan.getText(),
                    mConfig.getDomainId(), mConfig.getMetaData());
            sendMessage(message);
        });

        binding.btnRegeneratePlan.setOnClickListener(view -> {
            binding.aiMessageBox.stopAnswer();
            // 停止loading文字动画
            mMessageAdapter.stopAnswer();
            AISendMessage message = AIUtil.createTextMessage(binding.btnRegeneratePlan.getText(),
                    mConfig.getDomainId(), mConfig.getMetaData());
            sendMessage(message);
        });

        // With quick buttons on, an already generated study plan shows check and regenerate,
        // otherwise only generate appears; with them off the whole row is hidden.
        if (mConfig.isShowAccessible()) {
            if (mConfig.isGeneratedStudyPlan()) {
                binding.btnGeneratePlan.setVisibility(View.GONE);
                binding.btnCheckPlan.setVisibility(View.VISIBLE);
                binding.btnRegeneratePlan.setVisibility(View.VISIBLE);
            } else {
                binding.btnGeneratePlan.setVisibility(View.VISIBLE);
                binding.btnCheckPlan.setVisibility(View.GONE);
                binding.btnRegeneratePlan.setVisibility(View.GONE);
            }
        } else {
            binding.llAccessibleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the user bubble and then the empty assistant placeholder, both through the UI handler
     * so they land in that order, then streams the reply. The user message is cached under the
     * domain id; the placeholder is not, while completed answers are cached as they arrive.
     */
    private void sendMessage(AISendMessage aiMessage) {
        AIMessage clientMessage = createUserSendMessage(aiMessage.getContent());
        AIMessageCache.add(mConfig.getDomainId(), clientMessage);
        mUIHandler.post(() -> {
            mMessageAdapter.addSendMessage(clientMessage);
        });

        AIMessage assistantMessage = createPlaceholderMessage();
        assistantMessage.setEvent("message.loading"); // 初始化时添加空白输出消息的事件状态
        mUIHandler.post(() -> mMessageAdapter.addReceivedMessage(assistantMessage));

        // A fresh client per message, its listener bound to the placeholder's client id so failure
        // notes land on that bubble; the message box keeps it as the current stream.
        SSEClient sseClient = new SSEClient();
        sseClient.send(aiMessage, createEventSourceListener(assistantMessage.getClientId()));
        binding.aiMessageBox.setCurrentSSEClient(sseClient);
    }

    /**
     * Sends a good or bad rating for one message; only a true reply updates the panel, 1 for good
     * and 2 for bad, and records the rating on the item. A false reply changes nothing, and an
     * error shows its message as a toast.
     */
    private void pressRating(AIRatePanel aiRatePanel, AIMessage message, String rate) {
        mAPIRequest.feedback(new AIFeedback(message.getId(), rate))
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            ToastUtils.showShort("操作成功");
                            aiRatePanel.setRate(StringUtils.equals("good", rate) ? 1 : 2);
                            message.setRating(rate);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    private void initData() {
        // Any unread count across domains triggers a pull for this domain; on success only this
        // domain's unread entry is cleared, and the returned list is not shown here.
        int unreadTotal = AIUnreadMessageCache.getTotalUnread();
        if (unreadTotal > 0) {
            mAPIRequest.getPullUnread(mConfig.getDomainId())
                    .subscribe(new SingleObserver<List<AIMessage>>() {
                        @Override
                        public void onNext(List<AIMessage> messages) {
                            AIUnreadMessageCache.removeUnread(mConfig.getDomainId());
                        }
                    });
        }

        // Loads the history: the list goes through AIUtil.filterContentTypeNull, replaces the
        // adapter data, stacks from the end and scrolls to the newest item, and only then is a
        // preset message sent, so it lands after the history rather than being wiped by setList. A
        // failed load sends no preset.
        mAPIRequest.getMessageListFromNet(mConfig.getDomainId())
                .subscribe(new SingleObserver<List<AIMessage>>() {
                    @Override
                    public void onNext(List<AIMessage> aiMessages) {
                        AIUtil.filterContentTypeNull(aiMessages);
                        mMessageAdapter.setList(aiMessages);
                        mLayoutManager.setStackFromEnd(true);
                        binding.rvMessageList.scrollToPosition(aiMessages.size() - 1);
                        mMessageAdapter.getUpFetchModule().setUpFetching(false);
                        initPreSendMessage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        super.onError(e);
                        mMessageAdapter.getUpFetchModule().setUpFetching(false);
                    }
                });
        // With the quick-button row shown, the list gets a 56dp top and 118dp bottom margin,
        // converted to pixels.
        if (mConfig.isShowAccessible()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rvMessageList.getLayoutParams();
            layoutParams.setMargins(0, ConvertUtils.dp2px(56), 0, ConvertUtils.dp2px(118));
            binding.rvMessageList.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sends the configured first message only when both its text and type are non-empty. Type text
     * sends plain text; analysis and idea both send a question-analysis message built from the
     * same text and question; any other type sends nothing.
     */
    private void initPreSendMessage() {
        String preMessage = mConfig.getPreSendMessage();
        String preMessageType = mConfig.getPreMessageType();
        if (!StringUtils.isEmpty(preMessage) && !StringUtils.isEmpty(preMessageType)) {
            AISendMessage sendMessage;
            if (StringUtils.equals(preMessageType, "text")) {
                sendMessage = AIUtil.createTextMessage(mConfig.getPreSendMessage(), mConfig.getDomainId(), mConfig.getMetaData());
                sendMessage(sendMessage);
            } else if (StringUtils.equals(preMessageType, "analysis")) {
                WorkflowRequest workflowRequest = new WorkflowRequest();
                workflowRequest.setQuestionAnalysis("teacher.question.analysis", mConfig.getDomainId(), mConfig.getPreSendMessage());

                sendMessage = AIUtil.createQuestionAnalysisMessage(mConfig.getPreSendMessage(), mConfig.getQuestion(),
                        mConfig.getDomainId(), mConfig.getMetaData());
                sendMessage(sendMessage);
            } else if (StringUtils.equals(preMessageType, "idea")) {
                WorkflowRequest workflowRequest = new WorkflowRequest();
                workflowRequest.setQuestionAnalysis("teacher.question.idea", mConfig.getDomainId(), mConfig.getPreSendMessage());

                sendMessage = AIUtil.createQuestionAnalysisMessage(mConfig.getPreSendMessage(), mConfig.getQuestion(),
                        mConfig.getDomainId(), mConfig.getMetaData());
                sendMessage(sendMessage);
            }
        }
    }

    private void initSpeechEngine() {
        // Steps run in this order: SDK init with this context, recorder, engine, parameters, then
        // engine init bound to the message box; onDestroy releases the engine.
        SpeechEngineSDK.init(this);
        AsrUtil.createStreamRecorder();
        AsrUtil.createSpeechEngine();
        AsrUtil.configInitParams();
        AsrUtil.initEngine(binding.aiMessageBox);
    }

    private void initViewModel() {
        // The view model and observer are built once and reused if this runs again; observing with
        // this activity as owner ties delivery to its lifecycle.
        if (mAIViewModel == null) {
            mAIViewModel = new ViewModelProvider(this).get(AIViewModel.class);
        }
        if (mObserver == null) {
            mObserver = new Observer<AISocketMessage>() {
                @Override
                public void onChanged(AISocketMessage message) {
                    try {
                        // A positive total replaces the cached unread counters; for a counter
                        // matching this domain its unread messages are pulled, given the completed
                        // event, appended at the list end, and that domain's unread entry is
                        // cleared. Any exception here is caught and only logged.
                        if (message.getTotal() > 0) {
                            AIUnreadMessageCache.replace(message);

                            List<AISocketMessage.SocketMessageData> counters = message.getCounters();
                            for (AISocketMessage.SocketMessageData data : counters) {
                                if (StringUtils.equals(data.getDomainId(), mConfig.getDomainId())) {
                                    mAPIRequest.getPullUnread(mConfig.getDomainId())
                                            .subscribe(new SingleObserver<List<AIMessage>>() {
                                                @Override
                                                public void onNext(List<AIMessage> messages) {
                                                    for (AIMessage aiMessage : messages) {
                                                        aiMessage.setEvent("message.completed");
                                                        mMessageAdapter.addData(aiMessage);
                                                    }
                                                    AIUnreadMessageCache.removeUnread(data.getDomainId());
                                                }
                                            });
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.d("AIUnreadMessageCache", "getUnreadMessagesByDomainId: ");
                    }
                }
            };
        }
        mAIViewModel.getMessageLiveData().observe(this, mObserver);
    }

    private void clearViewModel() {
        // Removes this activity's observers and drops both references, so a later initViewModel
        // would build new ones.
        if (mAIViewModel != null) {
            mAIViewModel.getMessageLiveData().removeObservers(this);
        }
        mAIViewModel = null;
        mObserver = null;
    }

    /**
     * Shows the feedback panel for one chat; the listeners are set again on each call, so the
     * buttons rate the chat id of the latest call. Each rating is sent without handling its
     * result, then a toast shows and the panel hides.
     */
    private void showFeedback(String chatId) {
        binding.includeFeedback.getRoot().setVisibility(View.VISIBLE);
        binding.includeFeedback.ivClose.setOnClickListener(view -> binding.includeFeedback.getRoot().setVisibility(View.GONE));
        binding.includeFeedback.feedbackGood.setOnClickListener(view -> {
            AIFeedback message = new AIFeedback(chatId, "good");
            mAPIRequest.feedback(message).subscribe();
            ToastUtils.showShort(R.string.toast_feedback);
            binding.includeFeedback.getRoot().setVisibility(View.GONE);
        });
        binding.includeFeedback.feedbackNormal.setOnClickListener(view -> {
            AIFeedback message = new AIFeedback(chatId, "normal");
            mAPIRequest.feedback(message).subscribe();
            ToastUtils.showShort(R.string.toast_feedback);
            binding.includeFeedback.getRoot().setVisibility(View.GONE);
        });
        binding.includeFeedback.feedbackBad.setOnClickListener(view -> {
            AIFeedback message = new AIFeedback(chatId, "bad");
            mAPIRequest.feedback(message).subscribe();
            ToastUtils.showShort(R.string.toast_feedback);
            binding.includeFeedback.getRoot().setVisibility(View.GONE);
        });
    }

    /**
     * Fetches messages older than startMessageId, with the third argument left null, and prepends
     * them at index 0 after AIUtil.filterContentTypeNull. The fetching flag is cleared on success,
     * on a null list and on error, so pull-up can trigger again.
     */
    private void getNetMessageList(String domainId, String startMessageId) {
        mAPIRequest.getMessageListDelta(domainId, startMessageId, null)
                .subscribe(new SingleObserver<List<AIMessage>>() {
                    @Override
                    public void onNext(List<AIMessage> aiMessages) {
                        if (aiMessages != null) {
                            AIUtil.filterContentTypeNull(aiMessages);
                            mMessageAdapter.addData(0, aiMessages);
                        }
                        mMessageAdapter.getUpFetchModule().setUpFetching(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("消息加载失败:" + e.getMessage());
                        mMessageAdapter.getUpFetchModule().setUpFetching(false);
                    }
                });
    }

    /**
     * Builds the local user bubble with only role and content set.
     */
    private AIMessage createUserSendMessage(String message) {
        AIMessage aiMessage = new AIMessage();
        aiMessage.setRole("user");
        aiMessage.setContent(message);
        return aiMessage;
    }

    /**
     * Empty assistant bubble marked loading, later filled by stream events for its client id.
     */
    private AIMessage createPlaceholderMessage() {
        AIMessage aiMessage = new AIMessage();
        aiMessage.setContent("");
        aiMessage.setRole("assistant");
        aiMessage.setEvent("message.loading"); // 初始化时添加空白输出消息的事件状态
        return aiMessage;
    }
}
