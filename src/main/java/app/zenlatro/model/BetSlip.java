/*
 * Mutable record of one chosen bet: match id, outcome index, selection text, start time, team
 * names, league and sport type. The constructor takes league before startTime and selection, which
 * differs from the order the fields are declared in.
 */
package app.zenlatro.model;

import com.telvinia.cr.zenlatro.GrandZenlaTro.SportType;

public class BetSlip {
    public SportType mode;
    public int matchId;
    public int outcomeIndex;
    public String selection;
    public String startTime;
    public String team1Name;
    public String team2Name;
    public String league;

    public BetSlip(int matchId, int outcomeIndex, String team1Name, String team2Name, String league, String startTime, String selection, SportType mode) {
        this.matchId = matchId;
        this.outcomeIndex = outcomeIndex;
        this.team1Name = team1Name;
        this.team2Name = team2Name;
        this.startTime = startTime;
        this.league = league;
        this.selection = selection;
        this.mode = mode;
    }
}
