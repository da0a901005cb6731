package com.norrotix.main;

import com.norrotix.model.MassMemberOrderedModel;

import java.util.Comparator;

/**
 * Orders ordinary members by pinyin; when either pinyin is null it returns -1, so those members
 * never collapse into one.
 */
class MemberPinyinSecondComparator implements Comparator<MassMemberOrderedModel> {
	
	final MassGroupMemberSortTask sorter;
	
	MemberPinyinSecondComparator(MassGroupMemberSortTask sorter) {
		this.sorter = sorter;
	}

	public int comparePinyin(MassMemberOrderedModel lhs, MassMemberOrderedModel rhs) {
		if (lhs.getMemberNamePinyin() != null
				&& rhs.getMemberNamePinyin() != null) {
			return lhs.getMemberNamePinyin().compareTo(
					rhs.getMemberNamePinyin());
		} else {
			return -1;
		}
	}

	@Override
	public int compare(MassMemberOrderedModel lhs, MassMemberOrderedModel rhs) {
		return comparePinyin(lhs, rhs);
	}

}
