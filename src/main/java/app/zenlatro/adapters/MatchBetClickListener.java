/*
 * Click handler for a match row that opens the make-bet modal for its match, passing the adapter's
 * displayMode and the match. The modal is created with new and no reference to it is kept.
 */
package app.zenlatro.adapters;

import android.view.View;

import app.zenlatro.model.MatchInfo;

import com.telvinia.cr.zenlatro.GrandZenlaTroMakeBetModal;
import com.telvinia.cr.zenlatro.adapters.GrandZenlaTroMatches;

public final class MatchBetClickListener implements View.OnClickListener {
    public final GrandZenlaTroMatches adapter;
    public final MatchInfo match;

    public MatchBetClickListener(GrandZenlaTroMatches adapter, MatchInfo match) {
        this.adapter = adapter;
        this.match = match;
    }

    @Override
    public final void onClick(View v) {
        GrandZenlaTroMatches adapter = this.adapter;
        MatchInfo match = this.match;
        new GrandZenlaTroMakeBetModal(adapter.displayMode, match);
    }
}
