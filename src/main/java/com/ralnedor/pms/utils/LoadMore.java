/*
 * Keeps paging state for a list that is loaded one page at a time. Callers reset it with inItData,
 * then pass each server reply to one of the isComplete overloads. Every overload ends in the
 * private isComplete, which stores the page fields and, while pages remain, moves pageNo on to the
 * next page to request and raises isLoad. hasMore reads that flag silently, while isLoad also
 * shows a toast when nothing is left.
 */
package com.ralnedor.pms.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.bean.ResultList;
import com.ralnedor.pms.bean.ResultObj;

public class LoadMore {

	public LoadMore(Context context) {

	}

	/**
	 * Only stored and read through its accessors; inItData sets it back to zero.
	 */
	private int listSize;

	/**下拉是否超过分页订单计算*/
	private boolean isLoad =false;

	/**总页数*/
	private int totalPage;

	/**每页条数*/
	private int pageSize;

	/**总条数*/
	private int totalRecord;

	/**当前页*/
	private int pageNo;

	/**是否有更多*/
	public boolean hasMore(){
		return isLoad;
	}

	/**是否可以加载*/
	public boolean isLoad() {
		// Calling this has a visible side effect when no page is left; use hasMore for a silent
		// check.
		if (!isLoad) {
			ToastUtil.showToast("没有更多数据!");
			return false;
		}
		return true;
	}

	/**重写初始化数据*/
	public void inItData(){
		// isLoad and totalPage are not reset here, so hasMore keeps its last value until the next
		// isComplete.
		this.pageNo = 1;
		listSize = 0;
	}

	public int getListSize() {
		return listSize;
	}

	public void setListSize(int listSize) {
		this.listSize = listSize;
	}

	public void isComplete(ResultList result){
		if (null != result)
			isComplete(result.getPageNo(), result.getTotalPage(), result.getPageSize(), result.getTotalRecord());
	}

	public Integer getPageNo() {
		return pageNo;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Integer getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(Integer totalPage) {
		this.totalPage = totalPage;
	}

	public Integer getTotalRecord() {
		return totalRecord;
	}

	public void setTotalRecord(Integer totalRecord) {
		this.totalRecord = totalRecord;
	}

	/**更新分页信息，还有下一页时页码加一*/
	private void isComplete(Integer pageNo, Integer totalPage,Integer pageSize,Integer totalRecord){
		// Null fields keep their previous values.
		if (null != pageNo) {
			this.pageNo = pageNo;
		}
		if (null != totalPage) {
			this.totalPage = totalPage;
		}
		if (null != pageSize) {
			this.pageSize = pageSize;
		}
		if (null != totalRecord) {
			this.totalRecord = totalRecord;
		}
		// Example: pageNo 3 with totalPage 3 clears isLoad and leaves pageNo at 3, while pageNo 1
		// with totalPage 3 sets pageNo to 2 and isLoad to true.
		if (this.pageNo >= this.totalPage) {
			this.isLoad = false;
		}

		if (this.pageNo < this.totalPage) {
			this.pageNo = this.pageNo+1;
			this.isLoad = true;
		}
	}

	/***
	 * 先解析result后再直接传入该方法
	 **/
	public void isComplete(com.alibaba.fastjson.JSONObject result){
		try {
			// getInteger yields null for a missing key and unboxing it throws, so an incomplete
			// reply changes nothing; a null result is ignored the same way.
			int pageNo = result.getInteger("pageNo");
			int totalPage = result.getInteger("totalPage");
			int pageSize = result.getInteger("pageSize");
			int totalRecord = result.getInteger("totalRecord");
			isComplete(pageNo,totalPage,pageSize,totalRecord);
		} catch (Exception e) {

		}
	}

	public void isComplete(String result){
		try {
			// Expects the paging fields under a top-level "result" object; unparsable text leaves
			// the state unchanged.
			com.alibaba.fastjson.JSONObject json = JSON.parseObject(result);
			isComplete(json.getJSONObject("result"));
		} catch (Exception e) {

		}
	}

	public void isComplete(ResultObj result){
		if (null != result)
			isComplete(result.getPageNo(), result.getTotalPage(), result.getPageSize(), result.getTotalRecord());
	}
}
