/*
 * Login sources, where local registration has id 1 and QQ login has id 2, each with a description.
 */
package com.weltelix.gxtapp.common.enums;

public enum LoginSource {
	FROM_REGISTER(1,"本地注册"),FROM_QQ(2,"QQ登录");
	
	private Integer id;
	private String desc;
	private LoginSource(int id,String desc){
		this.id=id;
		this.desc=desc;
	}
	public String getDesc() {
		return desc;
	}

	public Integer getId() {
		return id;
	}
}
