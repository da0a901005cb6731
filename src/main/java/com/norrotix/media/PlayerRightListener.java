package com.norrotix.media;

/**
 * 全屏模式右侧面板事件处理器
 */
public interface PlayerRightListener {
}
