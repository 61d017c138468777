// Stand-in for media3's listener adapter of a player (the player it reports for).
package ads.component;

public class PlayerListenerAdapter {
    public PlayerImpl player;
}
