/*
 * Shows an owner's details taken from the contract held by OwnerContractDetailsActivity.
 * onCreateView inflates the layout, looks up every text view and the photo strip, and publishes
 * the fragment through the static instance field until onDestroyView clears it. showOwnerInfo then
 * reads the current OwnerPact from the activity's static instance and writes each HouseUser field
 * into its view, using the placeholder 暂无 for empty values. It also fills the photo strip with the
 * contract pictures of type "120". showOwnerInfo needs the views bound first, so it must run after
 * onCreateView.
 */
package com.ralnedor.pms.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.HouseUser;
import com.ralnedor.pms.bean.OwnerPact;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.ui.activity.OwnerContractDetailsActivity;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 业主信息
 */
public class OwnerInfoFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private TextView nameText;
    private TextView genderText;
    private TextView phoneText;
    private TextView idNumberText;
    private TextView bankAccountText;
    private TextView bankNameText;
    private TextView branchNameText;
    private TextView emergencyContactNameText, emergencyContactPhoneText;
    /**
     * Set in onCreateView and reset to null in onDestroyView, so callers can reach the live
     * fragment only while its view exists and see null afterwards.
     */
    public static OwnerInfoFragment instance;
    private TextView idTypeText;                                            //证件类型
    private TextView occupationText;                                        //职业
    private TextView hobbyText;                                             //兴趣
    private TextView payeeNameText;                                         //收款人姓名

    private PhotoHorizontalScrollView photoScrollView;
    /**
     * Filtered copy of the contract pictures; showOwnerInfo clears and refills it on each call, so
     * repeated calls do not stack up duplicates.
     */
    private List<PicUrl> photoUrls = new ArrayList<>();

    /**
     * Caches the views from rootView, so it must run after the layout is inflated; every later
     * setText depends on these references.
     */
    private void bindViews() {
        LinearLayout ll_mpi_hzr;
        nameText = (TextView) rootView.findViewById(R.id.tv_mpi_zName);
        genderText = (TextView) rootView.findViewById(R.id.tv_mpi_zSex);
        phoneText = (TextView) rootView.findViewById(R.id.tv_mpi_phone_num);
        idNumberText = (TextView) rootView.findViewById(R.id.tv_mpi_sfz_num);
        bankAccountText = (TextView) rootView.findViewById(R.id.tv_mpi_bank_num);
        bankNameText = (TextView) rootView.findViewById(R.id.tv_mpi_bank_name);
        branchNameText = (TextView) rootView.findViewById(R.id.tv_mpi_branch_name);
        ll_mpi_hzr = (LinearLayout) rootView.findViewById(R.id.ll_mpi_hzr);
        //紧急联系人
        emergencyContactNameText = (TextView) rootView.findViewById(R.id.tv_mpi_jjlxr_name);
        emergencyContactPhoneText = (TextView) rootView.findViewById(R.id.tv_mpi_jjlxr_phone);
        idTypeText = (TextView) rootView.findViewById(R.id.tv_foi_yzsftype);
        occupationText = (TextView) rootView.findViewById(R.id.tv_fof_occupation);
        hobbyText = (TextView) rootView.findViewById(R.id.tv_fof_interest);
        payeeNameText = (TextView) rootView.findViewById(R.id.tv_fof_skr_name);
        photoScrollView = (PhotoHorizontalScrollView) rootView.findViewById(R.id.dhs_mpi_photo);
    }


    /**
     * Reads the contract at call time, so calling it again after the activity's pact changes
     * refreshes the screen. When the pact or its HouseUser is null the text views are left
     * untouched, but the photo strip is still updated below.
     */
    public void showOwnerInfo() {
        OwnerPact pact = OwnerContractDetailsActivity.instance.getPact();
        if (pact != null && pact.getHouseUser() != null) {
            HouseUser houseUser = pact.getHouseUser();
            if (StringUtil.isNotEmpty(houseUser.getNickname()))
                nameText.setText(houseUser.getNickname());
            else nameText.setText("暂无");

            // Only "1" and "0" map to a label; any other non-empty value leaves the gender text as
            // it was, and only an empty value gets 暂无.
            if (StringUtil.isNotEmpty(houseUser.getGender())) {
                if ("1".equals(houseUser.getGender())) {
                    genderText.setText("男");
                } else if ("0".equals(houseUser.getGender()))
                    genderText.setText("女");
            } else genderText.setText("暂无");
            // 收款人姓名
            if (StringUtil.isNotEmpty(houseUser.getCardName()))
                payeeNameText.setText(houseUser.getCardName());
            else payeeNameText.setText("暂无");
            // 职业
            if (StringUtil.isNotEmpty(houseUser.getJob())) {
                occupationText.setText(houseUser.getJob());
            } else occupationText.setText("暂无");
            // 兴趣
            if (StringUtil.isNotEmpty(houseUser.getHobby()))
                hobbyText.setText(houseUser.getHobby());
            else hobbyText.setText("暂无");
            // 手机号
            if (StringUtil.isNotEmpty(houseUser.getPhone()))
                phoneText.setText(houseUser.getPhone());
            else phoneText.setText("暂无");
            // 证件类型
            if (StringUtil.isNotEmpty(houseUser.getCertificateType())) {
                // Codes "1" to "4" each set a label ending in a colon; an unlisted code sets
                // nothing, so the view keeps its previous text.
                switch (houseUser.getCertificateType()) {
                    case "1":
                        idTypeText.setText("身份证:");
                        break;
                    case "2":
                        idTypeText.setText("护照:");
                        break;
                    case "3":
                        idTypeText.setText("港澳通行证:");
                        break;
                    case "4":
                        idTypeText.setText("台湾同胞证:");
                        break;
                }
            } else idTypeText.setText("暂无");
            // 身份证号
            if (StringUtil.isNotEmpty(houseUser.getSfzNo()))
                idNumberText.setText(houseUser.getSfzNo());
            else idNumberText.setText("暂无");
            // 银行卡号
            if (StringUtil.isNotEmpty(houseUser.getCardNo()))
                bankAccountText.setText(houseUser.getCardNo());
            else bankAccountText.setText("暂无");
            // 银行
            if (StringUtil.isNotEmpty(houseUser.getCardType()))
                bankNameText.setText(houseUser.getCardType());
            else bankNameText.setText("暂无");
            // 支行
            if (StringUtil.isNotEmpty(houseUser.getCardTypeZhihang()))
                branchNameText.setText(houseUser.getCardTypeZhihang());
            else branchNameText.setText("暂无");

            // The emergency contact name and phone each fall back to 暂无 on their own, so one can
            // show while the other is empty.
            if (StringUtil.isNotEmpty(houseUser.getEmergencyPeo()))
                emergencyContactNameText.setText(houseUser.getEmergencyPeo());
            else emergencyContactNameText.setText("暂无");

            if (StringUtil.isNotEmpty(houseUser.getEmergencyPeoPhone()))
                emergencyContactPhoneText.setText(houseUser.getEmergencyPeoPhone());
            else emergencyContactPhoneText.setText("暂无");
        }
        // 类型为 120 的图片
        if (pact != null && pact.getPicList() != null) {
            // Cleared first so the list reflects only this pact; for example, a picture list with
            // types "120", "110", "120" leaves two entries here.
            photoUrls.clear();
            for (PicUrl photoUrl : pact.getPicList()) {
                // Null entries are skipped before their type is read.
                if (photoUrl != null && photoUrl.getType().equals("120")) {
                    photoUrls.add(photoUrl);
                }
            }
            List<PicUrl> imgUrlList = this.photoUrls;
            // With at least one matching picture the strip is shown and filled, with
            // setIsCanAdd(false) applied first; with none it is hidden.
            if (imgUrlList != null && imgUrlList.size() > 0) {
                photoScrollView.setVisibility(View.VISIBLE);
                photoScrollView.setIsCanAdd(false);
                photoScrollView.addDeletablePhotos(this.photoUrls, false);
            } else photoScrollView.setVisibility(View.GONE);
        } else {
            // A missing pact or picture list also hides the strip.
            photoScrollView.setVisibility(View.GONE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_owner_info, container, false);
        instance = this;
        getActivity();
        bindViews();
        setupListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared here so the static field does not keep a fragment whose views are gone.
        instance = null;
    }

    private void setupListeners() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
