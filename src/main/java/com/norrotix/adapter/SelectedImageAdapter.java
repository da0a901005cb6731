/*
 * Holds the images picked for a post and shows them as a grid of thumbnails with an add cell at
 * the end. addImage decodes each file at reduced size and appends the file and bitmap to two
 * parallel lists. removeImage takes both out at the same index and recycles the bitmap. Below nine
 * images a trailing add cell calls the listener's onStart, and image cells pass their position to
 * its onProgress.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norrotix.R;
import com.norrotix.callback.ProgressListener;
import com.norrotix.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class SelectedImageAdapter extends BaseAdapter {
    private Context context;
    private List imageFiles;
    /**
     * Decoded thumbnails, index-aligned with imageFiles; every add and remove touches both lists.
     */
    private List bitmaps;
    /**
     * The add cell is inflated once and returned for the last position on every later call.
     */
    private View addButtonView;

    ProgressListener listener;

    public SelectedImageAdapter(Context context, ProgressListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        this.imageFiles = new ArrayList();
        this.bitmaps = new ArrayList();
    }

    public List getImageFiles() {
        return imageFiles;
    }

    public void removeImage(int index) {
        if (index >= 0 && index < getCount()) {
            imageFiles.remove(index);
            // Recycles the removed bitmap to free its pixels at once, while file and bitmap
            // indices stay aligned.
            Bitmap b = (Bitmap) bitmaps.remove(index);
            if (b != null) {
                b.recycle();
            }
            notifyDataSetChanged();
        }
    }

    public void addImage(File imageFile) {
        try {
            FileInputStream inputStream = new FileInputStream(imageFile);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at a quarter of each dimension, one sixteenth of the pixels, so a 4000x3000
            // photo becomes 1000x750.
            options.inSampleSize = 4;
            Bitmap img = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            // A file the decoder cannot read yields null, which is reported by toast and adds
            // nothing.
            if (img == null) {
                FileUtil.showToast(context, "读取图片信息失败！");
                return;
            }

            // Both lists grow only after a successful decode, so they keep the same length.
            imageFiles.add(imageFile);
            bitmaps.add(img);
            notifyDataSetChanged();
        } catch (Exception ex) {
            FileUtil.showToast(context, "读取图片信息失败！");
        }
    }

    // 最多添加九张图片
    @Override
    public int getCount() {
        // One more than the image count for the add cell, then one less at ten: 3 images give 4
        // cells, and 9 images give 9 with no add cell.
        int count = imageFiles != null ? imageFiles.size() + 1 : 1;
        if (count >= 10) {
            count--;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        int count = getCount();
        // The last cell is the add button only while fewer than nine images are picked, so it
        // returns null instead of a file.
        if (position == count - 1 && imageFiles.size() < 9) {
            return null;
        } else {
            return imageFiles.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int size = imageFiles != null ? imageFiles.size() : 0;

        // At nine images every position is an image cell and the add cell is gone.
        if (size >= 9) {
            ImageHolder holder;
            // A recycled view may be the cached add cell, which has no tag, so only tagged views
            // are reused as image cells.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ImageHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.chat_publish_image_item, null);
                holder = new ImageHolder();
                holder.avatarView = (ImageView) convertView
                        .findViewById(R.id.fingertip_chat_publish_image);
                holder.deleteView = (ImageView) convertView
                        .findViewById(R.id.fingertip_chat_publish_image_remove);
                convertView.setTag(holder);
            }
            Bitmap b = (Bitmap) bitmaps.get(position);
            if (listener != null) {
                holder.deleteView
                        .setOnClickListener(new ImageRemoveListener(this, position));
            }
            holder.avatarView.setImageBitmap(b);
        } else {
            // Below nine images the last position is the add cell; with 3 images that is position
            // 3.
            if (position == getCount() - 1) {
                if (addButtonView == null) {
                    addButtonView = LayoutInflater.from(context).inflate(
                            R.layout.chat_select_image_item, null);
                    ImageView addButton = (ImageView) addButtonView.findViewById(R.id.fingertip_chat_select_image);
                    if (listener != null) {
                        // The add handler is attached only when the cell is first inflated, and
                        // only if a listener exists.
                        addButton.setOnClickListener(new AddImageListener(this));
                    }
                }
                convertView = addButtonView;
            } else {
                ImageHolder holder;
                if (convertView != null && convertView.getTag() != null) {
                    holder = (ImageHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.chat_publish_image_item, null);
                    holder = new ImageHolder();
                    holder.avatarView = (ImageView) convertView
                            .findViewById(R.id.fingertip_chat_publish_image);
                    holder.deleteView = (ImageView) convertView
                            .findViewById(R.id.fingertip_chat_publish_image_remove);
                    convertView.setTag(holder);
                }
                Bitmap b = (Bitmap) bitmaps.get(position);
                if (listener != null) {
                    holder.deleteView
                            .setOnClickListener(new ImagePreviewListener(this, position));
                }
                holder.avatarView.setImageBitmap(b);
            }
        }
        return convertView;
    }
}
