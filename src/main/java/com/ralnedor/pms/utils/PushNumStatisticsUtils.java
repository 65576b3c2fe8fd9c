/*
 * Keeps a count in preferences under "push_num" that static calls raise, lower, read or reset,
 * each going straight to the stored value.
 */
package com.ralnedor.pms.utils;

public class PushNumStatisticsUtils {

    /**
     * 增加或减少统计数字
     */
    public static void setPushNum(boolean isadd){
        int pushNum = PreferenceUtil.getInt("push_num", 0);
        if(isadd){
            pushNum++;
            PreferenceUtil.setInt("push_num",pushNum);
        }else{
            // The count never drops below zero: a decrement with a stored 0 leaves the value
            // untouched.
            if(pushNum!=0){
                pushNum--;
                PreferenceUtil.setInt("push_num",pushNum);
            }
        }
    }


    /**
     * 获得统计数字
     */
    public static int  getPushNum(){
      return  PreferenceUtil.getInt("push_num",0);
    }

    /**
     * 清空统计数字
     */
    public static void setEmptyStatistics(){

       PreferenceUtil.setInt("push_num",0);
    }
}
