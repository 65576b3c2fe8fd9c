/*
 * Fills text views with the main tenant's details and builds one row per co-tenant from the
 * contract object supplied by the host activity. initData fetches the contract and runs
 * fillTenantInfo, which depends on the views bound in initViews. fillTenantInfo writes every
 * field, rebuilds the co-tenant rows and shows only contract photos of type "120". onVisible
 * repeats the fill when the activity returns a different contract object, so the page follows a
 * replaced contract without redrawing on every visit.
 */
package com.ralnedor.pms.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.bean.HeZuRen;
import com.ralnedor.pms.bean.HouseUser;
import com.ralnedor.pms.bean.PactInfo;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.ui.activity.TenantContractDetailsActivity;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the tenant and co-tenants of the PactInfo held by TenantContractDetailsActivity. It must
 * be hosted by that activity, or the casts in initData and onVisible fail.
 */
public class TenantInfoFragment extends BaseFragment2 {

    /**
     * The contract last rendered; onVisible compares it by reference with the activity's current
     * one to decide whether to refill.
     */
    private PactInfo pactInfo;
    /**
     * Shows the contract's photos of type "120" and is hidden when there are none.
     */
    private PhotoHorizontalScrollView picScrollView;
    /**
     * Container for the inflated co-tenant rows.
     */
    private LinearLayout cotenantView;
    /**
     * 租客信息
     */
    private TextView tv_mpi_zName;
    private TextView tv_mpi_zSex;
    private TextView tv_mpi_phone_num;
    private TextView tv_mpi_sfz_num;
    private TextView tv_mpi_bank_num;
    private TextView tv_mpi_bank_name;
    private TextView tv_mpi_branch_name;
    private TextView tv_mpi_jjlxr_name;
    private TextView tv_mpi_jjlxr_phone;
    private TextView tv_mpi_jjlxr_email;
    private TextView tv_mpi_jjlxr_address;
    private TextView tv_fof_skr_name;
    private TextView tv_mpi_occupation;
    private TextView tv_mpi_interest;
    private TextView tv_fts_sftype;

    private void fillTenantInfo() {
        // With no contract nothing is written, so the views keep their layout defaults or earlier
        // values.
        if (pactInfo != null){
            HouseUser houseUser = pactInfo.getHouseUser();
            if (houseUser != null){
                tv_mpi_zName.setText(houseUser.getNickname());
                if (StringUtil.isNotEmpty(houseUser.getGender())){
                    // Only "0" and "1" set the text; any other non-empty gender leaves tv_mpi_zSex
                    // as it was.
                    if ("0".equals(houseUser.getGender())){
                        tv_mpi_zSex.setText("女");
                    }else if ("1".equals(houseUser.getGender())){
                        tv_mpi_zSex.setText("男");
                    }
                }
                tv_mpi_phone_num.setText(houseUser.getPhone());
                // Certificate types "1" to "4" choose the label placed before the number; any
                // other value leaves the label unchanged.
                if (StringUtil.isNotEmpty(houseUser.getCertificateType())) {
                    String certificateType = houseUser.getCertificateType();
                    switch (certificateType) {
                        case "1":
                            tv_fts_sftype.setText("身份证" + ": ");
                            break;
                        case "2":
                            tv_fts_sftype.setText("护照" + ": ");
                            break;
                        case "3":
                            tv_fts_sftype.setText("港澳通行证" + ": ");
                            break;
                        case "4":
                            tv_fts_sftype.setText("台湾同胞证" + ": ");
                            break;
                    }
                }
                // These setters run even when a getter returns null, and TextView shows a null
                // value as empty text.
                tv_fof_skr_name.setText(houseUser.getCardName());
                tv_mpi_sfz_num.setText(houseUser.getSfzNo());
                tv_mpi_bank_num.setText(houseUser.getCardNo());
                tv_mpi_occupation.setText(houseUser.getJob());
                tv_mpi_interest.setText(houseUser.getHobby());
                tv_mpi_bank_name.setText(houseUser.getCardType());
                tv_mpi_branch_name.setText(houseUser.getCardTypeZhihang());
                tv_mpi_jjlxr_name.setText(houseUser.getEmergencyPeo());
                tv_mpi_jjlxr_phone.setText(houseUser.getEmergencyPeoPhone());
                tv_mpi_jjlxr_email.setText(houseUser.getEmail());
                tv_mpi_jjlxr_address.setText(houseUser.getHomeAddress());

            }

            // One layout_cotenant row is added per co-tenant. cotenantView is cleared first,
            // so each later fill replaces the existing rows.
            cotenantView.removeAllViews();
            // A null co-tenant list leaves the container empty after the clear above.
            if (pactInfo.getHeZuRenList() != null) {
                for (HeZuRen ren : pactInfo.getHeZuRenList()) {
                    // Each row is inflated without a parent and then added, so its views are
                    // looked up on that row's rootView rather than on the fragment.
                    View rootView = View.inflate(context, R.layout.layout_cotenant,null);
                    TextView cotName = (TextView) rootView.findViewById(R.id.tv_mpi_hzr_name);
                    TextView cotSex = (TextView) rootView.findViewById(R.id.tv_mpi_hzr_sex);
                    TextView cotPhone = (TextView) rootView.findViewById(R.id.tv_mpi_hzr_phone);
                    TextView cotIdNumber = (TextView) rootView.findViewById(R.id.tv_mpi_hzr_sfz);
                    TextView cotIdType = (TextView) rootView.findViewById(R.id.tv_mpi_hzr_type);
                    PhotoHorizontalScrollView cotPic = (PhotoHorizontalScrollView) rootView.findViewById(R.id.rl_lph_recycler);

                    // Unlike the main tenant, a co-tenant with any non-empty gender other than "1"
                    // is shown as 女.
                    if(StringUtil.isNotEmpty(ren.getGender())){
                        if("1".equals(ren.getGender())){
                            cotSex.setText("男");
                        }else{
                            cotSex.setText("女");
                        }
                    }
                    cotName.setText(ren.getNickname());
                    cotPhone.setText(ren.getPhone());
                    if (StringUtil.isNotEmpty(ren.getCertificateType())) {
                        String certificateType = ren.getCertificateType();
                        switch (certificateType) {
                            case "1":
                                cotIdType.setText("身份证" + ": ");
                                break;
                            case "2":
                                cotIdType.setText("护照" + ": ");
                                break;
                            case "3":
                                cotIdType.setText("港澳通行证" + ": ");
                                break;
                            case "4":
                                cotIdType.setText("台湾同胞证" + ": ");
                                break;
                        }
                    }
                    cotIdNumber.setText(ren.getSfzNo());
                    // The row's photo strip appears only when the co-tenant has at least one
                    // picture, and adding is turned off.
                    if (ren.getPicList() != null && ren.getPicList().size() > 0){
                        cotPic.setVisibility(View.VISIBLE);
                        cotPic.setIsCanAdd(false);
                        cotPic.addDeletablePhotos(ren.getPicList(),false);
                    }else{
                    	cotPic.setVisibility(View.GONE);
                    }
                    cotenantView.addView(rootView);
                }
            }
            // Only contract pictures of type "120" are collected; for example, pictures of types
            // 120, 110 and 120 put two photos in picScrollView.
            List<PicUrl> picList = new ArrayList<>();
            if (pactInfo != null && pactInfo.getPicList() != null){
                for (PicUrl url : pactInfo.getPicList()) {
                    if ("120".equals(url.getType())){
                        picList.add(url);
                    }
                }
            }
            // The strip is hidden rather than left empty when no picture matches.
            if (picList.size() > 0) {
                picScrollView.setVisibility(View.VISIBLE);
                picScrollView.setIsCanAdd(false);
                picScrollView.addDeletablePhotos(picList, false);
            }else{
            	picScrollView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tenant_info_show;
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void initViews() {
    	cotenantView = (LinearLayout) rootView.findViewById(R.id.ll_mpi_hzr);
        tv_mpi_zName = (TextView) rootView.findViewById(R.id.tv_mpi_zName);
        tv_mpi_zSex = (TextView) rootView.findViewById(R.id.tv_mpi_zSex);
        tv_mpi_phone_num = (TextView) rootView.findViewById(R.id.tv_mpi_phone_num);
        tv_mpi_sfz_num = (TextView) rootView.findViewById(R.id.tv_mpi_sfz_num);
        tv_fts_sftype = (TextView) rootView.findViewById(R.id.tv_fts_sftype);
        tv_mpi_bank_num = (TextView) rootView.findViewById(R.id.tv_mpi_bank_num);
        tv_mpi_bank_name = (TextView) rootView.findViewById(R.id.tv_mpi_bank_name);
        tv_mpi_branch_name = (TextView) rootView.findViewById(R.id.tv_mpi_branch_name);
        tv_mpi_jjlxr_name = (TextView) rootView.findViewById(R.id.tv_mpi_jjlxr_name);
        tv_mpi_jjlxr_phone = (TextView) rootView.findViewById(R.id.tv_mpi_jjlxr_phone);
        tv_mpi_jjlxr_email = (TextView) rootView.findViewById(R.id.tv_mpi_jjlxr_email);
        tv_mpi_jjlxr_address = (TextView) rootView.findViewById(R.id.tv_mpi_jjlxr_address);
        tv_mpi_occupation = (TextView) rootView.findViewById(R.id.tv_mpi_occupation);
        tv_mpi_interest = (TextView) rootView.findViewById(R.id.tv_mpi_interest);
        tv_fof_skr_name = (TextView) rootView.findViewById(R.id.tv_fof_skr_name);

        picScrollView = (PhotoHorizontalScrollView) rootView.findViewById(R.id.rl_mpi_recycler);
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void initData() {
        // The cast requires TenantContractDetailsActivity as the host, and the fetched contract is
        // rendered straight away.
        pactInfo = ((TenantContractDetailsActivity)getActivity()).getPactInfo();
        fillTenantInfo();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onVisible() {
        //如果与当前值相同，就不刷新
        if (pactInfo == null || pactInfo != ((TenantContractDetailsActivity)getActivity()).getPactInfo()) {
            pactInfo = ((TenantContractDetailsActivity)getActivity()).getPactInfo();
            fillTenantInfo();
        }
    }
}
