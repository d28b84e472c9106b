/*
 * Wraps the ClbSound player with a pool of preloaded clips, 17 playback channels, a queue of
 * pending sounds per channel and one delayed sound. Indices below preLoadMax use the pooled clip
 * with that number, and larger indices take the direct play path. SetEf rotates one-shot effects
 * over channels 0 to 9 and higher indices over channels 10 to 15. SoundControl must run every
 * frame: it advances ClbSound, starts the next queued sound on each stopped channel and counts
 * down the delayed sound. init must come first, because it creates soundPool and sets preLoadMax.
 */
package com.ellator.game.gostopjc.cdata;

import com.ellator.game.gostopjc.lib.ClbSound;
import com.ellator.game.gostopjc.lib.ClbSoundClip;

public class Sound {
    /**
     * There is only one delayed sound: a later SetSoundDelay overwrites one that has not fired
     * yet.
     */
    static int delaySnd_kind;
    static int delaySnd_order;
    static boolean delaySnd_loop;
    static int delaySnd_channel;
    static int delaySnd_time;
    private static ClbSoundClip soundPool[];

    /**
     * Per channel, these hold the count of queued sound indices, the priority given to queued
     * sounds and the queue itself. init replaces each queue row with 25 slots.
     */
    private static int bufferSndCnt[] = new int[17];
    private static int bufferSndOrder[] = new int[17];
    private static short bufferSndArr[][] = new short[17][10];
    static int preLoadMax;

    public static void init(int preLoadMax) {
        int i;
       
        Sound.preLoadMax = preLoadMax;
        
        soundPool = new ClbSoundClip[preLoadMax];
        // Clip i is loaded from resource number i, so a pool slot and its resource share one
        // number.
        for (i = 0; i < Sound.preLoadMax; i++) {
            soundPool[i] = new ClbSoundClip();
            soundPool[i].index = (short) i;
            soundPool[i].bLoad = 0;
            loadSoundClip(i, i);
        }
        
	    for(i = 0 ; i < 17 ; i++){
	        bufferSndCnt[i] = 0;
	        bufferSndOrder[i] = 0;
	        bufferSndArr[i] = new short[25];
		}
       
        delaySnd_time = 0;
        
        sndEffCnt = 0;
	    sndEffLastIndex = 0;
	    sndVocCnt = 0;
	    sndVocLastIndex = 0;
    }

    public static void delete() {
        releaseSoundClipAll();
        ClbSound.delete();
    }

    public static boolean loadSoundClip(int index, int nRes) {
        return ClbSound.loadSoundClip(soundPool[index], nRes);
    }

    public static void releaseSoundClip(int index) {
        // Out-of-range indices are ignored, so the range and release-all loops can pass any value.
        if (index < 0 || index >= preLoadMax) {return;}
        ClbSound.releaseSoundClip(soundPool[index]);
    }

    public static void releaseSoundClipRange(int index1, int index2) {
        // Both ends are inclusive: (2, 4) releases clips 2, 3 and 4.
        while (index1 <= index2) {
            releaseSoundClip(index1++);
        }
    }

    public static void releaseSoundClipAll() {
        for (int i = 0; i < preLoadMax; i++) {
            releaseSoundClip(i);
        }
    }

    public static void stop(int channel) {
        ClbSound.stop(channel);
    }

    public static void stopAllChannel() {
        for (int i = 0; i < 17; i++) {
            ClbSound.stop(i);
        }
    }

    public static void setMute(boolean bMute) {
        ClbSound.setMute(bMute);
    }

    public static void setVolume(int newVolume) {
        ClbSound.setVolume(newVolume);
    }

    public static void setVolumeBgm(int newVolume) {
        ClbSound.setVolumeBgm(newVolume);
    }

    public static int getCurPlayingIndex(int channel) {
        return ClbSound.getCurPlayingIndex(channel);
    }

    public static void playDirect(int index, int order, boolean loop, int channel) {
        // Nothing plays while muted or at zero volume.
        if (ClbSound.getMute()) return;
        if (ClbSound.getVolume() <= 0) return;
        ClbSound.playDirect(index, order, loop, channel);
    }

    public static void play(int index, int order, boolean loop, int channel) {
    	//버퍼에 있는 소리도 날리고 차음것만 실행
        bufferSndCnt[channel] = 0;
        // Indices at or above preLoadMax have no pooled clip, so they use the direct path.
        if (index < preLoadMax) {
            ClbSound.play(soundPool[index], order, loop, channel);
        } else {
            ClbSound.playDirect(index, order, loop, channel);
        }
    }

    public static void SetSound(int index, int order, boolean loop, int channel) {
        //재생 중이고 버퍼에 더 높은 순위의 소리가 있으면 무시한다.
        //요녀석은 예약해들을 전부 취소하고 소리만 예약한다.
        if (ClbSound.getPlayState(channel) == 1 && bufferSndCnt[channel] > 0 ) {
            // A lower order than the queued priority is dropped, e.g. order 0 against a queued
            // priority of 1. Otherwise the queue is cleared and this sound is set instead.
            if (order < bufferSndOrder[channel]) {
                return;
            }
        }
        bufferSndCnt[channel] = 0;
        if (index < preLoadMax) {
            ClbSound.SetSound(soundPool[index], order, loop, channel);
        } else {
            ClbSound.SetSoundDirect(index, order, loop, channel);
        }
    }

    public static void SetSoundDelay(int index, int order, boolean loop, int channel, int delay_time) {
        delaySnd_kind = index;
        delaySnd_order = order;
        delaySnd_loop = loop;
        delaySnd_channel = channel;
        delaySnd_time = delay_time;
    }

    static int sndVocCnt, sndVocLastIndex;
    static int sndEffCnt, sndEffLastIndex;
    public static void SetEf(int index) {
        if(index < preLoadMax) {
            sndEffCnt++;
            // The counter wraps below 10,000,000 so it stays within int range. A count of 1 uses
            // channel 1, and a count of 10 uses channel 0.
            sndEffCnt %= 10000000;

            sndEffLastIndex = sndEffCnt % 10;
            SetSound(index, 0, false, sndEffLastIndex);
        } else {
            sndVocCnt++;
            sndVocCnt %= 10000000;

            // Voices take channels 10 to 15: a count of 1 gives channel 11, 5 gives 15 and 6 gives
            // 10.
            sndVocLastIndex = sndVocCnt % 6 + 10;
            SetSound(index, 0, false, sndVocLastIndex);
        }
    }

    /**
     * Picks the channel the same way SetEf(index) does and sets the sound with order 0.
     */
    public static void SetEf(int index, int order) {
        if(index < preLoadMax) {
            sndEffCnt++;
            sndEffCnt %= 10000000;
            sndEffLastIndex = sndEffCnt % 10;
            SetSound(index, 0, false, sndEffLastIndex);
        }
        else {
            sndVocCnt++;
            sndVocCnt %= 10000000;
            sndVocLastIndex = sndVocCnt % 6 + 10;
            SetSound(index, 0, false, sndVocLastIndex);
        }
    }


    public static void SetBufEf(int index, int channel) {
        try {
            // A queue holding more than 5 entries is emptied before appending, so it holds at most
            // 6 this way. A channel outside 0 to 16 throws, the exception is swallowed and nothing
            // is queued.
            if(bufferSndCnt[channel] > 5) {
                bufferSndCnt[channel] = 0;
            }
            bufferSndArr[channel][ bufferSndCnt[channel] ] = (short) index;
            bufferSndCnt[channel]++;
            bufferSndOrder[channel] = 0;
        } catch (Exception e) {
        }
    }

    public static void SetBufVoice(int kind, int ef_voice_index, int channel) {
    }

    public static void SetBufEf_array(int[] index, int size, int channel) {
        try {
            if(bufferSndCnt[channel] > 5) {
                bufferSndCnt[channel] = 0;
            }
            for(int i = 0; i < size; i++) {
                // Entries are appended after the current count, which is at most 5 here, so a
                // 25-slot row takes up to 20 of them. Going past the row end throws after the
                // earlier entries are written, and the count is then left unchanged.
                bufferSndArr[channel][ bufferSndCnt[channel] + i ] = (short) index[i];
            }
            bufferSndCnt[channel] += size;
            bufferSndOrder[channel] = 0;
        } catch (Exception e) {
        }
    }

    public static void SetBufVoice_array(int[] index, int size, int channel) {
    }


    /**
     * Plays the head of nChannel's queue on channel with the queued priority, then shifts the rest
     * forward. For example, [4, 7, 9] becomes [7, 9] with a count of 2.
     */
    public static void bufferSndplay(int nChannel, int channel) {
        int index;
        if (bufferSndCnt[nChannel] <= 0) return;
        index = (int) bufferSndArr[nChannel][0];
        if (index < preLoadMax) {
            ClbSound.play(soundPool[index], bufferSndOrder[nChannel], false, channel);
        } else {
            ClbSound.playDirect(index, bufferSndOrder[nChannel], false, channel);
        }
        bufferSndCnt[nChannel]--;
        if (bufferSndCnt[nChannel] > 0) {
            System.arraycopy(bufferSndArr[nChannel], 1, bufferSndArr[nChannel], 0, bufferSndCnt[nChannel]);
        }
    }

    public static void SoundControl() {
        ClbSound.SoundControl();
        // Only channels whose sound has finished (play state 0) take their next queued entry, so
        // queued sounds play one after another.
        for (int i = 0; i < 17; i++) {
            if (bufferSndCnt[i] > 0) {
                //음이 끝났다면...
                if (ClbSound.getPlayState(i) == 0) {
                    bufferSndplay(i, i);
                }
            }
        }

        if (delaySnd_time > 0) {
            delaySnd_time--;
            // A delay of n fires on the nth call after it is set. A delay of 0 never fires.
            if (delaySnd_time == 0) {
                // Channels below 16 fire through SetEf, which picks its own rotating channel and
                // does not use the stored order or loop. Channel 16 and above are set exactly as
                // stored.
                if (delaySnd_channel < 16) {
                    SetEf(delaySnd_kind);
                } else {
                    SetSound(delaySnd_kind, delaySnd_order, delaySnd_loop, delaySnd_channel);
                }
            }
        }
    }

    public static int getBufferSndCount(int channel) {
        return bufferSndCnt[channel];
    }

    public static void setVibration(int mode) {
        ClbSound.setVibration(mode);
    }

    public static void VibrationSet(int mode, int level) {
        ClbSound.VibrationSet(mode, level);
    }

    public static int getVibration() {
        return ClbSound.getVibration();
    }

    public static float getVolume() {
        return ClbSound.getVolume();
    }

    public static float getVolumeBgm() {
        return ClbSound.getVolumeBgm();
    }

    public static boolean checkEffectSnd() {
        // False only when the effect volume is exactly zero.
        if (ClbSound.getVolume() == 0.0f) {
            return false;
        }
        return true;
    }

    public static boolean checkBgmSnd() {
        if (ClbSound.getVolumeBgm() == 0.0f) {
            return false;
        }
        return true;
    }

    public static boolean checkVoiceSnd() {
        if (ClbSound.getVolumeVoice() == 0.0f) {
            return false;
        }
        return true;
    }

    public static int getLastSoundIndex(int channel) {
        return ClbSound.getLastSoundIndex(channel);
    }

    public static int getSndMaxCnt_Index() {
        return preLoadMax;
    }

    public static int getSndMaxCnt_Clip() {
        // A fixed count that does not depend on preLoadMax.
        return 298;
    }
}
