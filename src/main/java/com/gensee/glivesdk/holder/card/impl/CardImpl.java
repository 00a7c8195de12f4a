/*
 * Relays card events that arrive through VoteImpl's card-listener interface to one optional
 * OnCardHolderListener. Publish, result and end events pass through with their arguments unchanged
 * and are dropped while no listener is set; card submissions are not passed on.
 */
package com.gensee.glivesdk.holder.card.impl;

import com.gensee.card.Card;
import com.gensee.glivesdk.holder.vote.impl.VoteImpl;

public class CardImpl implements VoteImpl.OnCardImplListener {
    /**
     * Only one receiver at a time: setting a new one replaces the old, and setting null stops all
     * forwarding.
     */
    private OnCardHolderListener onCardHolderListener;
    @Override
    public void onCardPublish(Card card) {
        if (onCardHolderListener != null) {
            onCardHolderListener.onCardPublish(card);
        }
    }

    @Override
    public void onCardResultPublish(int cardId, int abandon, int[] itemId, int counts[]) {
        if (onCardHolderListener != null) {
            onCardHolderListener.onCardResultPublish(cardId, abandon, itemId, counts);
        }
    }

    @Override
    public void onCardSubmit(long voteId, int[] item) {

    }

    @Override
    public void onCardEnd() {
        if (onCardHolderListener != null) {
            onCardHolderListener.onCardEnd();
        }
    }

    public void setOnCardHolderListener(OnCardHolderListener onCardHolderListener) {
        this.onCardHolderListener = onCardHolderListener;
    }

    public interface OnCardHolderListener {
        void onCardPublish(Card card);

        void onCardResultPublish(int cardId, int abandon, int[] itemId, int counts[]);

        void onCardEnd();
    }
}
