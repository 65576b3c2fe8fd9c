/*
 * Shows a read-only owner contract, reading the pact from the static instance of
 * OwnerContractDetailsActivity. onCreateView inflates the layout, publishes the fragment in the
 * static instance, binds every view and then fills them. fillContractInfo copies pact fields into
 * text views, appends one row per responsible person to the signer list, and feeds type 3 and 4
 * pictures to a photo strip that cannot add photos. bindViews must run before any fill, because
 * the fill writes to the fields it sets.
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
import com.ralnedor.pms.bean.Department;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.FuZeRen;
import com.ralnedor.pms.bean.OwnerPact;
import com.ralnedor.pms.bean.Person;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.ui.activity.OwnerContractDetailsActivity;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.PactUtils;
import com.ralnedor.pms.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OwnerContractInfoFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so other code holding it reaches a
     * fragment with live views, or finds null once they are gone.
     */
    public static OwnerContractInfoFragment instance;
    private View rootView;
    private TextView timeView;
    private TextView numberView;
    private TextView cjTypeView;
    private TextView priceView;
    private TextView fkTypeView;
    private TextView yaJinView;
    private TextView szTypeView;
    private TextView signTimeView;
    private TextView departmentView;
    private TextView agentNameView;
    private TextView idTypeView;
    private TextView agentPhoneView;
    private TextView agentIdView;
    private LinearLayout signerLayout;
    private PhotoHorizontalScrollView photoScrollView;

    private void refresh() {
        fillContractInfo();
    }
    /**
     * Looks up views in rootView, so it only works after onCreateView has inflated it; szTimeView
     * and departmentLayout are local and not kept.
     */
    private void bindViews() {
       timeView = (TextView) rootView.findViewById(R.id.tv_mpi_ht_time);
       numberView = (TextView) rootView.findViewById(R.id.tv_mpi_ht_num);
       cjTypeView = (TextView) rootView.findViewById(R.id.tv_mpi_ht_cjType);
       priceView = (TextView) rootView.findViewById(R.id.tv_mpi_ht_price);
       fkTypeView = (TextView) rootView.findViewById(R.id.tv_mpi_ht_fkType);
       yaJinView = (TextView) rootView.findViewById(R.id.tv_mpi_ht_yaJin);
       szTypeView = (TextView) rootView.findViewById(R.id.tv_mpi_ht_szType);
       TextView szTimeView = (TextView) rootView.findViewById(R.id.tv_mpi_ht_szTime);
       signTimeView = (TextView) rootView.findViewById(R.id.tv_mpi_ht_signTime);
       departmentView= (TextView) rootView.findViewById(R.id.tv_mpi_bm_name);
       agentNameView = (TextView) rootView.findViewById(R.id.tv_mpi_ht_wt_name);
       idTypeView = (TextView) rootView.findViewById(R.id.tv_mpi_ht_sf_type);
       agentPhoneView = (TextView) rootView.findViewById(R.id.tv_mpi_ht_phone);
       agentIdView = (TextView) rootView.findViewById(R.id.tv_mpi_ht_sfz);
       LinearLayout departmentLayout = (LinearLayout) rootView.findViewById(R.id.ll_mpi_department);
       signerLayout = (LinearLayout) rootView.findViewById(R.id.ll_fo_qyr_addview);
       photoScrollView = (PhotoHorizontalScrollView) rootView.findViewById(R.id.dhs_mpi_ht_photo);
    }


    /**
     * Needs OwnerContractDetailsActivity.instance to be set for the first block, which reads it
     * without a null check. Fields with empty values keep the layout's text, except the agent
     * fields, which get a placeholder.
     */
    public void fillContractInfo() {
        if (OwnerContractDetailsActivity.instance.getPact() != null) {
            OwnerPact pact = OwnerContractDetailsActivity.instance.getPact();
            // The contract period is built from the start and due times, with "." passed as the
            // separator.
            timeView.setText(PactUtils.splicTime(pact.getQizuTime(), pact.getDaoQiTime(), "."));
            if (StringUtil.isNotEmpty(pact.getDailiHetongNo()))
                numberView.setText(pact.getDailiHetongNo());
            DictionaryBean fangZhu = pact.getFangZhu();
            if (fangZhu!=null&&StringUtil.isNotEmpty(fangZhu.getKey())) {
                cjTypeView.setText(fangZhu.getKey());
            }
            // The rent is turned into text before the emptiness check, then shown with a per-month
            // suffix, e.g. 3000 becomes "3000元/月".
            if (StringUtil.isNotEmpty(String.valueOf(pact.getZuJin()))) {
                priceView.setText(pact.getZuJin()+ "元/月");
            }
            DictionaryBean zhifuType = pact.getZhifuType();
            if (zhifuType!=null&&StringUtil.isNotEmpty(zhifuType.getKey())) {
                fkTypeView.setText(zhifuType.getKey());
            }
            // The deposit gets a currency suffix the same way, e.g. 500 becomes "500元".
            if (StringUtil.isNotEmpty(String.valueOf(pact.getYajin()))) {
                yaJinView.setText(pact.getYajin() + "元");
            }
            if (StringUtil.isNotEmpty(pact.getMianzuDay())) {
                szTypeView.setText(pact.getMianzuDay());
            }
            if (StringUtil.isNotEmpty(pact.getQiandingTime())) {
                signTimeView.setText( pact.getQiandingTime());
            }
            Department buMen = pact.getBuMenId();
            if (buMen!=null&&StringUtil.isNotEmpty(buMen.getName())) {
                departmentView.setText(buMen.getName());
            }
            // signerLayout is not cleared here, so each call appends a fresh set of rows after any
            // already present.
            List<FuZeRen> fzrList = pact.getFzrList();
            if (fzrList != null && fzrList.size() > 0) {
                for (FuZeRen fzr : fzrList) {
                    View personView = View.inflate(getActivity(), R.layout.sign_xiezuren_iten, null);
                    TextView tv_sxi_qyrtype = (TextView) personView.findViewById(R.id.tv_sxi_qyrtype);
                    TextView tv_sxi_bm_qyr = (TextView) personView.findViewById(R.id.tv_sxi_bm_qyr);
                    // Role codes map to labels: "0" signer, "1" secretary, "3" housekeeper, "2"
                    // call center. Any other code keeps the row layout's default label. An empty
                    // code sets neither label nor name, but the row is still added.
                    String type = fzr.getType();
                    if (StringUtil.isNotEmpty(type)) {
                        if (type.equals("0")) {
                            tv_sxi_qyrtype.setText("签约人");
                        } else if (type.equals("1")) {
                            tv_sxi_qyrtype.setText("文秘");
                        } else if (type.equals("3")) {
                            tv_sxi_qyrtype.setText("管家");
                        } else if (type.equals("2")) {
                            tv_sxi_qyrtype.setText("呼叫中心");
                        }
                        Person jjrUser = fzr.getJjrUser();
                        // A missing user or nickname sets empty text, so the row shows no name.
                        if (jjrUser != null&&StringUtil.isNotEmpty(jjrUser.getNickName())) {
                            tv_sxi_bm_qyr.setText(jjrUser.getNickName());
                        }else {
                            tv_sxi_bm_qyr.setText("");
                        }
                    }
                    signerLayout.addView(personView);
                }
            }
            // Agent name, phone and ID number each fall back to the "暂无" placeholder when empty.
            if (StringUtil.isNotEmpty(pact.getDailirenName())) {
                agentNameView.setText(pact.getDailirenName());
            }else {
                agentNameView.setText("暂无");
            }
            if (StringUtil.isNotEmpty(pact.getDailirenPhone())) {
                agentPhoneView.setText(pact.getDailirenPhone());
            }else {
                agentPhoneView.setText("暂无");
            }
            if (StringUtil.isNotEmpty(pact.getDailirenSfz())) {
                agentIdView.setText(pact.getDailirenSfz());
            }else {
                agentIdView.setText("暂无");
            }
            // Codes "1" to "4" pick the document-type prefix. Another non-empty code leaves the
            // view unchanged. An empty code shows the placeholder.
            if (StringUtil.isNotEmpty(pact.getDailirenSfzType())) {
                switch (pact.getDailirenSfzType()){
                    case "1":
                        idTypeView.setText("身份证: ");
                        break;
                    case "2":
                        idTypeView.setText("护照: ");
                        break;
                    case "3":
                        idTypeView.setText("港澳通行证: ");
                        break;
                    case "4":
                        idTypeView.setText("台湾同胞证: ");
                        break;
                }
            }else {
                idTypeView.setText("暂无");
            }
        }
        // The strip is display-only here.
        photoScrollView.setIsCanAdd(false);
        // The strip is hidden when the activity, its pact or the picture list is missing or empty.
        if (OwnerContractDetailsActivity.instance != null && OwnerContractDetailsActivity.instance.getPact() != null) {
            List<PicUrl> picList = OwnerContractDetailsActivity.getInstance().getPact().getPicList();
            if (picList != null && picList.size() > 0) {
                photoScrollView.setVisibility(View.VISIBLE);
                // Only types "3" and "4" pass. If none match, the strip stays visible with no
                // photos, e.g. a list holding only type "1" pictures.
                List<PicUrl> filteredPics = new ArrayList<>();
                for (PicUrl picUrl : picList) {
                    //只显示类型为3和4的图片
                    if (picUrl!=null&&("4".equals(picUrl.getType())||"3".equals(picUrl.getType()))){
                        filteredPics.add(picUrl);
                    }
                }
                photoScrollView.addDeletablePhotos(filteredPics, false);
            }else{
                photoScrollView.setVisibility(View.GONE);
            }
        }else{
            photoScrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        rootView =  inflater.inflate(R.layout.fragment_owner_contract_info_show, container, false);
        instance=this;
        getActivity();
        // 绑定UI组件
        bindViews();
        // 填充数据
        refresh();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        instance=null;
    }
}
