/*
 * Backs a list of albums, where each row shows an album's cover, name, photo count and creation
 * date, read from a MassAlbumModel at the row's position. getView inflates album_item only for a
 * new row and caches its four child views in an AlbumHolder stored as the view's tag. Recycled
 * rows skip the lookups and only rebind their data.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotix.R;
import com.norrotix.main.BaseApp;
import com.norrotix.model.MassAlbumModel;

import java.util.List;

public class AlbumAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw list in which every element must be a MassAlbumModel, since getView casts without
     * checking.
     */
    private List albums;

    public AlbumAdapter(Context context, List albums) {
        super();
        this.context = context;
        this.albums = albums;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return albums != null ? albums.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.album_item, null);
            holder = new AlbumHolder();
            holder.coverView = (ImageView) convertView
                    .findViewById(R.id.fingertip_album_cover);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.fingertip_album_name);
            holder.countView = (TextView) convertView
                    .findViewById(R.id.fingertip_album_count);
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.fingertip_album_date);
            convertView.setTag(holder);
        } else {
            holder = (AlbumHolder) convertView.getTag();
        }
        MassAlbumModel item = (MassAlbumModel) albums.get(position);

        BaseApp.imageLoader.a(
                item.getAlbumCoverImageUrl(), holder.coverView, BaseApp.exactImageOptions);
        holder.nameView.setText(item.getAlbumName());
        // The count is followed by a fixed unit suffix.
        holder.countView.setText(item.getAlbumPhotoCount() + "张");
        holder.dateView.setText(item.getAlbumCreateDate());
        return convertView;
    }
}
