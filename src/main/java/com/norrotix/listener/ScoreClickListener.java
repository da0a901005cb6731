package com.norrotix.listener;

import android.view.View;

import com.norrotix.model.ScoreModel;

/**
 * Implemented by whoever handles a tap on a score and its view.
 */
public interface ScoreClickListener {
    /**
     * 点击评分回调
     * @param score 评分对象
     * @param view 对应视图　
     */
    public void onScoreClick(ScoreModel score, View view);

}
