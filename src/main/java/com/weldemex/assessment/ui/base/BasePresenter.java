/*
 * Presenter contract of two no-argument calls; the screens and views are typed on it.
 */
package com.weldemex.assessment.ui.base;

public interface BasePresenter {

    void subscribe();

    void unsubscribe();
}
