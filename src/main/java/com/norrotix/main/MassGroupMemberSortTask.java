/*
 * Builds the sectioned member list for the group member screen from activity.memberList. Each
 * member is wrapped, given the pinyin of its name and a section key, and added to one of two sets
 * ordered by pinyin. The admin set is then copied ahead of the ordinary set into activity.members.
 * That list backs a new adapter, and the scroll listener reads its section keys.
 */
package com.norrotix.main;

import com.norrotix.adapter.MassMemberOrderedAdapter;
import com.norrotix.model.MassMemberModel;
import com.norrotix.model.MassMemberOrderedModel;
import com.norrotix.util.PinyinUtil;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

class MassGroupMemberSortTask implements Runnable {
	
	final MassGroupMemberActivity activity;
	
	MassGroupMemberSortTask(MassGroupMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The TreeSets keep each group ordered by its comparator as members are added, so no
		// separate sort step is needed.
		Set<MassMemberOrderedModel> admins = new TreeSet<MassMemberOrderedModel>(
				new MemberPinyinComparator(this));
		Set<MassMemberOrderedModel> members = new TreeSet<MassMemberOrderedModel>(
				new MemberPinyinSecondComparator(this));
		for (MassMemberModel m : this.activity.memberList) {
			MassMemberOrderedModel orderedModel = new MassMemberOrderedModel(
					m);
			String pinyin = PinyinUtil.toPinyin(m.getMemberName());
			orderedModel.setMemberNamePinyin(pinyin);
			
			// Member types other than "0" and "1" are grouped under the admin header
			if (!"0".equals(orderedModel.getMemberType())
					&& !"1".equals(orderedModel.getMemberType())) {
				orderedModel.setMemberNameCompareStr("\u7ba1\u7406\u5458");
				admins.add(orderedModel);
			} else {
				// Only a non-empty pinyin yields a key; for example, "zhang" gives "Z". Otherwise
				// the compare string is not set here.
				if (pinyin != null && pinyin.length() > 0) {
					orderedModel.setMemberNameCompareStr(String
							.valueOf(Character.toUpperCase(pinyin.charAt(0))));
				}
				members.add(orderedModel);
			}
		}
		
		// Copying the admins first puts every admin entry ahead of every ordinary member in the
		// list that the adapter and the scroll listener index into.
		this.activity.members = new ArrayList<MassMemberOrderedModel>(admins);
		this.activity.members.addAll(members);

		this.activity.memberAdapter = new MassMemberOrderedAdapter(
				this.activity, this.activity.members);
		this.activity.memberListView.setAdapter(this.activity.memberAdapter);
		// The scroll listener is attached only after members has been rebuilt, because it indexes
		// into that list.
		this.activity.memberListView.setOnScrollListener(this.activity.scrollListener);
	}

}
