/*
 * Holds one access point configuration as plain mutable String fields, with a getter and setter
 * for each. Nothing is parsed or validated, so ports and codes stay as text, and every field reads
 * as null until it is set. The fields have package access, so classes in this package can read or
 * write them directly, while code elsewhere must use the accessors.
 */
package com.weltelix.gxtapp.apn;

/**
 * Apn信息
 *
 */
public class ApnInfo {
	/**
	 * 配置ID
	 */
	String apnId;
	/**
	 * 名称
	 */
	String name;
	/**
	 * Kept apart from mcc and mnc, and no method here derives one from the others, so callers must
	 * keep the three consistent themselves.
	 */
	String numeric;
	String mcc;
	String mnc;
	/**
	 * APN接入点名称
	 */
	String apn;
	String user;
	String server;
	/**
	 * Held as plain text and returned unchanged by getPassword.
	 */
	String password;
	/**
	 * 代理服务器
	 */
	String proxy;
	/**
	 * 代理服务器端口
	 */
	String port;
	/**
	 * The MMS proxy and port are separate from proxy and port above. Like them, the port is a
	 * String, so an empty or non-numeric value is accepted as is.
	 */
	String mmsproxy;
	String mmsport;
	/**
	 * MMSCMultimedia Messaging Service Centre，多媒体消息服务中心的简称
	 */
	String mmsc;
	/**
	 * 身份验证类型：加密方式
	 */
	String authtype;
	/**
	 * APN的公共消息类型
	 */
	String type;
	/**
	 * 当前使用
	 */
	String current;

	public String getApn() {
		return this.apn;
	}

	public String getApnId() {
		return this.apnId;
	}

	public String getAuthtype() {
		return this.authtype;
	}

	public String getCurrent() {
		return this.current;
	}

	public String getMcc() {
		return this.mcc;
	}

	public String getMmsc() {
		return this.mmsc;
	}

	public String getMmsport() {
		return this.mmsport;
	}

	public String getMmsproxy() {
		return this.mmsproxy;
	}

	public String getMnc() {
		return this.mnc;
	}

	public String getName() {
		return this.name;
	}

	public String getNumeric() {
		return this.numeric;
	}

	public String getPassword() {
		return this.password;
	}

	public String getPort() {
		return this.port;
	}

	public String getProxy() {
		return this.proxy;
	}

	public String getServer() {
		return this.server;
	}

	public String getType() {
		return this.type;
	}

	public String getUser() {
		return this.user;
	}

	public void setApn(String apn) {
		this.apn = apn;
	}

	public void setApnId(String apnId) {
		this.apnId = apnId;
	}

	public void setAuthtype(String authtype) {
		this.authtype = authtype;
	}

	public void setCurrent(String current) {
		this.current = current;
	}

	public void setMcc(String mcc) {
		this.mcc = mcc;
	}

	public void setMmsc(String mmsc) {
		this.mmsc = mmsc;
	}

	public void setMmsport(String mmsport) {
		this.mmsport = mmsport;
	}

	public void setMmsproxy(String mmsproxy) {
		this.mmsproxy = mmsproxy;
	}

	public void setMnc(String mnc) {
		this.mnc = mnc;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumeric(String numeric) {
		this.numeric = numeric;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public void setProxy(String proxy) {
		this.proxy = proxy;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUser(String user) {
		this.user = user;
	}
}
