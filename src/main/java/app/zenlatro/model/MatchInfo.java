package app.zenlatro.model;

import com.telvinia.cr.zenlatro.GrandZenlaTro.SportType;

/**
 * One match row: start time, teams with their scores and logos, the match id and three odds. All
 * fields are mutable.
 */
public class MatchInfo {
    public String startTime;
    public String team1Name;
    public int matchId;
    public int score1;
    public double oddWin1;
    public double oddDraw;
    public double oddWin2;
    public String team2Name;
    public int score2;
    public String team1Logo;
    public String team2Logo;

    /**
     * startTime and the logo urls are stored as plain strings without parsing; the odds are kept as doubles
     * in win1, draw, win2 order.
     */
    public MatchInfo(int matchId, int score1, int score2, double oddWin1, double oddDraw, double oddWin2, boolean b1, boolean b2, boolean b3, String startTime, String team1Name, String team2Name, String team1Logo, String team2Logo, SportType mode) {
        this.matchId = matchId;
        this.score1 = score1;
        this.score2 = score2;
        this.oddWin1 = oddWin1;
        this.oddDraw = oddDraw;
        this.oddWin2 = oddWin2;
        this.startTime = startTime;
        this.team1Name = team1Name;
        this.team2Name = team2Name;
        this.team1Logo = team1Logo;
        this.team2Logo = team2Logo;
    }
}
