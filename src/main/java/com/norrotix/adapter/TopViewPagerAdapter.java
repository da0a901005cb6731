/*
 * Runs a looping strip of images. populateViews builds one clickable ImageView per image model,
 * and the pager walks a huge position range that wraps onto those views. Because one view serves
 * many positions, instantiateItem moves a view into the pager and records its position, and
 * destroyItem detaches it only if it still serves the position being destroyed. updateImages
 * rebuilds the views and forces every page to be recreated.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrotix.listener.IndexImageListener;
import com.norrotix.main.BaseApp;
import com.norrotix.model.IndexImageModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopViewPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
    // the position each attached view currently serves
    private Map<View, Integer> viewPositions = new HashMap<View, Integer>();
    private LayoutInflater inflater;
    public List<IndexImageModel> images;
    IndexImageListener listener;
    
    public TopViewPagerAdapter(Context context, List<IndexImageModel> images, IndexImageListener listener) {
		this.context = context;
		this.images = images;
		this.listener = listener;
		populateViews();
	}

	// effectively endless paging; positions wrap around the image views
	@Override
	public int getCount() {
		return imageViews.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
	    Log.i("instance", "--"+position);
	    
	    // A position maps to view position % size. With 3 images, position 7 gives view 1. An
	    // empty image list has no pages, so the modulo never meets a zero size.
	    ImageView imgView = imageViews.get(position % imageViews.size());
	    // A view can have only one parent, and it may still be attached for another position that
	    // maps to it, such as 1 and 4 with three images, so it is detached first.
	    ViewGroup parent = (ViewGroup) imgView.getParent();
        if (parent != null) {
        	parent.removeView(imgView);
        }
        container.addView(imgView);
        // Recording the newest position lets destroyItem tell a stale destroy from a current one.
        viewPositions.put(imgView, position);
        
        // The image list and the view list share indexes because populateViews builds exactly one
        // view per image.
        BaseApp.imageLoader.displayImage(images.get(position % imageViews.size()).getImageUrl(), imgView, 
        		BaseApp.exactRgbImageOptions);
		return imgView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
	    Log.i("destroy", "--"+position);
		View view = (View) object;
		Integer current = viewPositions.get(view);
		// If the view has already moved to a new position, say from 1 to 4, destroying position 1
		// leaves it in place and keeps its record.
		if (current != null && current.intValue() == position) {
			((ViewPager) container).removeView(view);
			viewPositions.remove(view);
		}
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged recreate all pages, which updateImages needs
		// after it swaps the views.
		return POSITION_NONE;
	}

	public void updateImages(List<IndexImageModel> images) {
		this.images = images;
		// The views are rebuilt before the notify so that the recreated pages come from the new
		// list.
		populateViews();
		notifyDataSetChanged();
	}
	
	public void populateViews() {
		if (inflater == null) {
			inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		// one view per image; drop the views of a previous list
		imageViews.clear();
		for (int i = 0; i < this.images.size(); i++) {
		    ImageView imgView = new ImageView(context);
		    imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViews.add(imgView);
			final int index = i;
			// The handler reads the images field at click time, at the index captured here, and
			// does nothing when there is no listener.
			imgView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(listener!=null){
						listener.onImageClick(images.get(index));
					}
				}
			});
		}
	}
}
