/*
 * Plays a downloaded chapter video full screen. onCreate reads a CatalogModel from the intent
 * extras and closes the page if it is missing; otherwise it wraps the chapter's saved file path in
 * a new VideoModel and hands it to the layout's Player, which onDestroy releases.
 */
package com.norrotix.main;

import android.app.Activity;
import android.os.Bundle;

import com.norrotix.media.Player;
import com.norrotix.model.CatalogModel;
import com.norrotix.model.VideoModel;
import com.umeng.analytics.MobclickAgent;

public class LocalPlayerActivity extends Activity {

    private Player player;// 播放器界面
    private CatalogModel catalog;// 章节数据

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        player = (Player) findViewById(R.id.local_player);
        player.setFullScreen(true);

        // Only the file save path is copied into the VideoModel; the player gets no other chapter
        // data.
        VideoModel video = new VideoModel();
        video.setFileSavePath(catalog.getFileSavePath());
        player.setLocalVideoData(video);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_local_player);

        catalog = (CatalogModel) getIntent().getExtras().getSerializable(
                CatalogModel.class.getName());
        if (null == catalog) {
            finish();
            return;
        }

        initPlayer();
    }

    @Override
    protected void onDestroy() {
        // The player is null when onCreate finished early without a catalog, since initPlayer then
        // never ran.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("LocalPlayerActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("LocalPlayerActivity");
    }
}
