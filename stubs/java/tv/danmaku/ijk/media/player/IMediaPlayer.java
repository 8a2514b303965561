/*
 * Stand-in for ijkplayer (tv.danmaku.ijk.media.player.IMediaPlayer): the player handed to
 * listeners. The app only receives it, so the stand-in declares no members.
 */
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
}
