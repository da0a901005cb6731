/*
 * Lists every member of a group in two blocks, each ordered by the pinyin of the member's name. A
 * floating label shows the section of the topmost visible row. Both the group and the member list
 * must arrive as intent extras, or the activity finishes. loadOrderedMembers builds
 * orderedMembers, the adapter and the scroll listener in one posted task. onScroll then reads
 * orderedMembers by the list's first visible position, so the list and the adapter must keep the
 * same order.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrotix.adapter.MassMemberOrderedAdapter;
import com.norrotix.model.MassInfoModel;
import com.norrotix.model.MassMemberModel;
import com.norrotix.model.MassMemberOrderedModel;
import com.norrotix.ui.TitleView;
import com.norrotix.util.PinyinUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class MassGroupMemberActivity extends Activity {
	
	private MassInfoModel massInfo;
	private List<MassMemberModel> members;
	/**
	 * The block of members whose type is not "0" or "1", followed by the block of those that are.
	 * This is the exact row order of the adapter, and onScroll indexes it by list position.
	 */
	private List<MassMemberOrderedModel> orderedMembers;
	
	private ListView memberListView;
	private MassMemberOrderedAdapter memberAdapter;
	private View orderedLayer;
	private TextView layerLabel;
	
	/**
	 * Created with the activity on the main thread, so work posted to it runs there after onCreate
	 * returns.
	 */
	private Handler handler = new Handler();
	
	private void initTitleBar() {
		TitleView titleView = new TitleView(this);
		titleView.setTitle("社团成员");
		
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(titleView);
	}
	
	private void bindViews() {
		memberListView = (ListView) findViewById(R.id.mass_member_list_view);
		orderedLayer = findViewById(R.id.mass_member_ordered_layer);
		layerLabel = (TextView) findViewById(R.id.mass_member_layer_label);
	}
	
	private void loadOrderedMembers() {
		
		// Runs after onCreate has returned, so the list is filled on a later pass of the main loop
		// rather than inside onCreate itself.
		Runnable runnable = new Runnable() {
			
			@Override
			public void run() {
				
				// A TreeSet treats a zero compare result as a duplicate and keeps only one. Ties
				// must therefore fall back to member id, or members with the same name would
				// vanish.
				Set<MassMemberOrderedModel> adminSet = new TreeSet<MassMemberOrderedModel>(new Comparator<MassMemberOrderedModel>() {

					@Override
					public int compare(MassMemberOrderedModel m1,
							MassMemberOrderedModel m2) {
						// A missing pinyin sorts first, and such members are told apart by the
						// member id, so none is dropped from the set.
						if (m1.getMemberNamePinyin() == null || m2.getMemberNamePinyin() == null) {
							return m1.getMemberNamePinyin() != null ? 1 : m2.getMemberNamePinyin() != null ? -1
									: m1.getMemberId().compareTo(m2.getMemberId());
						}
						int byPinyin = m1.getMemberNamePinyin().compareTo(m2.getMemberNamePinyin());
						// names that read alike are kept apart by the member id
						return byPinyin != 0 ? byPinyin : m1.getMemberId().compareTo(m2.getMemberId());
					}
				});
				
				// Same ordering as adminSet, applied to members whose type is "0" or "1".
				Set<MassMemberOrderedModel> partrySet = new TreeSet<MassMemberOrderedModel>(new Comparator<MassMemberOrderedModel>() {

					@Override
					public int compare(MassMemberOrderedModel m1,
							MassMemberOrderedModel m2) {
						if (m1.getMemberNamePinyin() == null || m2.getMemberNamePinyin() == null) {
							return m1.getMemberNamePinyin() != null ? 1 : m2.getMemberNamePinyin() != null ? -1
									: m1.getMemberId().compareTo(m2.getMemberId());
						}
						int byPinyin = m1.getMemberNamePinyin().compareTo(m2.getMemberNamePinyin());
						// names that read alike are kept apart by the member id
						return byPinyin != 0 ? byPinyin : m1.getMemberId().compareTo(m2.getMemberId());
					}
				});

				for (MassMemberModel member : members) {
					MassMemberOrderedModel orderedMember = new MassMemberOrderedModel(member);
					String pinyin = PinyinUtil.convertToPinyin(member.getMemberName());
					orderedMember.setMemberNamePinyin(pinyin);
					
					// Types "0" and "1" get an uppercase section letter from their pinyin: "zhang
					// san" gives "Z". A null or empty pinyin leaves the section text unset. Every
					// other type shares one fixed section label.
					if (("0".equals(orderedMember.getMemberType()) || "1".equals(orderedMember.getMemberType()))) {
						if (pinyin != null && pinyin.length() > 0) {
							orderedMember.setMemberNameCompareStr(String.valueOf(Character.toUpperCase(pinyin.charAt(0))));
						}
						partrySet.add(orderedMember);
					} else {
						orderedMember.setMemberNameCompareStr("管理员");
						adminSet.add(orderedMember);
					}
				}
				
				// Copying adminSet first puts that block at the top of the list, with each block
				// keeping its comparator order.
				orderedMembers = new ArrayList<MassMemberOrderedModel>(adminSet);
				orderedMembers.addAll(partrySet);
				
				memberAdapter = new MassMemberOrderedAdapter(MassGroupMemberActivity.this, orderedMembers);
				memberListView.setAdapter(memberAdapter);
				memberListView.setOnScrollListener(scrollListener);
			}
		};
		
		handler.post(runnable);
	}
	
	AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// The overlay is shown on the first scroll callback and is never hidden here.
			orderedLayer.setVisibility(View.VISIBLE);
			// Guards the index before the lookup, because the list may report a position outside
			// orderedMembers.
			if (firstVisibleItem < 0 || firstVisibleItem >= orderedMembers.size()) {
				return;
			}
			MassMemberOrderedModel orderedModel = orderedMembers.get(firstVisibleItem);
			layerLabel.setText(orderedModel.getMemberNameCompareStr());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_mass_group_member);
		
		// The member list is cast unchecked from the Serializable extra. A missing extra leaves it
		// null, and the check below finishes the activity.
		if (getIntent() != null && getIntent().getExtras() != null) {
			massInfo = (MassInfoModel) getIntent().getExtras().getSerializable(MassInfoModel.class.getName());
			members = (List<MassMemberModel>) getIntent().getExtras().getSerializable("massMemberList");
		}
		
		if (massInfo == null || members == null) {
			finish();
			return;
		}
		
		initTitleBar();
		bindViews();
		loadOrderedMembers();
	}
	
	/**
	 * Pairs the analytics session with a page named after this class, so onPause ends what
	 * onResume started.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("MassGroupMemberActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("MassGroupMemberActivity");
	}
}
