package com.lantelin.common.bean;

import java.util.List;

/**
 * An answer shown in a list. Paged lists return the page here; the others return null and fill
 * their adapter themselves.
 */
public abstract class ListBean extends BaseBean {
	public abstract List getDataList();
}
