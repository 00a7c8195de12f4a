package com.weldemex.itemcard.components;

import com.weldemex.itemcard.mediator.Mediator;

/**
 * A part of an item card, registered with the card's mediator under its name.
 */
public interface Component {
    void setMediator(Mediator mediator);

    String getName();
}
