package com.norrotix.main;

import com.norrotix.model.MassMemberOrderedModel;

import java.util.Comparator;

/**
 * Orders ordinary members by pinyin; a null pinyin sorts first, and two null pinyins are ordered
 * by identity, so those members never collapse into one.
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
		} else if (lhs.getMemberNamePinyin() != null) {
			return 1;
		} else if (rhs.getMemberNamePinyin() != null) {
			return -1;
		} else {
			return Integer.compare(System.identityHashCode(lhs),
					System.identityHashCode(rhs));
		}
	}

	@Override
	public int compare(MassMemberOrderedModel lhs, MassMemberOrderedModel rhs) {
		return comparePinyin(lhs, rhs);
	}

}
