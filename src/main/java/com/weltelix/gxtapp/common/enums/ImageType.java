/*
 * Image kinds, each carrying a public rounded flag fixed by its constructor.
 */
package com.weltelix.gxtapp.common.enums;

public enum ImageType {
	GOOD_ICON(false),Bond_ICON(true),STORE_ICON(true),GOOD_DETAIL(false),AD(false);
	public boolean rounded;
	private ImageType(boolean rounded){
		this.rounded=rounded;
	}
}
