/*
 * Plays Jzvd videos through IjkMediaPlayer by implementing JZMediaInterface. prepare() builds a
 * new player, registers this object for every listener type, and starts preparing the current URL
 * from jzDataSource asynchronously with the volume at zero. Each player event is handed to a
 * static notify method, which passes it on to the current Jzvd view. The prepared notice is sent
 * from one of two places, depending on whether the source is audio.
 */
package com.talnolin.pet.video;

import android.media.AudioManager;
import android.view.Surface;

import cn.jzvd.JzvdMgr;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

/**
 * des:使用IjkPlayer来实现视频的播放
 */

public class IjkVideoPlayer extends cn.jzvd.JZMediaInterface implements IMediaPlayer.OnBufferingUpdateListener,
		IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
		IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener,
		IMediaPlayer.OnTimedTextListener, IMediaPlayer.OnVideoSizeChangedListener{

	/**
	 * Set only in prepare(). Every method except pause(), release() and getCurrentPosition() uses it
	 * without a null check, so prepare() must run first.
	 */
	IjkMediaPlayer mediaPlayer;

	@Override
	public void start() {
		mediaPlayer.start();
	}

	@Override
	public void prepare() {
		// A new player is made on each prepare. All listeners are set before prepareAsync so that
		// no early callback is lost.
		mediaPlayer = new IjkMediaPlayer();
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnVideoSizeChangedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnInfoListener(this);
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnSeekCompleteListener(this);
		mediaPlayer.setOnTimedTextListener(this);
		try {
			// The URL comes from the current entry of jzDataSource.
			mediaPlayer.setDataSource(jzDataSource.getCurrentUrl().toString());
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);
			mediaPlayer.prepareAsync();
			// The player starts muted, and a later setVolume call from the view is needed to make
			// it audible. If setDataSource throws, this line is skipped.
			setVolume(0.0F, 0.0F);
		} catch (IOException e) {
			e.printStackTrace();
			// An IOException is reported the same way as a player error, with what set to
			// MEDIA_ERROR_UNKNOWN and extra set to MEDIA_ERROR_IO.
			cn.jzvd.JZMediaManager.instance().mainThreadHandler.post(()->notifyError(IMediaPlayer.MEDIA_ERROR_UNKNOWN, IMediaPlayer.MEDIA_ERROR_IO));
		}
	}

	@Override
	public void pause() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	@Override
	public void seekTo(long time) {
		mediaPlayer.seekTo(time);
	}

	@Override
	public void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}

	@Override
	public long getCurrentPosition() {
		// Returns 0 when asked before prepare() has created a player.
		if (mediaPlayer != null) {
			return mediaPlayer.getCurrentPosition();
		} else {
			return 0;
		}
	}

	@Override
	public long getDuration() {
		return mediaPlayer.getDuration();
	}

	@Override
	public void setSurface(Surface surface) {
		mediaPlayer.setSurface(surface);
	}

	@Override
	public void setVolume(float left, float right) {
		mediaPlayer.setVolume(left, right);
	}

	@Override
	public void setSpeed(float speed) {
		mediaPlayer.setSpeed(speed);
	}

	@Override
	public void onPrepared(IMediaPlayer iMediaPlayer) {
		// Playback begins as soon as preparation ends, without waiting for the Jzvd view.
		mediaPlayer.start();
		// The prepared notice is sent here only when the source contains "mp3" in any case. Other
		// sources get the same onPrepared() call from notifyInfo on MEDIA_INFO_VIDEO_RENDERING_START, which
		// audio-only media never raises.
		if (jzDataSource.getCurrentUrl().toString().toLowerCase().contains("mp3")) {
			// Each player callback is forwarded through mainThreadHandler.post. The notify methods read JzvdMgr.getCurrentJzvd() when
			// the posted task runs and do nothing if it is null then.
			cn.jzvd.JZMediaManager.instance().mainThreadHandler.post(()->notifyPrepared());
		}
	}

	private static void notifyPrepared() {
		if (JzvdMgr.getCurrentJzvd() != null) {
			JzvdMgr.getCurrentJzvd().onPrepared();
		}
	}

	@Override
	public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int hight, int sarNum, int sarDen) {
		// The size is read from the player instead of from the width and hight arguments. It is
		// stored on JZMediaManager before the notice is posted, so the view's handler can read it.
		cn.jzvd.JZMediaManager.instance().currentVideoWidth = iMediaPlayer.getVideoWidth();
		cn.jzvd.JZMediaManager.instance().currentVideoHeight = iMediaPlayer.getVideoHeight();
		cn.jzvd.JZMediaManager.instance().mainThreadHandler.post(()->notifyVideoSizeChanged());
	}

	private static void notifyVideoSizeChanged() {
		if (JzvdMgr.getCurrentJzvd() != null) {
			JzvdMgr.getCurrentJzvd().onVideoSizeChanged();
		}
	}
	@Override
	public void onCompletion(IMediaPlayer iMediaPlayer) {
		cn.jzvd.JZMediaManager.instance().mainThreadHandler.post(()->notifyCompletion());
	}

	private static void notifyCompletion() {
		if (JzvdMgr.getCurrentJzvd() != null) {
			JzvdMgr.getCurrentJzvd().onAutoCompletion();
		}
	}

	@Override
	public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
		cn.jzvd.JZMediaManager.instance().mainThreadHandler.post(()->notifyError(what, extra));
		// Returning true marks the error as handled by this listener.
		return true;
	}

	private static void notifyError(int what, int extra) {
		if (JzvdMgr.getCurrentJzvd() != null) {
			JzvdMgr.getCurrentJzvd().onError(what, extra);
		}
	}

	@Override
	public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
		cn.jzvd.JZMediaManager.instance().mainThreadHandler.post(()->notifyInfo(what, extra));
		// Returning false leaves the info event unconsumed.
		return false;
	}

	private static void notifyInfo(int what, int extra) {
		if (JzvdMgr.getCurrentJzvd() != null) {
			// Rendering start gets the same onPrepared() call as the mp3 prepared path. Every other info
			// code is passed on with what and extra.
			if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
				JzvdMgr.getCurrentJzvd().onPrepared();
			} else {
				JzvdMgr.getCurrentJzvd().onInfo(what, extra);
			}
		}
	}
	@Override
	public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int progress) {
		cn.jzvd.JZMediaManager.instance().mainThreadHandler.post(()->notifyBufferingUpdate(progress));
	}

	private static void notifyBufferingUpdate(int progress) {
		if (JzvdMgr.getCurrentJzvd() != null) {
			JzvdMgr.getCurrentJzvd().setBufferProgress(progress);
		}
	}

	@Override
	public void onSeekComplete(IMediaPlayer iMediaPlayer) {
		cn.jzvd.JZMediaManager.instance().mainThreadHandler.post(()->notifySeekComplete());
	}

	private static void notifySeekComplete() {
		if (JzvdMgr.getCurrentJzvd() != null) {
			JzvdMgr.getCurrentJzvd().onSeekComplete();
		}
	}

	/**
	 * Timed text is registered in prepare() but ignored here.
	 */
	@Override
	public void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {
	}
}
