package com.weldemex.aiassistant.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.weldemex.aiassistant.entity.AISocketMessage;
import com.weldemex.aiassistant.util.SocketHandler;

/**
 * The assistant's socket pushes (unread counters) for a screen to observe.
 */
public class AIViewModel extends ViewModel {

    public LiveData<AISocketMessage> getMessageLiveData() {
        return SocketHandler.MESSAGES;
    }
}
