/*
 * Wraps a server reply made of a code, a message and a data string holding JSON, all parsed with
 * fastjson. newInstance builds the wrapper from raw reply text. getObject or getArray then decode
 * data into typed values, and success compares the code with HTTP 200.
 */
package com.weltelix.gxtapp.entity;

import com.alibaba.fastjson.JSON;

import com.weltelix.gxtapp.core.Logger;

import org.apache.http.HttpStatus;

import java.util.List;

public class ApiResult{
	private int code;
	private String msg;
	private String data;//json对象
	
	public static ApiResult newInstance(String json) {
		ApiResult result=null;
		try {
			result=JSON.parseObject(json,ApiResult.class);
		} catch (Exception e) {
			Logger.createLog().e(e);
		}
		// If parsing throws or yields null, an empty instance with code 0 is returned, so callers
		// get a result whose success() is false instead of null.
		return result!=null?result:new ApiResult();
	}
	
	/**
	 * 解析对象数组
	 * @return 当解析出错或者数据为空，返回null
	 */
	public <T> List<T> getArray(Class<T> clazz){
		List<T> array=null;
		try {
			array=JSON.parseArray(data, clazz);
		} catch (Exception e) {
			Logger.createLog().e(e);
		}
		return array;
	}
	
	public int getCode() {
		return code;
	}
	
	public String getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * 解析对象
	 */
	public <T> T getObject(Class<T> clazz){
		T obj=null;
		try {
			obj=JSON.parseObject(data, clazz);
		} catch (Exception e) {
			Logger.createLog().e(e);
		}
		return obj;
	}
	
	public void setCode(int code) {
		this.code = code;
	}
	public void setData(String data) {
		this.data = data;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}

	public boolean success(){
		return this.code==HttpStatus.SC_OK;
	}
}
