/* Stand-in for ijkplayer (not served), plain, not rebuilt: a subtitle line. This player never decodes, so none is ever made. */
package tv.danmaku.ijk.media.player;

public final class IjkTimedText {
}
