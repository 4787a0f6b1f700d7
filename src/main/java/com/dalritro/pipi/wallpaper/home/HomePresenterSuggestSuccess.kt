/*
 * When invoked, casts the presenter's view to SuggestView and tells it that its configuration
 * changed.
 */
package com.dalritro.pipi.wallpaper.home

import unnamed.SuggestView

class HomePresenterSuggestSuccess(
    private val presenter: HomePresenter,
) : () -> Unit {
    override fun invoke() {
        (presenter.getView() as SuggestView).onConfigChanged()

    }
}
