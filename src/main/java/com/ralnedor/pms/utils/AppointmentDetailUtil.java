/*
 * Maps an appointment request status code to a display label and a left-rounded background: "1" is
 * pending, "2" accepted and "4" invalid. Any other value, including null or "3", falls back to the
 * pending label and the blue background.
 */
package com.ralnedor.pms.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ralnedor.pms.R;

public class AppointmentDetailUtil {
    public static String chooseState(String requestStatus) {
        String resultant = "";
        if ("1".equals(requestStatus)) {//待受理
            resultant = "待受理";
        } else if ("2".equals(requestStatus)) {//已受理
            resultant = "已受理";
        } else if ("4".equals(requestStatus)) {//无效
            resultant = "无效";
        } else {//默认使用的是待受理
            resultant = "待受理";
        }
        return resultant;
    }

    /**
     * Resolves the Drawable through the given context, while the overload below returns only the
     * resource id for the caller to load.
     */
    public static Drawable chooseStateBackground(Context context,String requestStatus) {
        Drawable resultant = null;
        if ("1".equals(requestStatus)) {//待受理
            resultant = context.getResources().getDrawable(R.drawable.background_round_leftcorners_blue);
        } else if ("2".equals(requestStatus)) {//已受理
            resultant =  context.getResources().getDrawable(R.drawable.background_round_leftcorners_green3);
        } else if ("4".equals(requestStatus)) {//无效
            resultant =  context.getResources().getDrawable(R.drawable.background_round_leftcorners_gray2);
        } else {//默认使用的是待受理
            resultant =  context.getResources().getDrawable(R.drawable.background_round_leftcorners_blue);
        }
        return resultant;
    }

    /**
     * Returns 0 in no case, since every branch, including the default, assigns a drawable id.
     */
    public static int chooseStateBackground(String requestStatus) {
        int resultant = 0;
        if ("1".equals(requestStatus)) {//待受理
            resultant = R.drawable.background_round_leftcorners_blue;
        } else if ("2".equals(requestStatus)) {//已受理
            resultant = R.drawable.background_round_leftcorners_green3;
        } else if ("4".equals(requestStatus)) {//无效
            resultant = R.drawable.background_round_leftcorners_gray2;
        } else {//默认使用的是待受理
            resultant = R.drawable.background_round_leftcorners_blue;
        }
        return resultant;
    }
}
