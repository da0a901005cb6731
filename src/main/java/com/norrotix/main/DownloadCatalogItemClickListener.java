/*
 * Handles a tap on a download catalog row. A catalog in State.SUCCESS is serialized into a Bundle
 * and opens LocalPlayerActivity. Any other state hands the catalog to the adapter's a() and
 * redraws the list.
 */
package com.norrotix.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norrotix.model.CatalogModel;
import com.lidroid.xutils.http.HttpHandler.State;

class DownloadCatalogItemClickListener implements AdapterView.OnItemClickListener {
    final DownloadCatalogActivity activity;

    DownloadCatalogItemClickListener(DownloadCatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The tap position indexes catalogs directly, so the list rows must line up one-to-one
        // with that list.
        CatalogModel catalog = this.activity.catalogs.get(arg2);
        if (catalog.getState().equals(State.SUCCESS)) {
            // 序列化传递前清除handler
            catalog.setHandler(null);
            // 跳转到播放页面
            Intent intent = new Intent(this.activity.context,
                    LocalPlayerActivity.class);
            Bundle bundle = new Bundle();
            // The key is CatalogModel's canonical name, and the receiving screen must read the
            // extra under that same key.
            bundle.putSerializable(CatalogModel.class.getCanonicalName(),
                    catalog);
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        } else {
            this.activity.adapter.a(catalog);
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
