/*
 * A ScreenController that also receives a finished list of MatchInfo through complete.
 */
package app.zenlatro.listeners;

import app.grand.ui.ScreenController;
import app.zenlatro.model.MatchInfo;

import java.util.List;

public interface ZenlaTroCompleteCallback extends ScreenController {
    void complete(List<MatchInfo> matches);
}
