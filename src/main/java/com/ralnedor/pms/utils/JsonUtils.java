package com.ralnedor.pms.utils;

import com.ralnedor.pms.bean.LeiTiBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the arena list response with org.json.
 */
public class JsonUtils {

	/***
	 * 解析擂台列表数据
	 */
	public static ArrayList<LeiTiBean> getLeiTailist(String jsonData){
		// The list is created outside the try, so the method never returns null. On any error it
		// returns the items parsed up to that point, and the exception is only printed.
		ArrayList<LeiTiBean> leiTiBeans1 = new ArrayList<LeiTiBean>();
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			// Expected shape: {"result":{"list":[{...}, ...]}}. A missing "result" or "list" gives
			// an empty list.
			JSONObject result = jsonObject.getJSONObject("result");
			JSONArray list = result.getJSONArray("list");
			for (int i = 0; i < list.length(); i++) {
				LeiTiBean leiTiBean1 = new LeiTiBean();
				JSONObject contentObject = list.getJSONObject(i);
				// getString throws when a key is absent. One item missing any of these fields
				// therefore ends parsing, and that item and every item after it are dropped.
				leiTiBean1.setBeginTime(contentObject.getString("beginTime"));
				leiTiBean1.setBlueCode(contentObject.getString("blueCode"));
				leiTiBean1.setBlueDepartmentId(contentObject.getString("blueDepartmentId"));
				leiTiBean1.setBlueDepartmentName(contentObject.getString("blueDepartmentName"));
				leiTiBean1.setBlueImg(contentObject.getString("blueImg"));
				leiTiBean1.setBlueInCount(contentObject.getString("blueInCount"));
				leiTiBean1.setBlueOutCount(contentObject.getString("blueOutCount"));
				leiTiBean1.setBlueRate(contentObject.getString("blueRate"));
				leiTiBean1.setBlueUserId(contentObject.getString("blueUserId"));
				leiTiBean1.setBlueUserName(contentObject.getString("blueUserName"));
				leiTiBean1.setBlueVotes(contentObject.getString("blueVotes"));
				leiTiBean1.setCt(contentObject.getString("ct"));
				leiTiBean1.setCtId(contentObject.getString("ctId"));
				leiTiBean1.setEndTime(contentObject.getString("endTime"));
				leiTiBean1.setEt(contentObject.getString("et"));
				leiTiBean1.setEtId(contentObject.getString("etId"));
				leiTiBean1.setGcid(contentObject.getString("gcid"));
				leiTiBean1.setId(contentObject.getString("id"));
				leiTiBean1.setIsStop(contentObject.getString("isStop"));
				leiTiBean1.setPkModel(contentObject.getString("pkModel"));
				leiTiBean1.setPkType(contentObject.getString("pkType"));
				leiTiBean1.setPunishment(contentObject.getString("punishment"));
				leiTiBean1.setRedCode(contentObject.getString("redCode"));
				leiTiBean1.setRedDepartmentId(contentObject.getString("redDepartmentId"));
				leiTiBean1.setRedDepartmentName(contentObject.getString("redDepartmentName"));
				leiTiBean1.setRedImg(contentObject.getString("redImg"));
				leiTiBean1.setRedInCount(contentObject.getString("redInCount"));
				leiTiBean1.setRedOutCount(contentObject.getString("redOutCount"));
				leiTiBean1.setRedRate(contentObject.getString("redRate"));
				leiTiBean1.setRedUserId(contentObject.getString("redUserId"));
				leiTiBean1.setRedUserName(contentObject.getString("redUserName"));
				leiTiBean1.setRedVotes(contentObject.getString("redVotes"));
				leiTiBean1.setRemark(contentObject.getString("remark"));
				leiTiBean1.setReward(contentObject.getString("reward"));
				leiTiBean1.setTargetInCount(contentObject.getString("targetInCount"));
				leiTiBean1.setTargetOutCount(contentObject.getString("targetOutCount"));
				leiTiBean1.setVotes(contentObject.getString("votes"));
				leiTiBean1.setWinner(contentObject.getString("winner"));
				// An item is added only after all of its fields are set, so a failing item never
				// appears half-filled.
				leiTiBeans1.add(leiTiBean1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return leiTiBeans1;
	}
}
