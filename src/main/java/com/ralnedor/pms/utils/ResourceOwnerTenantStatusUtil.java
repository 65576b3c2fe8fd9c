/*
 * Maps string status codes for owners and tenants to a display label and a rounded left-corner
 * background, given either as a loaded Drawable or as a drawable resource id. The owner and tenant
 * methods use separate code tables, so one code can mean different things: "4" gives the owner
 * label 无效 but the tenant label 已退. Codes not listed fall back to the 正常 label and the blue
 * background. A null state throws NullPointerException, because a switch on a String dereferences
 * it.
 */
package com.ralnedor.pms.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ralnedor.pms.R;

public class ResourceOwnerTenantStatusUtil {



    public static String chooseOwnerState(String state){
            String ownerState;
            // Codes "5", "51" and "52" fall through to one label, and
            // chooseOwnerStateBackground(String) groups these three codes the same way.
            switch (state){
                case "1":
                    ownerState="待受理";
                    break;
                case "4":
                    ownerState="无效";
                    break;
                case "5":
                case "51":
                case "52":
                    ownerState="已受理";
                    break;
                case "6":
                    ownerState="正常";
                    break;

                case "7":
                    ownerState="我签";
                    break;

                case "8":
                    ownerState="他签";
                    break;

                case "9":
                    ownerState="已退";
                    break;

                // Unknown owner codes read the same as code "6".
                default:
                    ownerState="正常";
                    break;
            }
            return ownerState;
    }
    public static String chooseTenantState(String state){
            String tenantState;
            // Tenant codes pair with the same backgrounds in both chooseTenantStateBackground
            // overloads: "1" blue, "5" gray, "2" green, "3" orange, "4" red.
            switch (state){
                case "1":
                    tenantState="正常";
                    break;
                case "5":
                    tenantState="无效";
                    break;
                case "2":
                    tenantState="我租";
                    break;
                case "3":
                    tenantState="他租";
                    break;
                case "4":
                    tenantState="已退";
                    break;
                // Unknown tenant codes read the same as code "1".
                default:
                    tenantState="正常";
                    break;
            }
            return  tenantState;
    }



    /**
     * Ignores state: the switch has only a default branch, so every code yields the blue
     * background, while chooseOwnerStateBackground(String) picks a color per code.
     */
    public static Drawable chooseOwnerStateBackground(Context mContext,String state){
        Drawable ownerStateBackground;
        // 所有状态使用同一背景
        switch (state){
            default:
                ownerStateBackground=mContext.getResources().getDrawable(R.drawable.background_round_leftcorners_blue);
                break;
        }
        return ownerStateBackground;
    }


    /**
     * Loads a new Drawable from the context's resources on each call, using the same code-to-color
     * table as chooseTenantStateBackground(String).
     */
    public static Drawable chooseTenantStateBackground(Context mContext,String state){
            Drawable tenantStateBackground;
            switch (state){
                case "1":
                    tenantStateBackground=mContext.getResources().getDrawable(R.drawable.background_round_leftcorners_blue);
                    break;
                case "5":
                    tenantStateBackground=mContext.getResources().getDrawable(R.drawable.background_round_leftcorners_gray2);
                    break;
                case "2":
                    tenantStateBackground=mContext.getResources().getDrawable(R.drawable.background_round_leftcorners_green3);
                    break;
                case "3":
                    tenantStateBackground=mContext.getResources().getDrawable(R.drawable.background_round_leftcorners_orange3);
                    break;
                case "4":
                    tenantStateBackground=mContext.getResources().getDrawable(R.drawable.background_round_leftcorners_red2);
                    break;
                default:
                    tenantStateBackground=mContext.getResources().getDrawable(R.drawable.background_round_leftcorners_blue);
                    break;
            }
            return  tenantStateBackground;
    }



    /**
     * Returns only a resource id, so no Context is needed and the caller loads the drawable
     * itself.
     */
    public static int chooseOwnerStateBackground(String state){
        int ownerStateBackground;
        switch (state){
            case "1":
                ownerStateBackground=R.drawable.background_round_leftcorners_blue;
                break;
            case "4":
                ownerStateBackground=R.drawable.background_round_leftcorners_gray2;
                break;
            case "5":
            case "51":
            case "52":
                ownerStateBackground=R.drawable.background_round_leftcorners_green3;
                break;
            case "6":
                ownerStateBackground=R.drawable.background_round_leftcorners_blue;
                break;
            case "7":
                ownerStateBackground=R.drawable.background_round_leftcorners_green3;
                break;
            // Code "8" is the only owner code using orange2, while tenant code "3" uses orange3.
            case "8":
                ownerStateBackground=R.drawable.background_round_leftcorners_orange2;
                break;
            case "9":
                ownerStateBackground=R.drawable.background_round_leftcorners_red2;
                break;
            default:
                ownerStateBackground=R.drawable.background_round_leftcorners_blue;
                break;
        }
        return ownerStateBackground;
    }


    /**
     * Same table as the Drawable overload, but returning the id lets callers apply it through a
     * setter that takes a resource id.
     */
    public static int chooseTenantStateBackground(String state){
            int tenantStateBackground;
            switch (state){
                case "1":
                    tenantStateBackground=R.drawable.background_round_leftcorners_blue;
                    break;
                case "5":
                    tenantStateBackground=R.drawable.background_round_leftcorners_gray2;
                    break;
                case "2":
                    tenantStateBackground=R.drawable.background_round_leftcorners_green3;
                    break;
                case "3":
                    tenantStateBackground=R.drawable.background_round_leftcorners_orange3;
                    break;
                case "4":
                    tenantStateBackground=R.drawable.background_round_leftcorners_red2;
                    break;
                default:
                    tenantStateBackground=R.drawable.background_round_leftcorners_blue;
                    break;
            }
            return  tenantStateBackground;
    }
}
