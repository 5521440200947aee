package app.zenlatro.model;

import com.telvinia.cr.zenlatro.GrandZenlaTro.SportType;

/**
 * One match row: teams, league, ids, start time and three odds. All fields are mutable.
 */
public class MatchInfo {
    public String team1Name;
    public String team2Name;
    public int matchId;
    public int sportId;
    public double oddWin1;
    public double oddDraw;
    public double oddWin2;
    public String league;
    public int countryId;
    public String startTime;
    public String date;

    /**
     * startTime and date are stored as plain strings without parsing; the odds are kept as doubles
     * in win1, draw, win2 order.
     */
    public MatchInfo(int matchId, int sportId, int countryId, double oddWin1, double oddDraw, double oddWin2, boolean b1, boolean b2, boolean b3, String team1Name, String team2Name, String league, String startTime, String date, SportType mode) {
        this.matchId = matchId;
        this.sportId = sportId;
        this.countryId = countryId;
        this.oddWin1 = oddWin1;
        this.oddDraw = oddDraw;
        this.oddWin2 = oddWin2;
        this.team1Name = team1Name;
        this.team2Name = team2Name;
        this.league = league;
        this.startTime = startTime;
        this.date = date;
    }
}
