package com.gensee.event;

/**
 * Stand-in for the Gensee SDK event submitter's callback type.
 */
public class EventSubmitter {

    public interface OnSubmitListener {
        void onSubmit(EventTask eventTask);
    }
}
