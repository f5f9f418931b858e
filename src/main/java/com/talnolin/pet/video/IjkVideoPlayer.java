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
	 * Set only in b(). Every method except c(), e() and f() uses it without a null check, so b()
	 * must run first.
	 */
	IjkMediaPlayer mediaPlayer;

	@Override
	public void a() {
		mediaPlayer.start();
	}

	@Override
	public void b() {
		mediaPlayer = new IjkMediaPlayer();
		// Listeners are registered before prepareAsync so that onPrepared and early errors are not
		// missed.
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnVideoSizeChangedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnInfoListener(this);
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnSeekCompleteListener(this);
		mediaPlayer.setOnTimedTextListener(this);
		try {
			mediaPlayer.setDataSource(a.a().toString());
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);
			// This returns at once; playback starts in onPrepared.
			mediaPlayer.prepareAsync();
			// Both channels start at zero volume, so playback begins muted.
			a(0.0F, 0.0F);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void c() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
	}

	@Override
	public boolean d() {
		return mediaPlayer.isPlaying();
	}

	@Override
	public void a(long time) {
		mediaPlayer.seekTo(time);
	}

	@Override
	public void e() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}

	@Override
	public long f() {
		if (mediaPlayer != null) {
			return mediaPlayer.getCurrentPosition();
		} else {
			return 0;
		}
	}

	@Override
	public long g() {
		return mediaPlayer.getDuration();
	}

	@Override
	public void a(Surface surface) {
		mediaPlayer.setSurface(surface);
	}

	@Override
	public void a(float left, float right) {
		mediaPlayer.setVolume(left, right);
	}

	@Override
	public void a(float speed) {
		mediaPlayer.setSpeed(speed);
	}

	@Override
	public void onPrepared(IMediaPlayer iMediaPlayer) {
		mediaPlayer.start();
		// The prepared notice is sent here only when the source contains "mp3" in any case. Other
		// sources get the same g() call from notifyInfo on MEDIA_INFO_VIDEO_RENDERING_START, which
		// audio-only media never raises.
		if (a.a().toString().toLowerCase().contains("mp3")) {
			// Each player callback is forwarded through n.post. The notify methods read JzvdMgr.getCurrentJzvd() when
			// the posted task runs and do nothing if it is null then.
			cn.jzvd.JZMediaManager.instance().n.post(()->notifyPrepared());
		}
	}

	private static void notifyPrepared() {
		if (JzvdMgr.getCurrentJzvd() != null) {
			JzvdMgr.getCurrentJzvd().g();
		}
	}

	@Override
	public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int hight, int sarNum, int sarDen) {
		// These are read from the player rather than taken from the width and hight arguments.
		cn.jzvd.JZMediaManager.instance().j = iMediaPlayer.getVideoWidth();
		cn.jzvd.JZMediaManager.instance().k_3 = iMediaPlayer.getVideoHeight();
		cn.jzvd.JZMediaManager.instance().n.post(()->notifyVideoSizeChanged());
	}

	private static void notifyVideoSizeChanged() {
		if (JzvdMgr.getCurrentJzvd() != null) {
			JzvdMgr.getCurrentJzvd().w();
		}
	}
	@Override
	public void onCompletion(IMediaPlayer iMediaPlayer) {
		cn.jzvd.JZMediaManager.instance().n.post(()->notifyCompletion());
	}

	private static void notifyCompletion() {
		if (JzvdMgr.getCurrentJzvd() != null) {
			JzvdMgr.getCurrentJzvd().o();
		}
	}

	@Override
	public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
		cn.jzvd.JZMediaManager.instance().n.post(()->notifyError(what, extra));
		// Returning true marks the error as handled, so the player does not also report
		// completion.
		return true;
	}

	private static void notifyError(int what, int extra) {
		if (JzvdMgr.getCurrentJzvd() != null) {
			JzvdMgr.getCurrentJzvd().b(what, extra);
		}
	}

	@Override
	public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
		cn.jzvd.JZMediaManager.instance().n.post(()->notifyInfo(what, extra));
		return false;
	}

	private static void notifyInfo(int what, int extra) {
		if (JzvdMgr.getCurrentJzvd() != null) {
			// Rendering start gets the same g() call as the mp3 prepared path. Every other info
			// code is passed on with what and extra.
			if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
				JzvdMgr.getCurrentJzvd().g();
			} else {
				JzvdMgr.getCurrentJzvd().a(what, extra);
			}
		}
	}
	@Override
	public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int progress) {
		cn.jzvd.JZMediaManager.instance().n.post(()->notifyBufferingUpdate(progress));
	}

	private static void notifyBufferingUpdate(int progress) {
		if (JzvdMgr.getCurrentJzvd() != null) {
			JzvdMgr.getCurrentJzvd().setBufferProgress(progress);
		}
	}

	@Override
	public void onSeekComplete(IMediaPlayer iMediaPlayer) {
		cn.jzvd.JZMediaManager.instance().n.post(()->notifySeekComplete());
	}

	private static void notifySeekComplete() {
		if (JzvdMgr.getCurrentJzvd() != null) {
			JzvdMgr.getCurrentJzvd().G();
		}
	}

	@Override
	public void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {
	}
}
