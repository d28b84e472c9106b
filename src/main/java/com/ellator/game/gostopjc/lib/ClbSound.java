/*
 * Plays game sound effects, voice and background music over 17 numbered channels. It uses one
 * shared SoundPool for preloaded samples and one MediaPlayer per channel for asset files streamed
 * by sound index. Channels 0–9 take the effect volume, 10–15 the voice volume and 16 the
 * background volume. A sound is either played at once through play or playDirect, or queued per
 * frame with SetSound or SetSoundDirect and then flushed by SoundControl. stop clears a channel's
 * state and is also called by each MediaPlayer's completion listener. init must run first, with
 * Applet.context already set.
 */
package com.ellator.game.gostopjc.lib;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.SoundPool;
import android.os.Vibrator;

import com.ellator.game.gostopjc.Applet;

public class ClbSound {
	
	/**
	 * Per-channel state: 1 once play or playDirect starts a sound, 0 after stop.
	 */
	private static int[]   playState          = new int[17];
	private static int[]   soundPlayTime      = new int[17];
	/**
	 * Order of the sound on each channel; stop sets it to -1, and play compares new requests
	 * against it.
	 */
	private static int[]   soundOrder         = new int[17];
	private static ClbSoundClip[] soundChannelClip  = new ClbSoundClip[17];

	/**
	 * Pending per-frame requests, filled by SetSound and SetSoundDirect and drained by
	 * SoundControl; a non-null entry marks a waiting request.
	 */
	private static ClbSoundClip[] preserveChannelClip  = new ClbSoundClip[17];	
	private static int[]   preserveOrder      = new int[17];
	private static boolean[]   preserveLoop   = new boolean[17];
	
	// 채널별로 하나씩만 만들어 재사용하는 사운드 객체
	private static ClbSoundClip[] directLoadSoundClip   = new ClbSoundClip[17];
	/**
	 * Reusable records for SetSoundDirect; their clip stays -1 from init, so SoundControl sends
	 * them through playDirect by index.
	 */
	private static ClbSoundClip[] tempSoundClip = new ClbSoundClip[17];
	
	/**
	 * Index last sent to each channel by play or playDirect; -1 until then.
	 */
	static int[ ] lastSoundIndex = new int[17];
	
	private static SoundPool soundPlayer;
	private static AudioManager audioManager;
	private static Vibrator vib;

	private static int vibration;
	private static int maxVolume;
	/**
	 * Effect gain for channels 0–9; the play methods also return early when it is 0 for every
	 * channel except 16.
	 */
	private static float volume;
	private static float voiceVolume;
	private static float bgmVolume;
	private static boolean bMute;	
	/**
	 * One MediaPlayer per channel, created in init and reset by stop before reuse.
	 */
	private static MediaPlayer[] mediaPlayer = new MediaPlayer[17];	
	private static OnCompletionListener[] completionListeners = new OnCompletionListener[17];
	/**
	 * Stream IDs returned by SoundPool.play, kept so stop can halt that stream.
	 */
	private static int[] soundStreamId = new int[17];
	
	/**
	 * Clears all channel tables and builds a fresh record pair and MediaPlayer for each of the 17
	 * channels. It then gets the audio and vibrator services; the SoundPool allows up to 34
	 * streams at once.
	 */
	public static void init()
	{
		bMute = false;
		for (int i = 0; i < 17; ++i)
		{
			playState[i] = 0;
			soundPlayTime [i] = 0;
			soundOrder[0] = -1;
			soundChannelClip[i] = null;
			
			preserveChannelClip[i] = null;
			preserveOrder[i] = 0;
			preserveLoop[i] = false;
			
			directLoadSoundClip[i] = new ClbSoundClip();
			tempSoundClip[i] = new ClbSoundClip();
			
			directLoadSoundClip[i].clip = -1;
			directLoadSoundClip[i].index = -1;
			directLoadSoundClip[i].param = 0;
			directLoadSoundClip[i].bLoad = -1;
			
			tempSoundClip[i].clip = -1;
			tempSoundClip[i].index = -1;
			tempSoundClip[i].param = 0;
			tempSoundClip[i].bLoad = -1;

			lastSoundIndex[i] = -1;
            mediaPlayer[i] = new MediaPlayer();
        }
		
		// Each listener stops its own channel when its MediaPlayer finishes, so playState and
		// order return to idle.
		completionListeners[0] = new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stop(0);
            }
        };

        completionListeners[1] = new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stop(1);
            }
        };

        completionListeners[2] = new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stop(2);
            }
        };

        completionListeners[3] = new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stop(3);
            }
        };

        completionListeners[4] = new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stop(4);
            }
        };

        completionListeners[5] = new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stop(5);
            }
        };

        completionListeners[6] = new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stop(6);
            }
        };

        completionListeners[7] = new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stop(7);
            }
        };

        completionListeners[8] = new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stop(8);
            }
        };

        completionListeners[9] = new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stop(9);
            }
        };

        completionListeners[10] = new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stop(10);
            }
        };

        completionListeners[11] = new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stop(11);
            }
        };

        completionListeners[12] = new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stop(12);
            }
        };

        completionListeners[13] = new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stop(13);
            }
        };

        completionListeners[14] = new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stop(14);
            }
        };

        completionListeners[15] = new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stop(15);
            }
        };

        completionListeners[16] = new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                stop(16);
            }
        };
               
        audioManager = (AudioManager)Applet.context.getSystemService(Context.AUDIO_SERVICE);
        soundPlayer = new SoundPool(34, AudioManager.STREAM_MUSIC, 0);		
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		
		maxVolume = 100;
		
		vib = (Vibrator)Applet.context.getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	public static void delete()
	{
		releaseSoundPlayer();
	}
	
	/**
	 * Stops and releases every MediaPlayer and then the SoundPool, so init must run again before
	 * any further use. Always returns true.
	 */
	public static boolean releaseSoundPlayer()
	{
		for (int i = 0; i < 17; ++i)
		{
            stop(i);
	    	mediaPlayer[i].release();
		}
		
		soundPlayer.release();
    	
		return true;
	}
	
	// 사운드 파일을 로드하고 생성된 클립 객체를 ClbSoundClip clip에 담아서 반환
	public static boolean loadSoundClip(ClbSoundClip clip, int index)
	{
		boolean ret = true;

		int fileIndex = index / 200;
		int lineIndex = index % 200;
				
		String soundfileName = ClbLoader.getFileLineString("data/f_soundlist_" + fileIndex + ".bin", lineIndex);
				
		try {
			AssetFileDescriptor afd = Applet.context.getAssets().openFd(soundfileName);
			// SoundPool.load returns the sample ID at once while decoding continues in the
			// background, so a play right after it may not sound yet. Any exception, such as a
			// missing asset, makes the method return false.
			clip.clip = soundPlayer.load(afd, 1);
			clip.bLoad = 1;

			ret = true;
		} catch (Exception e) {
			ret = false;
		}			

		return ret;
	}
	
	// 생성된 사운드 클립 객체 해제
	public static void releaseSoundClip(ClbSoundClip clip)
	{
		// A negative clip means nothing is loaded in the pool, so there is nothing to unload.
		if (clip.clip < 0)
			return;		
		
		soundPlayer.unload(clip.clip);
		clip.clip = -1;
		clip.index = -1;
	}

	// 지정된 채널의 사운드 중단
	public static void stop(int soundchannel)
	{
		try {
			if (soundPlayer != null)
				soundPlayer.stop(soundStreamId[soundchannel]);
			// Reset returns the MediaPlayer to idle, which LoadClip needs before setDataSource can
			// be called again. Records with bLoad 0 or less are passed to releaseSoundClip; the
			// per-channel records used by playDirect have clip -1, so that call does nothing for
			// them.
			if (soundchannel < 10) {
				if (mediaPlayer[soundchannel] != null)
					mediaPlayer[soundchannel].reset();
				if (soundChannelClip[soundchannel] != null) {
					if (soundChannelClip[soundchannel].bLoad <= 0)
						releaseSoundClip(soundChannelClip[soundchannel]);
				}
			} else {
				if (mediaPlayer[soundchannel] != null) {
                    mediaPlayer[soundchannel].stop();
                    mediaPlayer[soundchannel].reset();
				}
			}
		} catch (Exception e) {
			
		}

		playState[soundchannel] = 0;
		soundPlayTime[soundchannel] = 0;
		soundChannelClip[soundchannel] = null;
		soundOrder[soundchannel] = -1;
	}

	// 음소거
	public static void setMute(boolean mute)
	{
		bMute = mute;
		if (mute) {
			for (int i = 0; i < 17; ++i) {
				stop(i);
			}
		}
	}

	/**
	 * Divides the setting by 5, so 3 gives 0.6, and applies it at once to the MediaPlayers of
	 * channels 0–9; SoundPool streams pick it up at their next play.
	 */
	public static void setVolume(int vol)
	{
		volume = vol / 5.0f;		
		for (int i = 0; i < 10; i++)
		{
			mediaPlayer[i].setVolume(volume, volume);
		}
	}
	
	public static void setVolumeBgm(int vol)
	{
		// Background gain is scaled down further: a setting of 5 gives 5 / 5 × 0.7 = 0.7.
		bgmVolume = (float)(vol / 5.0f * 0.7);
		mediaPlayer[16].setVolume(bgmVolume, bgmVolume);
	}
	
	public static void setVolumeVoice(int vol)
	{
		// Only stored; channels 10–15 use it at their next play.
		voiceVolume = vol / 5.0f;
	}
	
	/**
	 * Returns the attached record's index only when playState is set, a record is attached and the
	 * channel's MediaPlayer reports that it is playing; otherwise -1.
	 */
	public static int getCurPlayingIndex(int soundchannel)
	{
		if (playState[soundchannel] == 0)
			return -1;
		
		int ret = -1;
		if (soundChannelClip[soundchannel] == null)
			return ret;
		
		if (mediaPlayer[soundchannel].isPlaying() == false)
			return ret;
		
		ret = soundChannelClip[soundchannel].index;
		
		return ret;
	}

	public static void playDirect(int soundindex, int order, boolean bloop, int soundchannel)
	{
        // Stopping first resets the MediaPlayer so LoadClip can give it a new data source. It also
        // clears the channel even when the checks below then return without playing.
        stop(soundchannel);
		
		if (bMute)
			return;
		
		if (soundchannel != 16) {
			if (volume == 0)
				return;
		} else {
			if (bgmVolume == 0)
				return;
		}

        // LoadClip prepares synchronously, so start can follow at once; if it fails, the channel
        // stays stopped.
        if (!LoadClip(soundindex, soundchannel)) {
            return;
        }

        mediaPlayer[soundchannel].setLooping(bloop);
		if (soundchannel < 16) {
			if (soundchannel < 10) {
                mediaPlayer[soundchannel].setVolume(volume, volume);
            } else {
                mediaPlayer[soundchannel].setVolume(voiceVolume, voiceVolume);
            }
		} else {
            mediaPlayer[soundchannel].setVolume(bgmVolume, bgmVolume);
		}

        mediaPlayer[soundchannel].setOnCompletionListener(completionListeners[soundchannel]);
        mediaPlayer[soundchannel].start();
		playState[soundchannel] = 1;
		soundPlayTime[soundchannel] = 0;
		soundOrder[soundchannel] = order;

		// The channel's reusable record stands for the streamed sound, so getCurPlayingIndex can
		// report its index.
		soundChannelClip[soundchannel] = directLoadSoundClip[soundchannel];
		soundChannelClip[soundchannel].index = (short)soundindex;
		lastSoundIndex[soundchannel] = soundindex;
	}
	
	// 지정된 채널에서 사운드 재생
	// 재생 중인 사운드의 order가 더 크면 최대 3번까지 새 요청을 건너뛴다.
	private static int skipSndCnt = 0;
	public static void play(ClbSoundClip clip, int order, boolean bloop, int soundchannel)
	{
		if (bMute)
			return;
		
		if (soundchannel != 16) {
			if (volume == 0)
				return;
		} else {
			if (bgmVolume == 0)
				return;
		}	

		// The skip counter is shared by all channels and goes back to 0 on any accepted request.
		// With a higher-order sound playing, the first three lower-order requests are dropped and
		// the fourth plays.
		if (playState[soundchannel] != 0 && soundOrder[soundchannel] > order) {
			if (skipSndCnt < 3) {
				skipSndCnt++;
				return;
			}
		}
		skipSndCnt = 0;
			
		// A clip with a pool sample plays as a SoundPool stream, where loop -1 repeats forever and
		// 0 plays once. Otherwise the clip's index is streamed through playDirect.
		if (clip.clip >= 0)
		{
			if (soundchannel < 16) {
				if (soundchannel < 10)
					soundStreamId[soundchannel] = soundPlayer.play(clip.clip, volume, volume, 1, bloop?-1:0, 1.0f);
				else
					soundStreamId[soundchannel] = soundPlayer.play(clip.clip, voiceVolume, voiceVolume, 1, bloop?-1:0, 1.0f);
			} else {
				soundStreamId[soundchannel] = soundPlayer.play(clip.clip, bgmVolume, bgmVolume, 1, bloop?-1:0, 1.0f);
			}
			playState[soundchannel] = 1;
			soundPlayTime[soundchannel] = 0;
			soundOrder[soundchannel] = order;

			soundChannelClip[soundchannel] = clip;
		}
		else
		{
			playDirect((int)clip.index, order, bloop, soundchannel);
		}
		lastSoundIndex[soundchannel] = clip.index;
	}	
	

	// 한 프레임에서 여러 사운드를 재생해야할 경우 미리 설정해 놓기 
	public static void SetSound(ClbSoundClip clip, int order, boolean bloop, int soundchannel)
	{
		if (bMute)
			return;
		
		if (soundchannel != 16) {
			if (volume == 0)
				return;
		} else {
			if (bgmVolume == 0)
				return;
		}	
		
		if (preserveChannelClip[soundchannel] != null && preserveOrder[soundchannel] > order)
			return;
		
		preserveChannelClip[soundchannel] = clip;
		preserveOrder[soundchannel] = order;
		preserveLoop[soundchannel] = bloop;			
	}	
	
	// 한 프레임에 사운드를 재생하려면 먼저 ClbSound.SetSound를 통해 각 사운드를 지정하고
	// 최종적으로 ClbSound.SoundControl 함수에서 재생우선순위를 결정하여 재생하도록 한다.
	public static void SetSoundDirect(int soundindex, int order, boolean bloop, int soundchannel)
	{
		if (bMute)
			return;
		
		if (soundchannel != 16) {
			if (volume == 0)
				return;
		} else {
			if (bgmVolume == 0)
				return;
		}	
		
		if (preserveChannelClip[soundchannel] != null && preserveOrder[soundchannel] > order)
			return;	
		
		// The channel's temp record is overwritten on each accepted call, so only the last index
		// per channel is still there when SoundControl runs.
		tempSoundClip[soundchannel].index = (short)soundindex;
		
		preserveChannelClip[soundchannel] = tempSoundClip[soundchannel]; 
		preserveOrder[soundchannel] = order;
		preserveLoop[soundchannel] = bloop;
	}
	
	/**
	 * Call once per frame after the SetSound calls. Channels 0 to 16 go to play in turn, which
	 * still checks order against what is already playing, and each slot is emptied whether or not
	 * its sound played.
	 */
	public static void SoundControl()
	{
		if (bMute)
			return;
		
		for (int i = 0; i < 17; ++i)
		{
			if (preserveChannelClip[i] != null)
			{
				play(preserveChannelClip[i], preserveOrder[i], preserveLoop[i], i);
				preserveChannelClip[i] = null;
			}
		}
	}	

	public static void setVibration(int value)
	{
		vibration = value;		
	}
	
	/**
	 * Vibrates for delay milliseconds unless vibration was set to 0.
	 */
	public static void VibrationSet(int vibID, int delay)
	{
		if (vibration == 0)
			return;		
		
		vib.vibrate(delay);
	}
	
	public static int getVibration()
	{
		return vibration;
	}	
	
	public static float getVolume()
	{
		return volume;
	}
	
	public static float getVolumeBgm()
	{
		return bgmVolume;
	}

	public static float getVolumeVoice()
	{
		return voiceVolume;
	}
	
	public static boolean getMute()
	{
		return bMute;		
	}
	
	public static int getPlayState(int soundchannel)
	{
		return playState[soundchannel];
	}
	
	/**
	 * Setting state 0 also resets the order to -1, so the old order no longer holds back the next
	 * play on this channel.
	 */
	public static void setPlayState(int soundchannel, int state)
	{
		if (state == 0)
			soundOrder[soundchannel] = -1;
		
		playState[soundchannel] = state;
	}
	
	/**
	 * Finds the channel whose MediaPlayer is the given object, such as the one passed to a
	 * callback; returns -1 if none matches.
	 */
	public static int getChannelIndexByClip(Object clip)
	{
		for (int i = 0; i < 17; ++i)
		{
			if (mediaPlayer[i] != null && mediaPlayer[i].equals(clip))
				return i;
		}
		
		return -1;
	}
	
	public static int getLastSoundIndex(int soundchannel)
	{
		return lastSoundIndex[soundchannel];
	}

    /**
     * Uses the same index-to-file mapping as loadSoundClip and needs the channel's MediaPlayer to
     * be idle, as stop leaves it.
     */
    public static boolean LoadClip(int index, int soundch)
    {
        boolean ret = true;

        int fileIndex = index / 200;
        int lineIndex = index % 200;

        String soundfileName = ClbLoader.getFileLineString("data/f_soundlist_" + fileIndex + ".bin", lineIndex);

        try {
            AssetFileDescriptor afd = Applet.context.getAssets().openFd(soundfileName);
            mediaPlayer[soundch].setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer[soundch].prepare();
            ret = true;
        } catch (Exception e) {
            ret = false;
        }

        return ret;
    }
}
