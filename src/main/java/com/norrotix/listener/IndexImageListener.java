/*
 * Callback receiving the IndexImageModel of a clicked image.
 */
package com.norrotix.listener;

import com.norrotix.model.IndexImageModel;

public interface IndexImageListener {

    public void onImageClick(IndexImageModel indexImage);
}
