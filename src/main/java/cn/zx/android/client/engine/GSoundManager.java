/*
 * Lazily created singleton that plays one background track through a MediaPlayer and short effects
 * through a SoundPool, both built once by init() from the asset paths in GConfig. Effect indexes
 * map through BGS_ID to the ids SoundPool returned on load. The musicOn and soundOn flags gate
 * playback. Switching music on resumes the last track, whose id is kept in bgmId, with -1 meaning
 * none.
 */
package cn.zx.android.client.engine;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;

public class GSoundManager extends GObject {
	public static final int CMD_SOUNDON=10001;
	public static final int CMD_SOUNDOFF=10002;
	public static final int CMD_END = 10003;
	public static GSoundManager soundManager = null;
	MediaPlayer musicPlayer;
	SoundPool soundPlayer;
	/**
	 * Indexed like GConfig.FILE_BGS; each entry holds the SoundPool sample id for that effect.
	 */
	int BGS_ID[];
	AssetFileDescriptor afd;
	boolean isInit = false;
	
	protected int bgmId = -1;
	protected int bgsId = -1;
	private boolean musicOn = true;
	private boolean soundOn = true;
	Activity activity;
	
	private GSoundManager() {
		activity = GActivity.getActivity();
		// Hardware volume keys then adjust the music stream that both players use.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	public static GSoundManager getSoundManager() {
		if (null == soundManager) {
			soundManager = new GSoundManager();
		}
		return soundManager;
	}
	/**取得背景音乐编号*/
	public int getBgMId() {
		return bgmId;
	}
	
	public void init() {
		// The musicPlayer check makes repeat calls do nothing; soundPlayer and BGS_ID are created
		// in the same block.
		if (null == musicPlayer) {
			musicPlayer = new MediaPlayer();
			musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			soundPlayer = new SoundPool(GConfig.SOUND_MAX_STREAMS,AudioManager.STREAM_MUSIC,5);  
			BGS_ID = new int[GConfig.FILE_BGS.length];
			AssetManager am = activity.getAssets();
			// An IOException skips only that effect, leaving its BGS_ID entry at 0, while isInit
			// is still set true.
			for (int i = 0; i < GConfig.FILE_BGS.length; i++) {
				try {
					afd = am.openFd(GConfig.FILE_BGS[i]);
					BGS_ID[i] = soundPlayer.load(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength(), 0);
					afd.close();
				} catch (IOException ex) {
					GTools.warn("initGSoundManager warn:" + ex);
				}
			}
			GTools.info("finished init sound manager~");
			isInit = true;
		}
	}

	public boolean isInit() {
		return isInit;
	}

	public boolean isMusicOn() {
		return musicOn;
	}

	public boolean isSoundOn() {
		return soundOn;
	}

	@Override
	public void onCallBack(int com, Object[] params) {
		super.onCallBack(com, params);
		// Both commands switch effects and music together; any other command is left to the
		// superclass.
		switch (com) {
		case CMD_SOUNDON:
			this.setSoundOn(true);
			this.setMusicOn(true);
			break;
		case CMD_SOUNDOFF:
			this.setSoundOn(false);
			this.setMusicOn(false);
		}
	}

	/**
	 * 播放循环背景音乐
	 */
	public void playBgMusic(int id, boolean play) {
		this.playBgMusic(id, true, play);
	}

	public void playBgMusic(int id, boolean loop, boolean play) {
		// Does nothing while music is off, before init, or for an id outside FILE_BGM; bgmId then
		// keeps the previous track.
		if (this.musicOn && null != musicPlayer && id >= 0
				&& id < GConfig.FILE_BGM.length) {
			// 非同音乐时改变音乐源
			if (id != bgmId) {
				// stop and reset return the player to idle so a new data source can be set;
				// prepare loads synchronously.
				try {
					musicPlayer.stop();
					musicPlayer.reset();
					afd = activity.getAssets().openFd(
							GConfig.FILE_BGM[id]);
					musicPlayer.setDataSource(afd.getFileDescriptor(),
							afd.getStartOffset(), afd.getLength());
					musicPlayer.setLooping(loop);
					musicPlayer.prepare(); // 必须调用prepare()方法
					afd.close();
					this.bgmId = id; // 记录当前bgm
				} catch (Exception ex) {
					GTools.warn("playBgMusic exception "
							+ GConfig.FILE_BGM[id]);
					GTools.exception("PlayBGM", ex);
					if (null != afd) {
						try {
							afd.close();
						} catch (IOException e) {
							GTools.warn("playBgMusic close warn:" + e);
						}
					}
					// -1 makes the next call reload whatever id it gets, and makes resumeBgMusic
					// do nothing.
					this.bgmId = -1;
					return;
				}
			}
			// For the same id, play false only starts a track that is not playing, while play true
			// calls start again.
			if (!musicPlayer.isPlaying() || play) {
				musicPlayer.start();
			}
		}
	}

	public void playSound(int id) {
		this.playSound(id, 1);
	}
	
	/**
	 * 播放音效
	 * 
	 * @param id
	 */
	public void playSound(int id, int priority) {
		// The soundPlayer null check also keeps BGS_ID from being read before init, since both are
		// set together. Plays at full volume on both channels, with no loop and normal rate.
		if (this.soundOn && null != soundPlayer && id >= 0
				&& id < BGS_ID.length) {
			soundPlayer.play(BGS_ID[id], 1, 1,priority,0, 1);
		}
	}

	/**
	 * 恢复背景音乐
	 */
	public void resumeBgMusic() {
		if (null != musicPlayer && bgmId != -1) {
			musicPlayer.start();
		}
	}

	/**
	 * 设定背景音乐编号
	 * @param id
	 */
	public void setBgMId(int id) {
		// Setting an id here without loading it makes playBgMusic skip loading that id.
		bgmId = id;
	}
	
	/**
	 * 设定音乐开关
	 * 
	 * @param musicOn
	 */
	public void setMusicOn(boolean musicOn) {
		this.musicOn = musicOn;
		if (this.musicOn) {
			this.resumeBgMusic();
		} else {
			this.stopBgMusic();
		}
	}

	/**
	 * 设定音效开关
	 * 
	 * @param soundOn
	 */
	public void setSoundOn(boolean soundOn) {
		this.soundOn = soundOn;
	}

	/**
	 * 暂停背景音乐
	 */
	public void stopBgMusic() {
		if (null != musicPlayer) {
			// pause keeps the playback position, so the start in resumeBgMusic continues the
			// track.
			musicPlayer.pause();
		}
	}
}
