package com.norrotix.scan;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.norrotix.main.R;

import java.io.Closeable;
import java.io.IOException;

/**
 * 扫描成功后的提示音
 */
public final class BeepPlayer implements
        // 提示音播放完成监听器
        MediaPlayer.OnCompletionListener,
        // 提示音播放失败监听器
        MediaPlayer.OnErrorListener,
        // 资源关闭接口
        Closeable {
    /**
     * Scan beep player. A player is created only while the ringer mode is normal, and playBeep does
     * nothing in silent or vibrate mode.
     */
    private final Activity activity;
    private MediaPlayer player;

    /**
     * 构造器
     * @param act Activity
     */
    public BeepPlayer(Activity act) {
        activity = act;
        player = null;
        initPlayer();
    }

    /**
     * 判断是否播放音效
     * @param context Context
     * @return 铃声模式为正常模式时返回true
     */
    private static boolean isRingerNormal(Context context) {
        return ((AudioManager)context.getSystemService(Context.AUDIO_SERVICE))
                // 判断铃声模式为正常模式
                .getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    /**
     * 创建音效播放器
     *
     * @param context   Context
     * @return          音效播放器
     */
    private MediaPlayer createPlayer(Context context) {
        // Returns null if the resource cannot be loaded, after releasing the half-built player.
        // Callers must allow for a null player.
        final MediaPlayer.OnErrorListener errorListener = this;
        final MediaPlayer mp = new MediaPlayer();
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.setOnCompletionListener(this);
        mp.setOnErrorListener(errorListener);
        try {
            final AssetFileDescriptor descriptor = context.getResources().openRawResourceFd(R.raw.beep);
            try {
                // 播放的资源
                mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                        descriptor.getLength());
            } finally {
                // The descriptor is closed whether or not setDataSource succeeds.
                descriptor.close();
            }

            // 播放的音量大小
            mp.setVolume(0.1f, 0.1f);
            mp.prepare();
            return mp;
        } catch (final IOException ioe) {
            mp.release();
            return null;
        }
    }

    /**
     * 初始化播放器
     */
    public synchronized void initPlayer() {
        // Does nothing in silent or vibrate mode, or when a player already exists, so repeated
        // calls create at most one player.
        if (!isRingerNormal(activity)){
            return;
        }
        if (player != null){
            return;
        }

        // Makes the hardware volume keys control the stream the beep plays on.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        player = createPlayer(activity);
    }

    /**
     * 播放提示音
     */
    public synchronized void playBeep() {
        if (player != null && isRingerNormal(activity)){
            player.start();
        }
    }

    /**
     * 释放播放器资源
     */
    @Override
    public synchronized void close() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * 播放提示音结束
     *
     * @param mp MediaPlayer
     */
    @Override
    public void onCompletion(final MediaPlayer mp) {
        // 播放位移
        mp.seekTo(0);
    }

    /**
     * 播放提示音失败
     *
     * @param mp MediaPlayer
     * @param what  Error type {@link MediaPlayer#MEDIA_ERROR_UNKNOWN},
     *              {@link MediaPlayer#MEDIA_ERROR_SERVER_DIED}
     * @param extra an extra code, specific to the error. Typically
     *              implementation dependant.
     * @return      true if the method handled the error, false if it didn't.
     *              Returning false, or not having an OnErrorListener at all, will
     *              cause the OnCompletionListener to be called.
     */
    @Override
    public synchronized boolean onError(final MediaPlayer mp,
                                        final int what,
                                        final int extra) {
        // When the media server dies, the activity is finished. For other errors the player is
        // rebuilt. Returning true keeps onCompletion from being called.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            activity.finish();
            return true;
        }

        // 释放播放器资源
        mp.release();
        player = null;

        // 重新创建播放器
        initPlayer();
        return true;
    }

}
