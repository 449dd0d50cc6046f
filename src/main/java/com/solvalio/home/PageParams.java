/*
 * Plain holder for paging request values: a cursor, a page index and a page size; the cursor can
 * be set but not read here.
 */
package com.solvalio.home;

public class PageParams {
	private String cursor;
	private int pageIndex;
	private int pageSize;
	
	public void setCursor(String cursor) {
		this.cursor = cursor;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
	
}
