package com.weldemex.aiassistant.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.weldemex.aiassistant.entity.AISocketMessage;
import com.weldemex.aiassistant.util.SocketHandler;

/**
 * The assistant's socket pushes (unread counters) for a screen to observe: those that come after
 * the screen made it, as the screen pulls what was unread before when it opens.
 */
public class AIViewModel extends ViewModel {
    private final MediatorLiveData<AISocketMessage> messages = new MediatorLiveData<>();

    public AIViewModel() {
        AISocketMessage before = SocketHandler.MESSAGES.getValue();
        messages.addSource(SocketHandler.MESSAGES, message -> {
            if (message != before) {
                messages.setValue(message);
            }
        });
    }

    public LiveData<AISocketMessage> getMessageLiveData() {
        return messages;
    }
}
