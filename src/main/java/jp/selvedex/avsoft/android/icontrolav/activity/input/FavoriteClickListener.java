package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.view.View;

/**
 * Any click on the attached view (the Favorite button) adds the playing item to the favorites.
 */
final class FavoriteClickListener implements View.OnClickListener {
    final PlaybackPanel owner;

    FavoriteClickListener(PlaybackPanel panelView) {
        owner = panelView;
    }

    @Override
    public final void onClick(View view) {
        owner.addFavorite();
    }
}
