/*
 * Shows the review progress of one of four certification kinds, chosen by the "type" intent extra.
 * onCreate reads that extra, starts the home-info request and then binds the views in initView.
 * When the request succeeds, the JSON is parsed and setData picks the matching sub-record, sets
 * the icon, colours part of the contact line and appends one row per audit step to the underlined
 * list. setData writes to views bound in initView, so the response has to be handled after
 * initView has run. A failed request changes nothing on screen.
 */
package com.mivivia.activityMyHome;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.entity.MyHomeInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.view.UnderLineLinearLayout;

public class AuditActivity extends BaseActivity{
    private TextView tv_top;
    private MyHomeInfo myHomeInfo;
    private TextView tv_audit_contact;
    private ImageView iv_audit_icon;
    private UnderLineLinearLayout mUnderLineLinearLayout;
    /**
     * Expected to be "brandAudit", "identifyAudit", "qualifyAudit" or "cardAudit". setData calls
     * equals on it, so the extra must be present, and any other value leaves the screen as laid
     * out.
     */
    private String auditType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit);
        auditType = getIntent().getStringExtra("type");
        HttpMyHome();
        initView();
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("审核认证");
        tv_audit_contact = (TextView) findViewById(R.id.tv_audit_contact);
        iv_audit_icon = (ImageView) findViewById(R.id.iv_audit_icon);
        mUnderLineLinearLayout = (UnderLineLinearLayout) findViewById(R.id.underline_layout);

    }
    /**
     * All four branches repeat the same steps on a different sub-record of the agent info: icon,
     * coloured contact text, then the step list.
     */
    public void setData(MyHomeInfo.DataBean.AgentInfoBean agentInfoBean){

        if(auditType.equals("brandAudit")){
            MyHomeInfo.DataBean.AgentInfoBean.BrandInfoBean brandInfo = agentInfoBean.getBrandInfo();
            iv_audit_icon.setImageResource(R.mipmap.audit_store);
            // The contact line is the plain concatenation of the three parts, with no separator
            // added here.
            String text = brandInfo.getAuditContact()+brandInfo.getContactTel()+brandInfo.getContactTime();
            SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
            int start,end;
            // The colour runs from just after the first ":" up to the first "(". For "ab:12(x",
            // start is 3 and end is 5, so only "12" is coloured. The text must contain a "(" that
            // comes after the colon, or setSpan gets an invalid range.
            start = text.indexOf(":")+1;
            end = text.indexOf("(");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3492E9")), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_audit_contact.setText(spannableString);
            // Walks the step list from last to first, and addItem appends each row at the bottom.
            // So for steps [A, B, C] the rows read C, B, A.
            for (int i =brandInfo.getAuditStep().size()-1;i>=0;i--){
                addItem(brandInfo.getAuditStep().get(i).getAuditExplain(),brandInfo.getAuditStep().get(i).getAuditDate());
            }

        }else if(auditType.equals("identifyAudit")){
            MyHomeInfo.DataBean.AgentInfoBean.SFRZBean sfrzBean = agentInfoBean.getSFRZ();
            iv_audit_icon.setImageResource(R.mipmap.audit_identify);
            String text = sfrzBean.getAuditContact()+sfrzBean.getContactTel()+sfrzBean.getContactTime();
            SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
            int start,end;
            start = text.indexOf(":")+1;
            end = text.indexOf("(");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3492E9")), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_audit_contact.setText(spannableString);
            for (int i =sfrzBean.getAuditStep().size()-1;i>=0;i--){
                addItem(sfrzBean.getAuditStep().get(i).getAuditExplain(),sfrzBean.getAuditStep().get(i).getAuditDate());
            }
        }else if (auditType.equals("qualifyAudit")){
            MyHomeInfo.DataBean.AgentInfoBean.ZYZGRZBean zyzgrzBean = agentInfoBean.getZYZGRZ();
            iv_audit_icon.setImageResource(R.mipmap.audit_qualify);
            String text = zyzgrzBean.getAuditContact()+zyzgrzBean.getContactTel()+zyzgrzBean.getContactTime();
            SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
            int start,end;
            start = text.indexOf(":")+1;
            end = text.indexOf("(");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3492E9")), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_audit_contact.setText(spannableString);
            for (int i =zyzgrzBean.getAuditStep().size()-1;i>=0;i--){
                addItem(zyzgrzBean.getAuditStep().get(i).getAuditExplain(),zyzgrzBean.getAuditStep().get(i).getAuditDate());
            }

        }else if (auditType.equals("cardAudit")){
            MyHomeInfo.DataBean.AgentInfoBean.MPRZBean mprzBean = agentInfoBean.getMPRZ();
            iv_audit_icon.setImageResource(R.mipmap.audit_card);
            String text = mprzBean.getAuditContact()+mprzBean.getContactTel()+mprzBean.getContactTime();
            SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
            int start,end;
            start = text.indexOf(":")+1;
            end = text.indexOf("(");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3492E9")), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_audit_contact.setText(spannableString);
            for(int i =mprzBean.getAuditStep().size()-1;i>=0;i--){
                addItem(mprzBean.getAuditStep().get(i).getAuditExplain(),mprzBean.getAuditStep().get(i).getAuditDate());
            }
        }
    }
    public void HttpMyHome(){
        HttpBase.HttpGetMyHome(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // The parsed result is kept in myHomeInfo; only its agent info is passed on to
                // setData.
                myHomeInfo = GsonUtils.toBean(result ,MyHomeInfo.class);
                setData(myHomeInfo.getData().getAgentInfo());
            }

            @Override
            public void onFailure(String message) {

            }
        });

    }
    /**
     * Inflating with attachToRoot false applies the parent's layout params without adding the
     * view. addView then appends it as the last child.
     */
    private void addItem(String content, String time) {

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.item_vertical,mUnderLineLinearLayout,false);
        TextView tv_action = (TextView) view.findViewById(R.id.tx_action);
        tv_action.setText(content);
        TextView tv_action_time = (TextView) view.findViewById(R.id.tx_action_time);
        tv_action_time.setText(time);
        mUnderLineLinearLayout.addView(view);

    }
}
