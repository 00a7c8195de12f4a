/*
 * Base listener for OkHttp server-sent events that can carry the client id it was created for.
 */
package com.weldemex.aiassistant;

import okhttp3.sse.EventSourceListener;

public class AIEventSourceListener extends EventSourceListener {

    public String mClientId;

    public AIEventSourceListener(){}

    public AIEventSourceListener(String curClientId){
        mClientId = curClientId;
    }

}
