/*
 * Turns a JSON reply of the form {"result":{"list":[...]}} into a list of LeiTiBean, copying each
 * listed key of every entry into its bean as a string. All parsing happens inside one try block.
 * The first missing key or malformed value stops the loop, and the method returns whatever it
 * built before that point.
 */
package com.ralnedor.pms.utils;

import com.ralnedor.pms.bean.LeiTiBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {

	/***
	 * 解析擂台列表数据
	 */
	public static ArrayList<LeiTiBean> getLeiTailist(String jsonData){
		// Created outside the try so callers get an empty list rather than null when the input
		// cannot be parsed.
		ArrayList<LeiTiBean> leiTiBeans = new ArrayList<LeiTiBean>();
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			// A missing "result" object or "list" array throws here, before any bean is created.
			JSONObject result = jsonObject.getJSONObject("result");
			JSONArray list = result.getJSONArray("list");
			for (int i = 0; i < list.length(); i++) {
				LeiTiBean leiTiBean = new LeiTiBean();
				// Each getString below throws if its key is absent, so an entry lacking any one of
				// these keys ends parsing for that entry and every entry after it.
				JSONObject contentObject = list.getJSONObject(i);
				leiTiBean.setBeginTime(contentObject.getString("beginTime"));
				leiTiBean.setBlueCode(contentObject.getString("blueCode"));
				leiTiBean.setBlueDepartmentId(contentObject.getString("blueDepartmentId"));
				leiTiBean.setBlueDepartmentName(contentObject.getString("blueDepartmentName"));
				leiTiBean.setBlueImg(contentObject.getString("blueImg"));
				leiTiBean.setBlueInCount(contentObject.getString("blueInCount"));
				leiTiBean.setBlueOutCount(contentObject.getString("blueOutCount"));
				leiTiBean.setBlueRate(contentObject.getString("blueRate"));
				leiTiBean.setBlueUserId(contentObject.getString("blueUserId"));
				leiTiBean.setBlueUserName(contentObject.getString("blueUserName"));
				leiTiBean.setBlueVotes(contentObject.getString("blueVotes"));
				leiTiBean.setCt(contentObject.getString("ct"));
				leiTiBean.setCtId(contentObject.getString("ctId"));
				leiTiBean.setEndTime(contentObject.getString("endTime"));
				leiTiBean.setEt(contentObject.getString("et"));
				leiTiBean.setEtId(contentObject.getString("etId"));
				leiTiBean.setGcid(contentObject.getString("gcid"));
				leiTiBean.setId(contentObject.getString("id"));
				leiTiBean.setIsStop(contentObject.getString("isStop"));
				leiTiBean.setPkModel(contentObject.getString("pkModel"));
				leiTiBean.setPkType(contentObject.getString("pkType"));
				leiTiBean.setPunishment(contentObject.getString("punishment"));
				leiTiBean.setRedCode(contentObject.getString("redCode"));
				leiTiBean.setRedDepartmentId(contentObject.getString("redDepartmentId"));
				leiTiBean.setRedDepartmentName(contentObject.getString("redDepartmentName"));
				leiTiBean.setRedImg(contentObject.getString("redImg"));
				leiTiBean.setRedInCount(contentObject.getString("redInCount"));
				leiTiBean.setRedOutCount(contentObject.getString("redOutCount"));
				leiTiBean.setRedRate(contentObject.getString("redRate"));
				leiTiBean.setRedUserId(contentObject.getString("redUserId"));
				leiTiBean.setRedUserName(contentObject.getString("redUserName"));
				leiTiBean.setRedVotes(contentObject.getString("redVotes"));
				leiTiBean.setRemark(contentObject.getString("remark"));
				leiTiBean.setReward(contentObject.getString("reward"));
				leiTiBean.setTargetInCount(contentObject.getString("targetInCount"));
				leiTiBean.setTargetOutCount(contentObject.getString("targetOutCount"));
				leiTiBean.setVotes(contentObject.getString("votes"));
				leiTiBean.setWinner(contentObject.getString("winner"));
				// A bean is added only after all its fields are set; if the third entry lacks
				// "winner", the result holds just the first two beans.
				leiTiBeans.add(leiTiBean);
			}
		} catch (Exception e) {
			// The error is only printed, so a caller cannot tell a partial list from a complete
			// one.
			e.printStackTrace();
		}
		return leiTiBeans;
	}
}
